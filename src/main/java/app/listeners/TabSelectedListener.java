/*
 * Registered on the main screen's TabLayout, this listener turns tab positions into calls to
 * NavigationDrawerMain.showCategoryFragment, which does the fragment switch. Selecting a tab takes
 * that path, and so does reselecting one while the tabs are visible. Unselecting a tab does
 * nothing.
 */
package app.listeners;

import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.google.android.material.tabs.TabLayout;

/**
 * The main screen's GALLERY / MESSAGE tabs: selecting one shows the category list of that type
 * (tab 0 images, tab 1 messages), each under its own fragment tag.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final NavigationDrawerMain activity;
    public final int kind;

    public TabSelectedListener(NavigationDrawerMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Any position other than 0 gets the "fragment_category_mesg" tag, so a third tab would
        // get it too.
        this.activity.showCategoryFragment(position, position == 0 ? "fragment_category" : "fragment_category_mesg");
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    // Touching the highlighted tab shows its list again: the drawer's category row shows the
    // image list and leaves the tab as it was. While the tabs are hidden (latest, favourites,
    // about), the reselects that onResume and showCategoryFragment make change nothing.
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        if (!this.activity.tabsHidden) {
            onTabSelected(tab);
        }
    }
}
