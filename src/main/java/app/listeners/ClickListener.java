/*
 * One listener class for four buttons, chosen by kind. The set-wallpaper flow runs in two steps.
 * Kind 2 builds a choice dialog whose listener is a kind 3 instance. Kind 3's dialog callback
 * crops the image, applies it to the chosen screens, then posts DelayedTask to close the progress
 * dialog and report. The activity's alertDialog and progressDialog fields are set here, and the
 * later task reads the progress dialog.
 */
package app.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;

import java.io.IOException;

/**
 * Kind 0 is the privacy screen's toolbar arrow (back), kind 1 the update screen's button (store
 * link), kind 2 the set-wallpaper button (asks Home / Lock / Both) and kind 3 the answer to that
 * question.
 */
public final class ClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 and 1 shows the screen question, so kind 3 is meant only as the
        // dialog listener.
        switch (this.kind) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                // The store app when there is one, else the store's web page.
                try {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.storeUrl)));
                } catch (ActivityNotFoundException e) {
                    // The fallback page opens only when no app can handle the first link.
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.fallbackUrl)));
                }
                return;
            default:
                SetAsWallpaperActivity setAsWallpaperActivity = (SetAsWallpaperActivity) this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(setAsWallpaperActivity);
                builder.setTitle(R.string.setaswallpaper);
                // The answer goes to a new listener of kind 3, whose dialog onClick does the work.
                builder.setItems(setAsWallpaperActivity.screenOptions, new ClickListener(setAsWallpaperActivity, 3));
                setAsWallpaperActivity.alertDialog = builder.create();
                setAsWallpaperActivity.alertDialog.show();
                return;
        }
    }

    /**
     * which is the index in screenOptions: 0 home, 1 lock, 2 both. The cropped part of the image
     * becomes the wallpaper and DelayedTask of the same kind reports it 2000 ms later.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SetAsWallpaperActivity setAsWallpaperActivity = (SetAsWallpaperActivity) this.activity;
        dialogInterface.dismiss();
        // The progress dialog is shown before the crop and the wallpaper call. It is closed either
        // by DelayedTask or on failure below.
        setAsWallpaperActivity.progressDialog = new ProgressDialog(setAsWallpaperActivity, R.style.ProgressDialogStyle);
        setAsWallpaperActivity.progressDialog.setIndeterminate(true);
        setAsWallpaperActivity.progressDialog.setCancelable(false);
        setAsWallpaperActivity.progressDialog.show();
        // The bitmap is taken from the crop view, so only the part the user framed is used.
        Bitmap bitmap = setAsWallpaperActivity.cropImageView.getCroppedImage();
        if (which == 0) {
            // Sizes the image to the screen, sets it and dismisses the progress dialog.
            SetAsWallpaperActivity.setWallpaper(setAsWallpaperActivity, bitmap);
            return;
        }
        // Example: which 1 sets only the lock screen; which 2, or any other value, sets home and
        // lock together.
        int flags = which == 1 ? WallpaperManager.FLAG_LOCK : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        try {
            // A null visible crop hint uses the whole bitmap, and true allows the wallpaper to be
            // backed up.
            WallpaperManager.getInstance(setAsWallpaperActivity).setBitmap(bitmap, null, true, flags);
            // The Handler is bound to the calling thread, which for a dialog click is the main
            // thread, so DelayedTask runs there.
            new Handler().postDelayed(new DelayedTask(setAsWallpaperActivity, which), 2000);
        } catch (IOException e) {
            // On failure the error is logged and the dialog closed, and no result dialog appears.
            setAsWallpaperActivity.adsHelper.logEvent("SetAsWallapperActivity", "setWallpaper", e.toString());
            setAsWallpaperActivity.progressDialog.dismiss();
        }
    }
}
