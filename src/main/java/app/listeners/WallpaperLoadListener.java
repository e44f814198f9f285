/*
 * Serves as the Glide target for SetAsWallpaperActivity. A successful load hands the bitmap
 * straight to the activity's crop view. A failed load only logs an event through the activity's
 * adsHelper and leaves the crop view empty.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the chosen image as a bitmap and puts it into the crop view, where the user picks the
 * part that becomes the wallpaper.
 */
public final class WallpaperLoadListener extends CustomTarget<Bitmap> {
    public final SetAsWallpaperActivity activity;

    public WallpaperLoadListener(SetAsWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Glide calls this on the main thread, so the view can be set directly.
        this.activity.cropImageView.setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // No retry is made and no message is shown; only the logged event records the failure.
        this.activity.adsHelper.logEvent("SetAsWallpaper", "LoadImage", "Image_Load_Failed");
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // Cleared only when the screen goes away, and the crop view goes with it.
    }
}
