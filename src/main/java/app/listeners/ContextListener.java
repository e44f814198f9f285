/*
 * Switch on the action string from the ad helper or the suggestions row. Only "back" and "suggest"
 * do anything; the slideshow is restarted through safeStartActivity.
 */
package app.listeners;

import android.content.Intent;

import com.app.utils.AppConfig;
import com.app.utils.AppHelper;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;

import callbacks.ActionCallback;

/**
 * Callbacks of the message slideshow: the ad helper's "back" action closes the screen, and the
 * suggestions row's "suggest" opens the message slideshow on the suggested list at that message.
 */
public final class ContextListener implements ActionCallback {
    public final SlideMesgActivity activity;

    public ContextListener(SlideMesgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // Nothing to prepare before the ad.
    }

    @Override
    public final void onAction(int position, String action) {
        switch (action) {
            case "back":
                this.activity.finish();
                return;
            case "suggest":
                // The suggested list becomes the shown list, as when a list screen opens the
                // slideshow.
                AppHelper.saveList(AppConfig.suggestedImages);
                AppConfig.allImages = AppConfig.suggestedImages;
                Intent intent = new Intent(this.activity, SlideMesgActivity.class);
                // The new screen starts at this message, which is passed as the POSITION_ID extra.
                intent.putExtra("POSITION_ID", position);
                SlideMesgActivity.safeStartActivity(this.activity, intent);
                return;
            // Other actions are ignored.
            default:
                return;
        }
    }
}
