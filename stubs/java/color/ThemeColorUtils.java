// Stand-in for material's MaterialColors under the argument order its callers use: it delegates to it.
package color;

import android.view.View;

import com.google.android.material.color.MaterialColors;

public final class ThemeColorUtils {
    public static int getColor(int colorAttribute, View view) {
        return MaterialColors.getColor(view, colorAttribute);
    }

    // overlayColor at overlayAlpha composited over backgroundColor.
    public static int layer(float overlayAlpha, int backgroundColor, int overlayColor) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}
