/*
 * Forwards adapter clicks to the grid fragment: onAction passes the clicked position and image
 * type to WallpaperGridFragment.openDetails, which picks the list to send. onStart only queries
 * multi-window mode, and only on API 24 and later.
 */
package app.wallpaper.grid;

import android.os.Build;

import adapters.SettingsClickListener;

import callbacks.ActionCallback;

public final class GridItemClickListener implements ActionCallback, SettingsClickListener {
    public final int position;
    public final WallpaperGridFragment fragment;

    @Override
    public final void onStart() {
        if (Build.VERSION.SDK_INT >= 24) {
            fragment.getActivity().isInMultiWindowMode();
        }
    }

    public GridItemClickListener(WallpaperGridFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onAction(int itemPosition, String imageType) {
        WallpaperGridFragment.openDetails(fragment, imageType, itemPosition);
    }
}
