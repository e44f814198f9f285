/*
 * Routes the slideshow's action strings through a switch. A reward records a RewardedItem built
 * from the parallel AppConfig image arrays, and a suggestion hands the position to
 * SlideImageActivity.reopenAt.
 */
package app.listeners;

import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;

import callbacks.ActionCallback;
import model.RewardedItem;

/**
 * Callbacks of the image slideshow: the ad helper's actions ("back" closes the screen, "reward"
 * unlocks the VIP image at that position) and the suggestions row's "suggest", which reopens the
 * slideshow on the suggested list at that position.
 */
public final class ActivityCallback implements ActionCallback {
    public final SlideImageActivity activity;

    public ActivityCallback(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // Nothing to prepare before the ad; the VIP item stops auto play itself.
    }

    @Override
    public final void onAction(int position, String action) {
        // Unknown actions are ignored.
        switch (action) {
            case "back":
                this.activity.finish();
                return;
            case "reward":
                // The unlock is kept for this session as a rewarded item; the menu then shows the
                // image's actions again.
                if (AppConfig.rewardEnabled) {
                    // position must be valid for both AppConfig.imageCategoryNames and
                    // AppConfig.imageUrls, which are read side by side.
                    AppConfig.rewardedItems.add(new RewardedItem(AppConfig.imageCategoryNames[position], AppConfig.imageUrls[position]));
                }
                // This runs even when rewards are off, so the menu is refreshed either way.
                this.activity.updateMenuVisibility();
                return;
            case "suggest":
                SlideImageActivity.reopenAt(this.activity, position);
                return;
            default:
                return;
        }
    }
}
