/*
 * Builds the navigation drawer's list of entries from string and drawable resources and reports
 * the selected entry to the host activity, which must implement NavigationDrawerCallbacks. The
 * selected index is restored from saved state in onCreate, applied in onCreateView through
 * selectItem, and written back in onSaveInstanceState. The adapter gets this fragment as its
 * listener, and its clicks come back through onNavigationDrawerItemSelected into selectItem.
 * selectItem closes the drawer when a layout is set, notifies the activity, and moves the
 * adapter's highlight by refreshing the old and new rows.
 */
package com.app.wallpaper.greetings.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;

import drawer.DrawerAdapter;
import drawer.NavigationDrawerCallbacks;
import drawer.NavigationDrawerItem;

import app.ui.screen.DrawerToggle;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends Fragment implements NavigationDrawerCallbacks {

	/**
	 * Remember the position of the selected item.
	 */
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

	/**
	 * Shared preference tracking whether the user has learned the drawer.
	 */
	private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

	/**
	 * A pointer to the current callbacks instance (the Activity).
	 */
	public NavigationDrawerCallbacks callbacks;

	/**
	 * This must be assigned before a configuration change arrives, because onConfigurationChanged
	 * calls it without a null check.
	 */
	public DrawerToggle drawerToggle;

	/**
	 * drawerLayout and containerView are not assigned in this class; selectItem closes the drawer
	 * only when drawerLayout is non-null.
	 */
	public DrawerLayout drawerLayout;
	public RecyclerView drawerList;
	public View containerView;

	/**
	 * This flag is read from the default shared preferences and is false until that key has been
	 * stored.
	 */
	public boolean drawerLearned;
	/**
	 * The default of 1 selects the second entry, the category item, on a fresh start.
	 */
	public int selectedPosition = 1;
	/**
	 * This is true only when the fragment was recreated from a saved bundle.
	 */
	public boolean hasSavedState;



	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Rethrowing replaces the cast failure's message with one naming the interface the
			// host must implement.
			callbacks = (NavigationDrawerCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forward the new configuration the drawer toggle component.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read in the flag indicating whether or not the user has demonstrated awareness of the
		// drawer. See PREF_USER_LEARNED_DRAWER for details.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		drawerLearned = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);

		boolean showAll = AppConfig.showAll;

		if (savedInstanceState != null) {
			// getInt returns 0 when the key is absent. Bundles written by onSaveInstanceState
			// always contain it.
			selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
			hasSavedState = true;
		}


	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		drawerList = view.findViewById(R.id.drawerList);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		drawerList.setLayoutManager(mLayoutManager);
		drawerList.setHasFixedSize(true);
		List<NavigationDrawerItem> mMenuList = new ArrayList<>();
		mMenuList.add(new NavigationDrawerItem(getString(R.string.recent_wallpaper), getResources().getDrawable(R.drawable.ic_recent)));
		mMenuList.add(new NavigationDrawerItem(getString(R.string.category_wallpaper), getResources().getDrawable(R.drawable.ic_category)));
		mMenuList.add(new NavigationDrawerItem(getString(R.string.menu_settings), getResources().getDrawable(R.drawable.ic_setting)));
		mMenuList.add(new NavigationDrawerItem(getString(R.string.menu_privacy), getResources().getDrawable(R.drawable.ic_privacy)));
		mMenuList.add(new NavigationDrawerItem(getString(R.string.menu_about), getResources().getDrawable(R.drawable.ic_about)));

		// The favorite entry exists only when storeFlavor is "P". This moves rate-app from index 5
		// to index 6, so the positions the activity receives depend on the flavor.
		if (AppConfig.storeFlavor.equals("P"))
			mMenuList.add(new NavigationDrawerItem(getString(R.string.favorite_wallpaper), getResources().getDrawable(R.drawable.ic_favorite)));
		mMenuList.add(new NavigationDrawerItem(getString(R.string.menu_rateapp), getResources().getDrawable(R.drawable.ic_rateapp)));
		DrawerAdapter adapter = new DrawerAdapter(mMenuList);
		adapter.listener = this;
		drawerList.setAdapter(adapter);
		// This runs while the view is being built, so the host activity receives the initial or
		// restored selection through its callback at that point.
		selectItem(selectedPosition);
		getActivity();

		RelativeLayout navigationHeader = view.findViewById(R.id.navigationHeader);
		TextView txtTitle = view.findViewById(R.id.txtTitle);
		TextView txtDev = view.findViewById(R.id.txtDev);

		txtTitle.setText(getString(R.string.app_name));
		txtDev.setText("-- Sample Studio --");

		txtTitle.setTextColor(getResources().getColor(R.color.textColorPrimary));
		txtDev.setTextColor(getResources().getColor(R.color.textColorPrimary));
		navigationHeader.setBackground(getResources().getDrawable(R.drawable.nav_drawer_header_image));

		return view;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// Clearing the callback makes any later selectItem skip notifying a detached activity.
		callbacks = null;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
	}

	@Override
	public final void onNavigationDrawerItemSelected(int position) {
		selectItem(position);
	}

	public final void selectItem(int position) {
		selectedPosition = position;
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(containerView);
		}
		if (callbacks != null) {
			callbacks.onNavigationDrawerItemSelected(position);
		}
		DrawerAdapter adapter = (DrawerAdapter) drawerList.getAdapter();
		// Example: when moving from row 1 to row 3, both rows are rebound so that one loses the
		// highlight and the other gains it. Reselecting the same row rebinds it twice.
		int old = adapter.selected;
		adapter.selected = position;
		adapter.notifyItemChanged(old);
		adapter.notifyItemChanged(position);
	}

}
