/*
 * Each button click reads the image's current X scale and hands the stepped value to
 * PinchTouchListener.scale, which clamps and applies it. Button zoom and pinch zoom therefore act
 * on the same value.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

/**
 * The zoom screen's buttons: kind 0 zooms in, kind 1 zooms out, by STEP each press within
 * PinchTouchListener's limits.
 */
public final class ZoomListener implements View.OnClickListener {
    public static final float STEP = 1.25f;
    public final ImageView imageView;
    public final int kind;

    public ZoomListener(ImageView imageView, int kind) {
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        float scale = this.imageView.getScaleX();
        // Example: from 1.0, zoom in gives 1.25, and zoom out gives 0.8, which is clamped to 1.0.
        // From 4.5, zoom in gives 5.625, which is clamped to 5.0.
        PinchTouchListener.scale(this.imageView, this.kind == 0 ? scale * STEP : scale / STEP);
    }
}
