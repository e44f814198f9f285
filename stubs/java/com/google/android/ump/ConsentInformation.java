// Stand-in for Google's User Messaging Platform (UMP) SDK (not served by any registry): the user's consent state.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/** Kept in the app's preferences, so an answer given once stays for later launches. */
public class ConsentInformation {
    /**
     * Test hook: only a test sets it. While false the consent service finds that this user needs
     * no consent (NOT_REQUIRED); while true it asks for consent (as in the EEA) with a form.
     */
    public static boolean required;

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    public int getConsentStatus() {
        // Until an update runs, this stub already answers NOT_REQUIRED while the hook is off; the
        // real SDK reports UNKNOWN until an update succeeds.
        return prefs.getInt("status", required ? ConsentStatus.UNKNOWN : ConsentStatus.NOT_REQUIRED);
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
    }

    public boolean isConsentFormAvailable() {
        return prefs.getBoolean("form_available", false);
    }

    /** Asks the consent service; it needs a connection. The answer comes later on the main thread. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
        Handler handler = new Handler(Looper.getMainLooper());
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            handler.post(() -> failureListener.onConsentInfoUpdateFailure(new FormError(2, "No internet connection.")));
            return;
        }
        // Here the test hook alone decides whether consent is needed, not the user's region as in
        // the real SDK.
        int status = !required ? ConsentStatus.NOT_REQUIRED
                : getConsentStatus() == ConsentStatus.OBTAINED ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
        prefs.edit().putInt("status", status)
                .putBoolean("form_available", required && !parameters.isTagForUnderAgeOfConsent()).apply();
        handler.post(successListener::onConsentInfoUpdateSuccess);
    }

    /** The user answered the consent form. */
    void recordAnswer(boolean consented) {
        prefs.edit().putInt("status", ConsentStatus.OBTAINED).putBoolean("consented", consented).apply();
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
