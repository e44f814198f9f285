/*
 * Paints a drawable over the strips of this frame layout that the system window insets cover. The
 * drawable comes from the first styled attribute. fitSystemWindows records the inset sizes and
 * turns drawing on, and draw paints the top, bottom, left and right bands over the children. The
 * drawable's callback is tied to this view only while it is attached to a window.
 */
package com.app.wallpaper.greetings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import ui.InsetsCallback;
import ui.ScrimStyleables;

public class Fragment_ScrimInsetsFrameLayout extends FrameLayout {
    public Drawable insetDrawable;
    public Rect insets;
    public final Rect scratchRect = new Rect();

    public void setOnInsetsCallback(InsetsCallback callback) {
    }

    public Fragment_ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the first attribute in ScrimStyleables.attrs. If it is unset, insetDrawable
        // stays null and no scrim is drawn.
        TypedArray a = context.obtainStyledAttributes(attrs, ScrimStyleables.attrs, 0, 0);
        if (a != null) {
            insetDrawable = a.getDrawable(0);
            a.recycle();
            // Drawing stays off until fitSystemWindows supplies insets.
            setWillNotDraw(true);
        }
    }

    /**
     * Copies the rect so later changes by the caller cannot alter it. Returning true marks the
     * insets consumed, so children do not also pad for them. Drawing is turned on only when a
     * drawable exists, and a redraw is queued.
     */
    public final boolean fitSystemWindows(Rect insets) {
        this.insets = new Rect(insets);
        setWillNotDraw(insetDrawable == null);
        ViewCompat.postInvalidateOnAnimation(this);
        return true;
    }

    /**
     * The side bands span only between the top and bottom bands, so corners are painted once. For
     * a 200x400 view with insets top 24, bottom 48, left 0 and right 0, the bands are (0,0,200,24)
     * and (0,352,200,400), and both side bands are zero-width.
     */
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (insets != null && insetDrawable != null) {
            int sc = canvas.save();
            // Shifting by the scroll offset keeps the bands at the visible edges; restoreToCount
            // undoes the shift and leaves the canvas state clean.
            canvas.translate((float) getScrollX(), (float) getScrollY());
            scratchRect.set(0, 0, width, insets.top);
            insetDrawable.setBounds(scratchRect);
            insetDrawable.draw(canvas);
            scratchRect.set(0, height - insets.bottom, width, height);
            insetDrawable.setBounds(scratchRect);
            insetDrawable.draw(canvas);
            scratchRect.set(0, insets.top, insets.left, height - insets.bottom);
            insetDrawable.setBounds(scratchRect);
            insetDrawable.draw(canvas);
            scratchRect.set(width - insets.right, insets.top, width, height - insets.bottom);
            insetDrawable.setBounds(scratchRect);
            insetDrawable.draw(canvas);
            canvas.restoreToCount(sc);
        }
    }

    /**
     * With this view as callback, invalidations from the drawable redraw this view. Clearing the
     * callback on detach drops the drawable's reference to the view.
     */
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (insetDrawable != null) {
            insetDrawable.setCallback(this);
        }
    }

    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (insetDrawable != null) {
            insetDrawable.setCallback(null);
        }
    }
}
