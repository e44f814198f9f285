/*
 * Shows or hides a banner's container by load result. On failure the container is hidden and
 * AppHelper's primary fallback banner goes into the given LinearLayout, with no check of
 * AppConfig's provider or native ad ID. On success the container is shown.
 */
package com.app.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerVisibilityListener extends AdListener
{
    public final AppHelper manager;
    public final FrameLayout adContainer;
    public final LinearLayout fallbackLayout;

    public BannerVisibilityListener(AppHelper manager, FrameLayout adContainer, LinearLayout fallbackLayout)
    {
        super();
        this.manager = manager;
        this.adContainer = adContainer;
        this.fallbackLayout = fallbackLayout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        super.onAdFailedToLoad(adError);
        adContainer.setVisibility(View.GONE);
        manager.showPrimaryFallbackBanner(fallbackLayout);
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        adContainer.setVisibility(View.VISIBLE);
    }
}
