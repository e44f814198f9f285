/*
 * Receives the outcome of one AppLovin native ad load for one frame. Success swaps the ad view
 * into the frame and shows it; failure hides the frame and logs through AppHelper with the slot
 * number.
 */
package adapters;

import android.view.View;
import android.widget.FrameLayout;

import com.app.utils.AppHelper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * Puts a loaded AppLovin native ad into a dialog's ad frame; when none loads, the frame is hidden
 * and the failure logged.
 */
public class NativeAdListener extends MaxNativeAdListener {
    public final AppHelper helper;
    public final FrameLayout container;
    /** The caller's ad slot; 3 is the exit dialog's frame, the only one the screens use. */
    public final int slot;

    public NativeAdListener(AppHelper helper, FrameLayout container, int slot) {
        this.helper = helper;
        this.container = container;
        this.slot = slot;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        // A later load replaces the earlier ad instead of stacking under it.
        container.removeAllViews();
        container.addView(nativeAdView);
        // The frame is made visible here because an earlier failed load may have hidden it.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        container.setVisibility(View.GONE);
        // The slot number names the source in the log, for example "slot3" for slot 3.
        helper.logError("NativeAd", "slot" + slot, error.getMessage());
    }
}
