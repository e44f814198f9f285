// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name kept): takes banner results by request key.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public class BannerLoadReporter {
    /** Banners that loaded, by request key. */
    public final Map<String, AdView> loaded = new HashMap<>();
    /** Errors of loads that failed, by request key. */
    public final Map<String, String> failed = new HashMap<>();

    /** Renders a load error as the text that is reported. */
    public static String describeError(AdError adError) {
        return adError.getCode() + ": " + adError.getMessage();
    }

    /** A load failed. */
    public void onBannerFailed(String error, String requestKey) {
        failed.put(requestKey, error);
    }

    /** A banner loaded for the given ad unit. */
    public void onBannerLoaded(AdView adView, String adUnitId, String requestKey) {
        failed.remove(requestKey);
        loaded.put(requestKey, adView);
    }
}
