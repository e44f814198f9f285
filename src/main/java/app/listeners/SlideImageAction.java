/*
 * Holds the action chosen from the slideshow menu until the current page's image is ready.
 * SlideImageLoadListener then calls run with either the raw bitmap or the page drawn with its
 * overlay. run saves that bitmap through SlideImageActivity.saveBitmap and reads the result from
 * activity.savedUri. It then shows a snackbar or starts the wallpaper, share or zoom screen with
 * that Uri. A failed save stops the action and is logged under the action name.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;

import com.app.utils.AppHelper;
import com.app.wallpaper.greetings.Activity.PinchZoom;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;

/**
 * The slideshow's pending action. SlideImageActivity.loadCurrentImage builds it with the action of
 * the menu item ("save", "setwall", "share" or "zoom"), and the image listener runs it with the
 * bitmap of the loaded page.
 */
public final class SlideImageAction {
    public final int kind;
    public final SlideImageActivity activity;
    public final String action;

    public SlideImageAction(int kind, SlideImageActivity activity, String action) {
        this.kind = kind;
        this.activity = activity;
        this.action = action;
    }

    /**
     * Every action first writes the bitmap to the gallery, because the wallpaper, share and zoom
     * screens all take the saved image's Uri. A Uri already saved for this load is reused.
     */
    public final void run(Bitmap bitmap) {
        SlideImageActivity activity = this.activity;
        // The && skips saveBitmap when a Uri is already present; a false return from saveBitmap is
        // the only failure path here.
        if (activity.savedUri == null && !SlideImageActivity.saveBitmap(activity, bitmap)) {
            AppHelper.showSnackbar(activity.coordinatorLayout, "Image could not be saved");
            activity.helper.logError("SlideImageActivity", this.action, "SAVE_BITMAP_FAILED");
            return;
        }
        // The String switch compares with equals, and only these four action names do anything
        // beyond saving.
        switch (this.action) {
            case "save":
                AppHelper.showSnackbar(activity.coordinatorLayout, "Image Saved to Pictures");
                return;
            case "setwall":
                Intent wallpaperIntent = new Intent(activity, SetAsWallpaperActivity.class);
                wallpaperIntent.putExtra("WALLPAPER_IMAGE_URI", activity.savedUri);
                SlideImageActivity.safeStartActivity(activity, wallpaperIntent);
                return;
            case "share":
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, activity.savedUri);
                // The read grant lets the app picked in the chooser open the gallery Uri.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                SlideImageActivity.safeStartActivity(activity, Intent.createChooser(shareIntent, "Share Image"));
                return;
            case "zoom":
                Intent zoomIntent = new Intent(activity, PinchZoom.class);
                zoomIntent.putExtra("ZOOM_IMAGE_URI", activity.savedUri);
                SlideImageActivity.safeStartActivity(activity, zoomIntent);
                return;
            // An unknown action still leaves the image saved, but shows no message.
            default:
                return;
        }
    }
}
