/*
 * Plain holder of a drawer row's label and icon, read by DrawerAdapter when it binds that row.
 */
package drawer;

import android.graphics.drawable.Drawable;

/** One drawer row: its text and icon. */
public class NavigationDrawerItem {
    public String text;
    public Drawable drawable;

    public NavigationDrawerItem(String text, Drawable drawable) {
        this.text = text;
        this.drawable = drawable;
    }
}
