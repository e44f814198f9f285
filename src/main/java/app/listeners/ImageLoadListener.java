/*
 * Glide request listener for the today image. On success it hides the spinner and, unless the flag
 * is "N", calls showOverlay with the first today item's template, text, size, colour and font. On
 * failure it hides the spinner and logs. showOverlay is static: it picks one of three overlay
 * boxes from the pattern and styles the matching pair in texts, which must come as centre, top,
 * bottom pairs.
 */
package app.listeners;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import model.CatalogItem;

/**
 * Load listener of the home screen's "today" image. When the image is in, the spinner goes and,
 * for an auto image (flag other than "N"), the today item's headline and message are laid over it.
 * Glide itself puts the image into the view.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final Activity_Home activity;
    /**
     * This is the today item's autoImage flag; "N" means a plain picture with no overlay.
     */
    public final String autoFlag;
    public final ImageView imageView;
    public final LinearLayout center, top, bottom;
    public final TextView headline, message, headlineTop, messageTop, headlineBottom, messageBottom;

    public ImageLoadListener(Activity_Home activity, String autoFlag, ImageView imageView, LinearLayout center, LinearLayout top, LinearLayout bottom, TextView headline, TextView message, TextView headlineTop, TextView messageTop, TextView headlineBottom, TextView messageBottom) {
        this.activity = activity;
        this.autoFlag = autoFlag;
        this.imageView = imageView;
        this.center = center;
        this.top = top;
        this.bottom = bottom;
        this.headline = headline;
        this.message = message;
        this.headlineTop = headlineTop;
        this.messageTop = messageTop;
        this.headlineBottom = headlineBottom;
        this.messageBottom = messageBottom;
    }

    /**
     * Shows headline and message on one of the three overlays and hides the other two. The
     * pattern picks it: 1-3 top, 4-6 bottom, 7-9 centre (items with allbody 1 get 1-5, so their
     * text stays off the centre). The headline is bold and 4 sp larger than the message.
     */
    public static void showOverlay(int pattern, String headlineText, String messageText, int textSize, int headlineColor, int bodyColor, String font, LinearLayout center, LinearLayout top, LinearLayout bottom, TextView... texts) {
        // The order matters: index 0 is centre, 1 top and 2 bottom, matching the pairs in texts.
        LinearLayout[] boxes = {center, top, bottom};
        // Example: pattern 5 gives index 2, the bottom box, so texts[4] and texts[5] are filled. A
        // pattern of 0 or below counts as top.
        int shown = pattern <= 3 ? 1 : (pattern <= 6 ? 2 : 0);
        // The font is looked up by family name; the headline then gets bold on top of it.
        Typeface typeface = Typeface.create(font, Typeface.NORMAL);
        for (int i = 0; i < 3; i++) {
            if (i != shown) {
                boxes[i].setVisibility(View.GONE);
                continue;
            }
            boxes[i].setVisibility(View.VISIBLE);
            // texts holds headline and message of the centre, top and bottom overlays in turn.
            TextView headlineView = texts[i * 2];
            TextView messageView = texts[i * 2 + 1];
            headlineView.setText(headlineText);
            headlineView.setTextColor(headlineColor);
            headlineView.setTypeface(typeface, Typeface.BOLD);
            // Example: textSize 18 makes the headline 22 sp and the message 18 sp.
            headlineView.setTextSize(textSize + 4);
            messageView.setText(messageText);
            messageView.setTextColor(bodyColor);
            messageView.setTypeface(typeface);
            messageView.setTextSize(textSize);
        }
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.activity.todayProgress.setVisibility(View.GONE);
        if (!this.autoFlag.equals("N")) {
            // The overlay reads the first element of AppConfig.todayList, which must be a
            // CatalogItem.
            CatalogItem today = (CatalogItem) AppConfig.todayList.get(0);
            // The item's single textColor is used for both the headline and the message.
            showOverlay(today.templateId, today.headline, today.message, today.textSize, today.textColor, today.textColor, today.fontName, this.center, this.top, this.bottom, this.headline, this.message, this.headlineTop, this.messageTop, this.headlineBottom, this.messageBottom);
        }
        // Returning false lets Glide go on and put the image into the view.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.activity.todayProgress.setVisibility(View.GONE);
        this.activity.adHelper.logError("Activity_Home", "TodayImage", String.valueOf(model));
        // Returning false lets Glide handle the failure as usual; the spinner is hidden and the
        // model logged first.
        return false;
    }
}
