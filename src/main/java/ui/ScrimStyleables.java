/*
 * Exposes the generated styleable array under a shorter name; it is the same array object, not a
 * copy.
 */
package ui;

import com.AngleApp.GoodMorningNightNature.R;

/** The attributes Fragment_ScrimInsetsFrameLayout reads; index 0 is insetForeground. */
public final class ScrimStyleables {
    public static final int[] attrs = R.styleable.Fragment_ScrimInsetsFrameLayout;
}
