package com.app.utils;

/**
 * Success listener for ConsentInformation.requestConsentInfoUpdate():
 * shows the consent form if one is available, otherwise hands over to the callback.
 */
public final class ConsentInfoSuccessListener implements com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener {

    // The owner whose consent flow runs on success.
    public final ConsentHolder consentHolder;

    public ConsentInfoSuccessListener(ConsentHolder consentHolder) {
        this.consentHolder = consentHolder;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (consentHolder.consentInformation.isConsentFormAvailable()) {
            // The cast requires context to be an Activity. ConsentFormDismissListener continues
            // the flow whether or not a form is actually shown.
            com.google.android.ump.UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    (android.app.Activity) consentHolder.context,
                    new ConsentFormDismissListener(consentHolder, 0));
        } else {
            // With no form available, the flow continues at once and the ads SDK is not
            // initialized on this path.
            consentHolder.callback.initAds();
        }
    }
}
