// Stand-in for Google's User Messaging Platform (UMP) SDK (not served by any registry): the consent form.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public class ConsentForm {
    private final ConsentInformation consentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    /** Asks the user in a dialog that only an answer closes; the answer is recorded, then the listener is told. */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        // A plain two-button dialog in this stub; the real form is a web page loaded from the
        // consent service.
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("Do you consent to the use of your data to personalise ads?")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> consentInformation.recordAnswer(true))
                .setNegativeButton("Do not consent", (dialog, which) -> consentInformation.recordAnswer(false))
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
