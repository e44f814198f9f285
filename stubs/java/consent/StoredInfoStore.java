// Stand-in for the UMP SDK's stored consent info (consent internal): the values kept in its preferences.
package consent;

import android.content.SharedPreferences;

import org.json.JSONObject;

public final class StoredInfoStore {
    public final SharedPreferences prefs;

    public StoredInfoStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public JSONObject toJson() {
        return new JSONObject(prefs.getAll());
    }
}
