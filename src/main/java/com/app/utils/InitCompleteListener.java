package com.app.utils;

/**
 * Listener for MobileAds.initialize() completion.
 * Marks the ad SDK as initialized; type 0 also hands over to the ConsentHolder's callback.
 */
public final class InitCompleteListener implements
        com.google.android.gms.ads.initialization.OnInitializationCompleteListener {

    // Behaviour selector (0 = ConsentHolder owner, anything else = flag only).
    public final int type;
    // The owner whose callback runs on ad-SDK init completion.
    public final Object target;

    public InitCompleteListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
        switch (type) {
            case 0: {
                // flagD is set before the callback, so code run by initAds() already sees
                // initialization as complete.
                AppConfig.flagD = true;
                ((ConsentHolder) target).callback.initAds();
                return;
            }
            default: {
                // Other types only record completion and invoke no callback.
                AppConfig.flagD = true;
                return;
            }
        }
    }
}
