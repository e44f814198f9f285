/*
 * Glide delivers the loaded bitmap to onResourceReady, which puts it on the page's ImageView. It
 * then either hides all three overlay blocks or fills them through ImageLoadListener.showOverlay
 * from the AppConfig arrays at index. ImagePagerAdapter creates this listener with no action
 * runner for plain display. A pending SlideImageAction is passed in when the user has asked for a
 * save, share, wallpaper or zoom. A failed load hides the spinner and logs the url, and
 * onLoadCleared releases the bitmap.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives one slideshow image as a bitmap for the page at index: shows it, hides the page's
 * spinner and, for an auto image (flag other than "N"), lays the item's headline and message over
 * it. With an action runner (a pending save / setwall / share / zoom) the runner then gets the
 * image as the user sees it: the bitmap itself, or the page drawn with its overlay.
 */
public final class SlideImageLoadListener extends CustomTarget<Bitmap> {
    public final SlideImageActivity activity;
    public final String autoFlag;
    public final ImageView imageView;
    public final int index;
    public final LinearLayout center, top, bottom;
    public final TextView headline, message, headlineTop, messageTop, headlineBottom, messageBottom;
    /**
     * pageView is the whole page: it is used to find the spinner and, for actions, to be drawn as
     * a bitmap.
     */
    public final View pageView;
    public final String url;
    public final SlideImageAction actionRunner;

    public SlideImageLoadListener(SlideImageActivity activity, String autoFlag, ImageView imageView, int index, LinearLayout center, LinearLayout top, LinearLayout bottom, TextView headline, TextView message, TextView headlineTop, TextView messageTop, TextView headlineBottom, TextView messageBottom, View pageView, String url, SlideImageAction actionRunner) {
        this.activity = activity;
        this.autoFlag = autoFlag;
        this.imageView = imageView;
        this.index = index;
        this.center = center;
        this.top = top;
        this.bottom = bottom;
        this.headline = headline;
        this.message = message;
        this.headlineTop = headlineTop;
        this.messageTop = messageTop;
        this.headlineBottom = headlineBottom;
        this.messageBottom = messageBottom;
        this.pageView = pageView;
        this.url = url;
        this.actionRunner = actionRunner;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.imageView.setImageBitmap(bitmap);
        // The spinner is looked up on each call and is hidden on failure too, so it never stays
        // visible after a load ends.
        this.pageView.findViewById(R.id.page_progress).setVisibility(View.GONE);
        // Only the exact flag "N" counts as plain; any other value, including an empty one, is
        // treated as an auto image.
        if (this.autoFlag.equals("N")) {
            this.center.setVisibility(View.GONE);
            this.top.setVisibility(View.GONE);
            this.bottom.setVisibility(View.GONE);
            if (this.actionRunner != null) {
                // A plain image has nothing drawn over it, so the bitmap goes to the action
                // unchanged.
                this.actionRunner.run(bitmap);
            }
            return;
        }
        int index = this.index;
        // Pattern, style and both colours are stored as numeric strings and parsed here, so a
        // non-numeric value throws NumberFormatException. All seven arrays are read at the page's
        // index.
        ImageLoadListener.showOverlay(Integer.parseInt(AppConfig.imagePatterns[index]), AppConfig.imageHeadlines[index], AppConfig.imageMessages[index], Integer.parseInt(AppConfig.imageStyles[index]), Integer.parseInt(AppConfig.imageHeadlineColors[index]), Integer.parseInt(AppConfig.imageBodyColors[index]), AppConfig.imageFonts[index], this.center, this.top, this.bottom, this.headline, this.message, this.headlineTop, this.messageTop, this.headlineBottom, this.messageBottom);
        if (this.actionRunner != null) {
            // The page is drawn after showOverlay, so the saved or shared image carries the
            // headline and message the user sees.
            this.actionRunner.run(drawPage());
        }
    }

    /** The page at its current size, laid out again so that the overlay just set is drawn. */
    public final Bitmap drawPage() {
        View page = this.pageView;
        int width = page.getWidth();
        int height = page.getHeight();
        // Measuring with EXACTLY at the current size makes the newly set texts be measured and
        // placed without changing the page's size.
        page.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // The page is laid out again at its present bounds, so its place in the pager stays the
        // same.
        page.layout(page.getLeft(), page.getTop(), page.getRight(), page.getBottom());
        // The page must already be laid out, because a width or height of 0 makes createBitmap
        // throw IllegalArgumentException. ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        this.pageView.findViewById(R.id.page_progress).setVisibility(View.GONE);
        // The label carries the index, such as "LoadImage_3", and the url is logged as the detail.
        this.activity.helper.logError("SlideImageActivity", "LoadImage_" + this.index, this.url);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // The bitmap may be reused by Glide from now on, so the view lets go of it.
        this.imageView.setImageDrawable(placeholder);
    }
}
