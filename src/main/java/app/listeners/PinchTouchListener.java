/*
 * Works as a View.OnTouchListener that passes every touch to its own ScaleGestureDetector, which
 * calls onScale while two fingers pinch. onScale multiplies the view's current scale by the
 * gesture's factor and applies the result through the static scale helper. ZoomListener's buttons
 * use the same helper, so pinch and buttons share one clamp. Scaling goes through setScaleX/Y, so
 * the view keeps its pivot fixed, which by default is its centre.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch gestures on the zoom screen's image scale it about its centre, between MIN_SCALE and
 * MAX_SCALE; ZoomListener keeps to the same limits.
 */
public final class PinchTouchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener implements View.OnTouchListener {
    public static final float MIN_SCALE = 1.0f;
    public static final float MAX_SCALE = 5.0f;
    public final ImageView imageView;
    public final ScaleGestureDetector detector;

    public PinchTouchListener(ImageView imageView) {
        this.imageView = imageView;
        this.detector = new ScaleGestureDetector(imageView.getContext(), this);
    }

    /** Sets the image's scale, kept between MIN_SCALE and MAX_SCALE. */
    public static void scale(ImageView imageView, float scale) {
        // Example: 6.0 is clamped to 5.0 and 0.5 to 1.0, so the image never shrinks below its
        // laid-out size.
        float limited = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        imageView.setScaleX(limited);
        imageView.setScaleY(limited);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.detector.onTouchEvent(motionEvent);
        // Returning true consumes the event, so the view keeps receiving the move and up events
        // that make up the gesture.
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // Scales compound: at 2.0, a factor of 1.1 gives 2.2, which the clamp then keeps within
        // the limits. Only X is read because both axes are always set together.
        scale(this.imageView, this.imageView.getScaleX() * scaleGestureDetector.getScaleFactor());
        return true;
    }
}
