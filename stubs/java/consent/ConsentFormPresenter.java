// Stand-in for the UMP SDK's consent form presenter (consent internal): what the form configuration reads.
package consent;

import android.content.Context;

public final class ConsentFormPresenter {
    public final Context context;
    public final StoredInfoStore storedInfoStore;
    public final ConsentFormView formView;

    public ConsentFormPresenter(Context context, StoredInfoStore storedInfoStore, ConsentFormView formView) {
        this.context = context;
        this.storedInfoStore = storedInfoStore;
        this.formView = formView;
    }
}
