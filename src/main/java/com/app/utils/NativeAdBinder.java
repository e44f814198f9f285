/*
 * Places each loaded native ad in the given FrameLayout. It inflates the native ad layout,
 * registers the headline, advertiser, body, button and media views with the NativeAdView, and
 * fills them from the ad.
 */
package com.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.AngleApp.GoodMorningNightNature.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener
{
    public final AppHelper manager;
    public final FrameLayout container;

    public NativeAdBinder(AppHelper manager, FrameLayout container)
    {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd)
    {
        // Inflated with a null parent, so the layout's root params are not applied, and addView
        // later gives the view the container's default params.
        NativeAdView adView = (NativeAdView) ((LayoutInflater)manager.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adv_native_adview, null);
        // Each asset view is registered before setNativeAd so the SDK can attach the ad's click
        // and impression tracking to it.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setNativeAd(nativeAd);
        // Clearing first keeps only the newest ad in the container when loads repeat.
        container.removeAllViews();
        container.addView(adView);
    }
}
