/*
 * Handles the end of a full-screen ad shown through AppHelper, keeping the position and screen
 * name to hand back afterwards. Whether the ad fails to show or is dismissed, the shared AppConfig
 * slot for that ad type is cleared and a new ad is requested. A failed rewarded ad can fall
 * through to the interstitial, and a failed interstitial can fall through to a fallback ad.
 * Otherwise the caller's onAdFlowFinished ends the flow.
 */
package com.app.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdCallback extends FullScreenContentCallback
{
    // 0 handles the rewarded ad, any other value the interstitial ad
    public final int mode;
    public final AppHelper manager;
    /**
     * Passed unchanged to the next ad or to onAdFlowFinished, so the caller can resume where the
     * ad was triggered.
     */
    public final int position;
    public final String screenName;

    public FullScreenAdCallback(AppHelper manager, int position, String screenName, int mode)
    {
        this.mode = mode;
        this.manager = manager;
        this.position = position;
        this.screenName = screenName;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        switch (mode)
        {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                AppConfig.rewardedAd = null;
                manager.loadRewardedAd();
                // Only with fallbackEnabled does a failed rewarded ad chain into the interstitial,
                // carrying the same position and screen name.
                if (AppConfig.fallbackEnabled)
                {
                    manager.showInterstitialAd(position, screenName);
                }
                else
                {
                    manager.callback.onAdFlowFinished(position, screenName);
                }
                break;
            default:
                AppConfig.interstitialAd = null;
                manager.loadInterstitialAd();
                if (AppConfig.fallbackEnabled)
                {
                    // adProvider 0 picks the primary fallback ad; any other value picks the
                    // secondary one.
                    if (AppConfig.adProvider == 0)
                    {
                        manager.showPrimaryFallbackAd(position, screenName);
                    }
                    else
                    {
                        manager.showSecondaryFallbackAd(position, screenName);
                    }
                }
                else
                {
                    manager.callback.onAdFlowFinished(position, screenName);
                }
                break;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        switch (mode)
        {
            case 0:
                super.onAdDismissedFullScreenContent();
                AppConfig.rewardedAd = null;
                manager.loadRewardedAd();
                manager.callback.onAdFlowFinished(position, screenName);
                break;
            default:
                AppConfig.interstitialAd = null;
                manager.loadInterstitialAd();
                manager.callback.onAdFlowFinished(position, screenName);
                break;
        }
    }
}
