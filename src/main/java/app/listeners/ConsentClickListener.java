/*
 * A click opens the UMP privacy options form, with this object as the dismissal listener. On
 * dismissal, the settings text shows either the form error or whether the activity's
 * consentInformation now allows ad requests.
 */
package app.listeners;

import android.view.View;

import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The settings screen's consent row: opens the privacy options, where the user can change the
 * consent answer, and shows the outcome under the row once the form is closed.
 */
public final class ConsentClickListener implements View.OnClickListener, ConsentForm.OnConsentFormDismissedListener {
    public final Activity_Settings activity;

    public ConsentClickListener(Activity_Settings activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UserMessagingPlatform.showPrivacyOptionsForm(this.activity, this);
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            // A form error replaces the status line and skips the consent check.
            this.activity.consentAdTypeText.setText(formError.getMessage());
            return;
        }
        // This is read after the form closes, so the text reflects any answer just changed.
        this.activity.consentAdTypeText.setText(this.activity.consentInformation.canRequestAds() ? "Ads may be requested" : "Ads may not be requested");
    }
}
