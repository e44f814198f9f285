// Stand-in for Google's User Messaging Platform (UMP) SDK (not served by any registry): its entry points.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** Shows the consent form when consent is still required and a form is available; else tells the listener at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation consentInformation = getConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED
                    && consentInformation.isConsentFormAvailable()) {
                new ConsentForm(consentInformation).show(activity, listener);
            } else {
                listener.onConsentFormDismissed(null);
            }
        });
    }

    /** Lets the user give or change the consent answer from the app's settings. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation consentInformation = getConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> new ConsentForm(consentInformation).show(activity, listener));
    }
}
