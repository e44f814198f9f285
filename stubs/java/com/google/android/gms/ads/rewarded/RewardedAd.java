// Stand-in for the Google Mobile Ads SDK (not served by any registry): a rewarded ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdPresenter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    /** Test hook: only a test sets it; while false every rewarded load answers "no fill". */
    public static boolean fill;

    private final String adUnitId;
    private final RewardItem rewardItem;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    RewardedAd(String adUnitId, int amount, String type) {
        this.adUnitId = adUnitId;
        this.rewardItem = new RewardItem() {
            @Override
            public int getAmount() {
                return amount;
            }

            @Override
            public String getType() {
                return type;
            }
        };
    }

    /** The answer comes later on the main thread through the load callback. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        // Context and request are ignored here and the reward is always 1 "reward", unlike the
        // real SDK, which requests an ad over the network and takes the reward from the ad unit's
        // settings.
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                loadCallback.onAdLoaded(new RewardedAd(adUnitId, 1, "reward"));
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /** The reward is granted only here, once the ad is on screen; a second show grants nothing. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenAdPresenter.show(activity, "Test rewarded ad", shown, fullScreenContentCallback,
                () -> rewardListener.onUserEarnedReward(rewardItem));
        shown = true;
    }
}
