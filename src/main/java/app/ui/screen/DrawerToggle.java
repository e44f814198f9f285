/*
 * Extends ActionBarDrawerToggle to hook the drawer's open and close events for
 * NavigationDrawerFragment. Opening sets the fragment's drawerLearned flag and stores it once.
 * Both events then invalidate the host activity's options menu so it is rebuilt for the new drawer
 * state. Both hooks first call super, which keeps the toggle icon in step, and return early when
 * the fragment is no longer added.
 */
package app.ui.screen;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;

/**
 * The toolbar's drawer toggle. Opening the drawer once marks it learned (stored under the
 * fragment's "navigation_drawer_learned" preference); both open and close rebuild the options
 * menu, which is inflated only while the drawer is closed.
 */
public class DrawerToggle extends ActionBarDrawerToggle {
    public final NavigationDrawerFragment fragment;

    public DrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        // drawer_open and drawer_close are the accessibility descriptions for the toggle's two
        // states.
        super(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // A fragment that is not added may have no activity, and getActivity would then return
        // null.
        if (!fragment.isAdded()) {
            return;
        }
        // The preference is written only the first time; later openings skip the write.
        if (!fragment.drawerLearned) {
            fragment.drawerLearned = true;
            // apply writes in the background without blocking the UI thread.
            PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit().putBoolean("navigation_drawer_learned", true).apply();
        }
        fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (!fragment.isAdded()) {
            return;
        }
        fragment.getActivity().invalidateOptionsMenu();
    }
}
