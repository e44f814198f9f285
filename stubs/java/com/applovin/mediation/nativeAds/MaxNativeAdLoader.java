// Stand-in for the AppLovin MAX SDK (not served by any registry): loads native ads.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    /** Test hook: only a test sets it; while false every native load answers "no fill". */
    public static boolean fill;

    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener nativeAdListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    /** The answer comes later on the main thread through the listener set now; a click on a loaded ad is told to it too. */
    public void loadAd() {
        boolean filled = fill;
        MaxNativeAdListener listener = nativeAdListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (filled) {
                MaxAd ad = new MaxAd() {
                    @Override
                    public String getAdUnitId() {
                        return adUnitId;
                    }
                };
                MaxNativeAdView view = new MaxNativeAdView(context, "Test Ad");
                view.setOnClickListener(v -> listener.onNativeAdClicked(ad));
                listener.onNativeAdLoaded(view, ad);
            } else {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
                    @Override
                    public int getCode() {
                        return 204;
                    }

                    @Override
                    public String getMessage() {
                        return "No Fill";
                    }
                });
            }
        });
    }
}
