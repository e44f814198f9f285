/*
 * Callback that AppHelper uses for the favorites screen. On "reward" it opens the slideshow, and
 * it runs a connectivity check when started.
 */
package app.ui.screen;

import android.os.Build;

import callbacks.ActionCallback;
import model.RewardedItem;

import com.app.utils.AppConfig;

public final class FavoriteCallback implements ActionCallback {
    public final FavoriteFragment fragment;

    public FavoriteCallback(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }

    @Override
    public void onAction(int position, String action) {
        // When rewards are enabled, the fragment's current title and url are recorded before the
        // slideshow opens at that position.
        if (action.equals("reward")) {
            boolean rewardEnabled = AppConfig.rewardEnabled;
            FavoriteFragment fragment = this.fragment;
            if (rewardEnabled) {
                AppConfig.rewardedItems.add(new RewardedItem(fragment.itemTitle, fragment.itemUrl));
            }
            // The slideshow opens at the same position whether or not a reward item was recorded.
            FavoriteFragment.openSlideshow(fragment, position);
        }
    }

    /**
     * Both the multi-window query and the connection check are evaluated and their results
     * discarded.
     */
    @Override
    public void onStart() {
        if (Build.VERSION.SDK_INT >= 24) {
            this.fragment.getActivity().isInMultiWindowMode();
        }
        this.fragment.helper.checkConnection().booleanValue();
    }
}
