/*
 * Wraps a WallpaperGridFragment as the ScreenHost that onCreateView gives to WallpaperLoadTask.
 */
package app.wallpaper.grid;

import callbacks.ScreenHost;

public final class AdLoadCallback implements ScreenHost {
    public final WallpaperGridFragment instance;

    public AdLoadCallback(WallpaperGridFragment fragment) {
        this.instance = fragment;
    }
}
