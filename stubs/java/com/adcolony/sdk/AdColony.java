// Stand-in for the AdColony SDK (not served by any registry): SDK set-up.
package com.adcolony.sdk;

import android.content.Context;

public class AdColony {
    private static AdColonyAppOptions appOptions;
    private static String appId;

    /** Keeps the options and app id; configuring fails (false) without an app id. */
    public static boolean configure(Context context, AdColonyAppOptions options, String appId) {
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        // Only the options and id are kept here; the SDK's configure also starts the SDK.
        AdColony.appOptions = options;
        AdColony.appId = appId;
        return true;
    }
}
