/*
 * Routes one AdView's load result to one of two receivers, depending on which constructor built
 * the listener. In mode 0 a failed banner is hidden, AppConfig.bannerFailed is set and a native ad
 * or a fallback banner takes its place, while a loaded banner is made visible. In mode 1 both
 * outcomes go to a BannerLoadReporter along with its string keys. The Object fields hold either
 * views or strings, and the mode decides how each one is cast.
 */
package com.app.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.BannerLoadReporter;

public final class BannerAdListener extends AdListener
{
    // 0 for the app's banner handling, 1 for reporting to a BannerLoadReporter
    public final int mode;
    public final Object owner;
    public final AdView adView;
    /**
     * In mode 0 this field and layoutOrKey hold the native-ad FrameLayout and the fallback
     * LinearLayout. In mode 1 they hold the first and second string keys, and a failure reports
     * only the second key.
     */
    public final Object containerOrKey;
    public final Object layoutOrKey;

    public BannerAdListener(BannerLoadReporter reporter, String firstKey, AdView adView, String secondKey)
    {
        super();
        this.mode = 1;
        this.owner = reporter;
        this.containerOrKey = firstKey;
        this.adView = adView;
        this.layoutOrKey = secondKey;
    }

    public BannerAdListener(AppHelper manager, AdView adView, FrameLayout adContainer, LinearLayout fallbackLayout)
    {
        super();
        this.mode = 0;
        this.owner = manager;
        this.adView = adView;
        this.containerOrKey = adContainer;
        this.layoutOrKey = fallbackLayout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        switch (mode)
        {
            case 0:
                super.onAdFailedToLoad(adError);
                adView.setVisibility(View.GONE);
                AppConfig.bannerFailed = true;
                AppHelper manager = (AppHelper) owner;
                // A configured native ad ID wins. Only without one does AppConfig.adProvider
                // choose between the primary fallback banner (0) and the secondary one (any other
                // value), and both go into the same LinearLayout.
                if (AppConfig.nativeAdId != null)
                {
                    manager.loadNativeAd((FrameLayout) containerOrKey, (LinearLayout) layoutOrKey);
                }
                else
                {
                    if (AppConfig.adProvider == 0)
                    {
                        manager.showPrimaryFallbackBanner((LinearLayout) layoutOrKey);
                    }
                    else
                    {
                        AppHelper.showSecondaryFallbackBanner((LinearLayout) layoutOrKey);
                    }
                }
                break;
            default:
                ((BannerLoadReporter) owner).onBannerFailed(BannerLoadReporter.describeError(adError), (String) layoutOrKey);
                break;
        }
    }

    @Override
    public void onAdLoaded()
    {
        switch (mode)
        {
            case 0:
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                break;
            default:
                ((BannerLoadReporter) owner).onBannerLoaded(adView, (String) containerOrKey, (String) layoutOrKey);
                break;
        }
    }
}
