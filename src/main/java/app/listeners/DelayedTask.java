/*
 * Runnable posted after the wallpaper call. It closes the activity's progress dialog, then shows a
 * success dialog whose wording depends on kind.
 */
package app.listeners;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;

/**
 * Posted once the wallpaper is set: closes the progress dialog and tells the user where it went.
 * Kind 0 home screen, 1 lock screen, 2 both.
 */
public final class DelayedTask implements Runnable {
    public final SetAsWallpaperActivity activity;
    public final int kind;

    public DelayedTask(SetAsWallpaperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The dialog is closed only if it is still showing.
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        switch (this.kind) {
            case 0:
                this.activity.adsHelper.showResultDialog("Congratulation!", "Wallpaper was Set to Home Screen Successfully", false);
                return;
            case 1:
                this.activity.adsHelper.showResultDialog("Congratulation!", "Wallpaper was set to Lock Screen Successfully", false);
                return;
            // Kind 2 and any other value fall through to the general message.
            default:
                this.activity.adsHelper.showResultDialog("Congratulation!", "Wallpaper was Set Successfully", false);
                return;
        }
    }
}
