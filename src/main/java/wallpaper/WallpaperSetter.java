/*
 * Glide loads the image into this target. onResourceReady picks the wallpaper screens from kind,
 * sets the bitmap, then posts a DelayedTask built from this setter and kind on the main thread
 * after two seconds. Any failure, whether an IOException from the set or a failed load, dismisses
 * the activity's progress dialog and logs an event instead. The activity's progressDialog and
 * helper must therefore exist before the load starts. onLoadCleared has nothing to release because
 * the bitmap is handed to WallpaperManager, not kept.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.app.utils.DelayedTask;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

/**
 * Receives the full 4K image of the details screen and sets it as the wallpaper. kind is the
 * DelayedTask kind posted after a successful set, and it also names the screens: 3 both, 4 home,
 * 5 lock.
 */
public final class WallpaperSetter extends CustomTarget<Bitmap> {
    public final Wallpaper4KDetailsActivity activity;
    public final int kind;

    public WallpaperSetter(Wallpaper4KDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.activity);
        try {
            // Before API 24 there is only one wallpaper, so every choice sets it.
            if (Build.VERSION.SDK_INT >= 24) {
                int which;
                // Example: kind 4 gives FLAG_SYSTEM (home only), kind 5 gives FLAG_LOCK, and kind
                // 3 or any other value sets both.
                if (this.kind == 4) {
                    which = WallpaperManager.FLAG_SYSTEM;
                } else if (this.kind == 5) {
                    which = WallpaperManager.FLAG_LOCK;
                } else {
                    which = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
                }
                // A null crop rectangle uses the whole bitmap, and true allows the system to back
                // the wallpaper up.
                wallpaperManager.setBitmap(bitmap, null, true, which);
            } else {
                wallpaperManager.setBitmap(bitmap);
            }
            // As on the set-as-wallpaper screen, the result follows 2000 ms after a successful set:
            // the task dismisses the progress dialog and shows the result dialog.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, this.kind), 2000);
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.progressDialog.dismiss();
            // The logged text is the exception's class name and message.
            this.activity.helper.logEvent("Wallpaper4KDetails", "setWallpaper", e.toString());
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        this.activity.progressDialog.dismiss();
        this.activity.helper.logEvent("Wallpaper4KDetails", "setWallpaper", "Image_Load_Failed");
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
