/*
 * Click listener whose kind picks between leaving the app after the application's cache check and
 * opening the house-ad link.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.MyApplication;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;

import app.library.CallbackHandler;

/**
 * Exit dialog of the main screen. Kind 0 is the "yes" button: the image cache is cleared when it
 * is too large, then the app exits (CallbackHandler kind 4). Kind 1 is the house-ad box, which
 * opens its link.
 */
public final class ExitDialogButtonListener implements View.OnClickListener {
    public final NavigationDrawerMain activity;
    public final int kind;

    public ExitDialogButtonListener(NavigationDrawerMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((MyApplication) this.activity.getApplication()).clearCacheIfLarge(new CallbackHandler(this, 4));
                return;
            // Every kind other than 0 opens AppConfig.exitAdLink.
            default:
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.exitAdLink)));
                return;
        }
    }
}
