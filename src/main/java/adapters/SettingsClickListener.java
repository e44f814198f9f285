/*
 * Single callback that the wallpaper grid calls with the list index and the type string of the
 * clicked wallpaper.
 */
package adapters;

/** Told which wallpaper of a WallpaperAdapter grid was clicked, with that wallpaper's type. */
public interface SettingsClickListener {
    void onAction(int position, String imageType);
}
