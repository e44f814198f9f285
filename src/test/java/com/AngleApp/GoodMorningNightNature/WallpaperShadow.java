/*
 * Replaces WallpaperManager's setBitmap calls with a record in the static bitmaps map, keyed by
 * screen flag. Tests can then check which screen received which bitmap object, and whether one
 * bitmap went to both screens.
 */
package com.AngleApp.GoodMorningNightNature;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only shadow (use with @Config(shadows = WallpaperShadow.class)): Robolectric 4.18.1's own
 *  WallpaperManager shadow needs SDK 36 classes; this one records the bitmap set for each screen. */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    /** The bitmap last set, by WallpaperManager.FLAG_SYSTEM / FLAG_LOCK; clear it in @Before. */
    public static final Map<Integer, Bitmap> bitmaps = new HashMap<>();

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        // which is a bit mask. FLAG_SYSTEM | FLAG_LOCK stores the same bitmap under both keys. The
        // returned 1 is a nonzero id.
        if ((which & WallpaperManager.FLAG_SYSTEM) != 0) bitmaps.put(WallpaperManager.FLAG_SYSTEM, bitmap);
        if ((which & WallpaperManager.FLAG_LOCK) != 0) bitmaps.put(WallpaperManager.FLAG_LOCK, bitmap);
        return 1;
    }

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        // The one-argument form recorded here sets only the home screen, so it is stored under
        // FLAG_SYSTEM alone.
        bitmaps.put(WallpaperManager.FLAG_SYSTEM, bitmap);
    }
}
