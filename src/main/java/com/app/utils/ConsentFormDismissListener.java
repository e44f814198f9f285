package com.app.utils;

import com.google.android.gms.ads.MobileAds;

/**
 * Listener for UserMessagingPlatform.loadAndShowConsentFormIfRequired().
 * Type 0 continues the consent flow of a {@link ConsentHolder}; other types do nothing further.
 */
public final class ConsentFormDismissListener implements
        com.google.android.ump.ConsentForm.OnConsentFormDismissedListener {

    // Behaviour selector (0 = ConsentHolder consent flow, anything else = no further action).
    public final int type;
    // The owner the listener acts on.
    public final Object target;

    public ConsentFormDismissListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onConsentFormDismissed(com.google.android.ump.FormError formError) {
        switch (type) {
            case 0: {
                // Type 0 requires target to be a ConsentHolder; any other object throws
                // ClassCastException here.
                ConsentHolder consentHolder = (ConsentHolder) target;
                if (formError != null) {
                    boolean flag = AppConfig.flagA;
                }
                // A form error does not stop the flow. canRequestAds() is still checked
                // afterwards.
                if (consentHolder.consentInformation.canRequestAds()) {
                    AppConfig.flagE = true;
                    // getAndSet lets MobileAds.initialize run at most once per holder. The
                    // callback then arrives through InitCompleteListener type 0, not from here.
                    if (!consentHolder.initStarted.getAndSet(true)) {
                        MobileAds.initialize(
                                consentHolder.context,
                                new InitCompleteListener(consentHolder, 0));
                    }
                } else {
                    // Without permission to request ads, the ads SDK is not initialized, but the
                    // splash flow still continues.
                    consentHolder.callback.initAds();
                }
                return;
            }
            default: {
                if (formError != null) {
                    boolean flag = AppConfig.flagA;
                }
                return;
            }
        }
    }
}
