/*
 * A single callback through which DrawerAdapter reports the position of a clicked drawer row.
 */
package drawer;

/** Told which drawer row was chosen; the host activity and the drawer fragment implement it. */
public interface NavigationDrawerCallbacks {
    void onNavigationDrawerItemSelected(int position);
}
