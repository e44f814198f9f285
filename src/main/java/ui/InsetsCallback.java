/*
 * One-method listener that receives an insets rectangle.
 */
package ui;

import android.graphics.Rect;

/** Told the system-window insets a Fragment_ScrimInsetsFrameLayout received. */
public interface InsetsCallback {
    void onInsetsChanged(Rect insets);
}
