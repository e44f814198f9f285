// Stand-in for the Google Mobile Ads SDK (not served by any registry): a loaded native ad and its text assets.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String headline;
    private final String advertiser;
    private final String body;
    private final String callToAction;

    /**
     * Only four text assets here; the SDK's native ad also carries images, an icon and media.
     */
    public NativeAd(String headline, String advertiser, String body, String callToAction) {
        this.headline = headline;
        this.advertiser = advertiser;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
