package com.app.utils;

/**
 * Failure listener for ConsentInformation.requestConsentInfoUpdate().
 */
public final class ConsentInfoFailureListener implements com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener {

    // Target owner (its initAds() runs on a consent-info failure).
    public final ConsentHolder consent;

    public ConsentInfoFailureListener(ConsentHolder consent) {
        this.consent = consent;
    }

    @Override
    public final void onConsentInfoUpdateFailure(com.google.android.ump.FormError formError) {
        // A failed consent update does not block startup. The splash flow continues, but the ads
        // SDK is not initialized here.
        consent.callback.initAds();
    }
}
