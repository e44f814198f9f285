// Stand-in for the Play services app set ID store (appset internal): the context whose app_set_id_storage is checked.
package appset;

import android.content.Context;

public final class AppSetIdCleaner {
    public final Context context;

    public AppSetIdCleaner(Context context) {
        this.context = context;
    }
}
