/*
 * One class serves three roles chosen by kind, all sharing the activity reference. A grid click
 * (kind 2) asks the activity's ad helper to show an ad tagged "Image" or "Mesg", and the helper
 * reports back through the kind 0 instance, which opens the item. The load task drives the kind 1
 * instance.
 */
package app.listeners;

import android.view.View;

import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;

import adapters.ItemSelectListener;
import app.library.CallbackHandler;
import callbacks.ActionCallback;
import callbacks.ErrorCallback;

/**
 * Callbacks of the category items screen. Kind 0 is the ad helper's callback, kind 1 the item
 * load task's and kind 2 the grid's item listener.
 */
public final class CategoryClickListener implements ActionCallback, ErrorCallback, ItemSelectListener {
    public final Activity_CategoryItem activity;
    public final int kind;

    public CategoryClickListener(Activity_CategoryItem activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Kind 1: the items start loading, so the spinner shows until setupAdapter hides it. */
    @Override
    public final void onStart() {
        if (this.kind == 1) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /** Kind 1: CallbackHandler kind 2 fills the grid on success and closes the screen on failure. */
    @Override
    public final void onResult(Boolean result) {
        // The result is passed on unchanged to a new CallbackHandler of kind 2 that wraps this
        // listener.
        new CallbackHandler(this, 2).onResult(result);
    }

    /** Kind 2: a grid click goes through the ad step; its action comes back to kind 0. */
    @Override
    public final void onItemSelected(int position) {
        // The tag is "Image" when AppConfig.contentType is "P" and "Mesg" otherwise. That string
        // comes back as the action that kind 0 checks.
        this.activity.adHelper.showAd(position, AppConfig.contentType.equals("P") ? "Image" : "Mesg", true, false, AppConfig.adPlacement);
    }

    /** Kind 0: once the ad step is over, the slideshow opens at the clicked item. */
    @Override
    public final void onAction(int position, String action) {
        // Other actions from the ad step do not open the slideshow.
        if (action.equals("Image") || action.equals("Mesg")) {
            Activity_CategoryItem.openItem(this.activity, position);
        }
    }
}
