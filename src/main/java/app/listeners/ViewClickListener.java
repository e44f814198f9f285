/*
 * Handles clicks on several home-screen views, with the view chosen by kind at construction. Each
 * click hands off at once: to the ad helper for the today list, to MyApplication for cache
 * clearing, or to the system for the house-ad link. The cache clearing gets a CallbackHandler that
 * carries on to the exit.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.MyApplication;

import app.library.CallbackHandler;

/**
 * Clicks on the home screen. Kind 0 is the "today" image, which opens the today slideshow after
 * the ad step; kind 2 is the exit dialog's "yes" button (cache cleared when too large, then exit);
 * kind 3 is the exit dialog's house-ad box, which opens its link.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Activity_Home activity;
    public final int kind;

    public ViewClickListener(Activity_Home activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 2 have their own cases; every other kind, not only 3, opens dialogAdsLink.
        switch (this.kind) {
            case 0:
                // The "today" action comes back to CallbackHandler kind 3, which opens the list at 0.
                this.activity.adHelper.openCategory(0, "today", true, false, AppConfig.adPlacement);
                return;
            case 2:
                // CallbackHandler kinds other than 4 exit through this listener's activity.
                ((MyApplication) this.activity.getApplication()).clearCacheIfLarge(new CallbackHandler(this, 1));
                return;
            default:
                // The link is parsed as it is and opened by whichever app handles ACTION_VIEW for
                // it.
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.dialogAdsLink)));
                return;
        }
    }
}
