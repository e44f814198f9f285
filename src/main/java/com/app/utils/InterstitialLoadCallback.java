/*
 * Stores a loaded interstitial in AppConfig and retries failed loads through a posted DelayedTask,
 * using AppHelper.retryCount as the shared counter.
 */
package com.app.utils;

import android.os.Handler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback
{
    public final AppHelper manager;

    public InterstitialLoadCallback(AppHelper manager)
    {
        super();
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd)
    {
        AppConfig.interstitialAd = interstitialAd;
        // Resetting the counter gives each later run of failures its full set of retries.
        manager.retryCount = 0;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        // retry up to two times, five seconds apart
        if (manager.retryCount < 2)
        {
            // Example: failures at counts 0 and 1 each post a reload and raise the count. A third
            // failure, at count 2, clears the stored ad instead.
            new Handler().postDelayed(new DelayedTask(this, 0), 5000);
            manager.retryCount++;
        }
        else
        {
            AppConfig.interstitialAd = null;
        }
    }
}
