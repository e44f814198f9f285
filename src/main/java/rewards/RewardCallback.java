/*
 * Both results go into static fields of AppConfig rather than back to a caller, so any screen can
 * read the latest loaded ad or the reward flag. The instance itself keeps only manager, used for
 * logging, and mode.
 */
package rewards;

import com.app.utils.AppConfig;
import com.app.utils.AppHelper;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Mode 0 is the rewarded-ad load callback: it keeps the loaded ad in AppConfig.rewardedAd, or
 * clears it when none loads. Mode 1 is the listener of a shown ad: it logs the reward the user
 * earned and sets AppConfig.rewardEarned. The ad flow itself ends in FullScreenAdCallback.
 */
public final class RewardCallback extends RewardedAdLoadCallback implements OnUserEarnedRewardListener {
    public final AppHelper manager;
    public final int mode;

    public RewardCallback(AppHelper manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        AppConfig.rewardedAd = rewardedAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing on failure means readers see null, not a previously loaded ad, after a failed
        // load.
        AppConfig.rewardedAd = null;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The reward type string from the ad becomes the logged value.
        manager.logEvent("RewardedAd", "onUserEarnedReward", rewardItem.getType());
        // the flag the 4K details screen's "reward" action reads before it unlocks
        AppConfig.rewardEarned = true;
    }
}
