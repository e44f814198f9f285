/*
 * Main screen: a drawer whose selected position picks a fragment or an action, a two-tab TabLayout
 * shown only with the category view, and an exit dialog that replaces the back button. Each show
 * method sets the toolbar title, hides or shows the tabs, reuses a fragment found by tag or
 * creates one, and replaces the container. tabsHidden and showingNonDefaultTab record that state,
 * so returning to categories reselects the first tab and onResume reselects the tab last shown.
 * The exit dialog uses AppConfig.exitDialogType to choose between a box ad layout and a native ad
 * layout, and its buttons are wired to listener objects.
 */
package com.app.wallpaper.greetings.Activity;

import app.library.CallbackHandler;

import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.app.utils.AppHelper;
import com.app.utils.ExitDialogClickListener;
import com.app.utils.DelayedTask;
import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.material.tabs.TabLayout;

import adapters.NativeAdListener;

import drawer.NavigationDrawerCallbacks;

import app.listeners.ExitDialogButtonListener;
import app.listeners.TabSelectedListener;


import app.ui.screen.AboutFragment;
import app.ui.screen.CategoryFragment;
import app.ui.screen.FavoriteFragment;
import app.ui.screen.LatestFragment;
import app.ui.screen.DrawerToggle;


public class NavigationDrawerMain extends AppCompatActivity implements NavigationDrawerCallbacks {
    /**
     * Tab type 0; any other type passed to showCategoryFragment marks the second tab as current.
     */
    public static final int DEFAULT_TAB = 0;
    public AppHelper adManager;
    public Toolbar toolbar;
    public NavigationDrawerFragment navigationDrawerFragment;
    public Fragment currentFragment;
    public boolean tabsHidden = false;
    public TabLayout tabLayout;
    public boolean showingNonDefaultTab = false;

    @Override
    public final void onNavigationDrawerItemSelected(int position) {
        // Positions 2 and 3 open pages through the helper instead of swapping fragments; unlisted
        // positions do nothing.
        switch (position) {
            case 0:
                showLatestFragment();
                break;
            case 1:
                showCategoryFragment(0, "fragment_category");
                break;
            case 2:
                adManager.openPage("settings");
                break;
            case 3:
                adManager.openPage("privacy");
                break;
            case 4:
                showAboutFragment();
                break;
            case 5:
                // Position 5 shows favourites only for store flavour "P", which Activity_Splash
                // sets; otherwise it opens the store link just as position 6 does.
                if (AppConfig.storeFlavor.equals("P")) {
                    showFavoriteFragment();
                } else {
                    openStoreLink();
                }
                break;
            case 6:
                openStoreLink();
                break;
        }
    }

    public final void showAboutFragment() {
        toolbar.setTitle(getResources().getString(R.string.menu_about));
        tabLayout.setVisibility(View.GONE);
        // Recorded so the next showCategoryFragment selects the first tab again.
        tabsHidden = true;
        // A fragment still held by the manager under this tag is reused instead of being
        // recreated.
        currentFragment = getFragmentManager().findFragmentByTag("fragment_about");
        if (currentFragment == null) currentFragment = new AboutFragment();
        getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "fragment_about").commit();
    }

    public final void showCategoryFragment(int tabType, String fragmentName) {
        // Unlike the other show methods, this one tolerates a null toolbar or tab layout.
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.category_wallpaper));
        }
        if (tabLayout != null) {
            tabLayout.setVisibility(View.VISIBLE);
            // The first tab is reselected only after another screen has hidden the tabs; otherwise
            // the current tab is kept.
            if (tabsHidden) {
                TabLayout.Tab firstTab = tabLayout.getTabAt(0);
                if (firstTab != null) {
                    firstTab.select();
                }
                tabsHidden = false;
            }
        }
        // For example, tabType 1 sets this true, so onResume then selects the second tab.
        showingNonDefaultTab = tabType != DEFAULT_TAB;
        currentFragment = getFragmentManager().findFragmentByTag(fragmentName);
        // page and viewType are set only on a new fragment; a fragment found by tag keeps the
        // values it was created with.
        if (currentFragment == null) {
            currentFragment = new CategoryFragment();
            ((CategoryFragment) currentFragment).page = "1";
            ((CategoryFragment) currentFragment).viewType = tabType;
        }
        getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, fragmentName).commit();
    }

    public final void showFavoriteFragment() {
        toolbar.setTitle(getResources().getString(R.string.menu_favorite));
        tabLayout.setVisibility(View.GONE);
        tabsHidden = true;
        currentFragment = getFragmentManager().findFragmentByTag("fragment_favorite");
        if (currentFragment == null) {
            currentFragment = new FavoriteFragment();
        }
        getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "fragment_favorite").commit();
    }

    public final void showLatestFragment() {
        toolbar.setTitle(getResources().getString(R.string.recent_wallpaper));
        tabLayout.setVisibility(View.GONE);
        tabsHidden = true;
        currentFragment = getFragmentManager().findFragmentByTag("fragment_latest");
        if (currentFragment == null) currentFragment = new LatestFragment();
        getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "fragment_latest").commit();
    }

    public final void openStoreLink() {
        try {
            // If no app can handle the store link, the fallback link is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.storeUrl)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.fallbackUrl)));
        }
    }

    public final void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        int exitDialogStyle = AppConfig.exitDialogType;
        boolean showBoxAds;
        // Type 1 always uses the box layout and type 2 always the native layout; any other value
        // chooses at random through randomBetween(1, 2).
        switch (exitDialogStyle) {
            case 1:
                showBoxAds = true;
                break;
            case 2:
                showBoxAds = false;
                break;
            default:
                showBoxAds = adManager.randomBetween(1, 2) == 1;
        }

        // The two layouts contain different views, so each is filled by its own setup method.
        if (showBoxAds) {
            dialog.setContentView(R.layout.custom_exit_dialog);
            setupExitDialogAds(dialog);
        } else {
            dialog.setContentView(R.layout.custom_exit_dialog_banner);
            setupExitDialogNativeAd(dialog);
        }

        Button btnYes = (Button) dialog.findViewById(R.id.button_yes);
        Button btnNo = (Button) dialog.findViewById(R.id.button_no);
        // Yes is handled by ExitDialogButtonListener with tag 0; No gets a listener that also
        // holds the dialog.
        btnYes.setOnClickListener(new ExitDialogButtonListener(this, 0));
        btnNo.setOnClickListener(new ExitDialogClickListener(2, this, dialog));
        dialog.show();
    }

    public final void setupExitDialogAds(Dialog dialog) {
        RelativeLayout dialogAdsFrame = (RelativeLayout) dialog.findViewById(R.id.dialog_ads);
        // The ad box is hidden unless exit ads are on and both the title and button text are
        // present.
        if (AppConfig.exitAdsEnabled) {
            if (AppConfig.exitAdTitle != null && AppConfig.exitAdButton != null) {
                TextView txtTitle = (TextView) dialog.findViewById(R.id.text_ads_title);
                TextView txtBody = (TextView) dialog.findViewById(R.id.text_ads_body);
                LinearLayout boxAds = (LinearLayout) dialog.findViewById(R.id.ads_box);
                txtTitle.setText(AppConfig.exitAdTitle);
                txtBody.setText(AppConfig.exitAdBody);
                // Tag 1 separates the ad box click from the Yes button's tag 0.
                boxAds.setOnClickListener(new ExitDialogButtonListener(this, 1));
            } else {
                dialogAdsFrame.setVisibility(View.GONE);
            }
        } else {
            dialogAdsFrame.setVisibility(View.GONE);
        }
    }

    public final void setupExitDialogNativeAd(Dialog dialog) {
        LinearLayout adLayout = (LinearLayout) dialog.findViewById(R.id.adView);
        FrameLayout adFrame = (FrameLayout) dialog.findViewById(R.id.fl_adplaceholder);

        if (AppConfig.exitAdsEnabled) {
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(AppConfig.nativeAdUnitId, adManager.context);
            // The listener receives the helper and the frame the loaded native ad goes into.
            nativeAdLoader.setNativeAdListener(new NativeAdListener(adManager, adFrame, 3));
            nativeAdLoader.loadAd();
        } else {
            adFrame.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never leaves directly; the exit dialog decides.
        showExitDialog();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_activity_main);

        // Enables the exit menu item shown by onCreateOptionsMenu; Activity_Settings sets this
        // false.
        AppConfig.exitAllowed = true;

        // The helper is given a handler tagged 6 for its callbacks into this activity.
        adManager = new AppHelper(this, new CallbackHandler(this, 6));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.category_wallpaper));

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setVisibility(View.VISIBLE);

        // Tab order matters: GALLERY is index 0 and MESSAGE index 1, the indices that onResume and
        // showCategoryFragment select.
        TabLayout.Tab galleryTab = tabLayout.newTab();
        galleryTab.setText("GALLERY");
        tabLayout.addTab(galleryTab);

        TabLayout.Tab messageTab = tabLayout.newTab();
        messageTab.setText("MESSAGE");
        tabLayout.addTab(messageTab);

        TabSelectedListener tabSelectedListener = new TabSelectedListener(this, 0);
        // TabLayout itself keeps the same tab listener from being added twice.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // The drawer fragment comes from the layout; its container, drawer layout and toggle are
        // filled in from here.
        navigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.fragment_drawer);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        NavigationDrawerFragment fragment = navigationDrawerFragment;
        fragment.containerView = (View) fragment.getActivity().findViewById(R.id.fragment_drawer).getParent();
        fragment.drawerLayout = drawerLayout;
        drawerLayout.setStatusBarBackgroundColor(fragment.getResources().getColor(R.color.myPrimaryDarkColor));
        fragment.drawerToggle = new DrawerToggle(fragment, fragment.getActivity(), fragment.drawerLayout, toolbar);
        // The drawer opens on start only when the user hasn't learned it and there is no saved
        // state.
        if (!fragment.drawerLearned && !fragment.hasSavedState) {
            fragment.drawerLayout.openDrawer(fragment.containerView);
        }
        fragment.drawerLayout.post(new DelayedTask(fragment, 2));
        fragment.drawerLayout.setDrawerListener(fragment.drawerToggle);

        DrawerLayout currentDrawerLayout = navigationDrawerFragment.drawerLayout;
        if (currentDrawerLayout != null && currentDrawerLayout.isDrawerOpen(navigationDrawerFragment.containerView)) {
            navigationDrawerFragment.drawerLayout.closeDrawer(navigationDrawerFragment.containerView);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        DrawerLayout drawerLayout = navigationDrawerFragment.drawerLayout;
        // The menu is inflated only while the drawer is closed; while it is open, the default menu
        // handling runs.
        boolean drawerOpen = drawerLayout != null && drawerLayout.isDrawerOpen(navigationDrawerFragment.containerView);
        if (!drawerOpen) {
            getMenuInflater().inflate(R.menu.main, menu);
            menu.findItem(R.id.menu_exit).setVisible(AppConfig.exitAllowed);
            // Home is always hidden, while menu_exit follows AppConfig.exitAllowed.
            menu.findItem(R.id.menu_home).setVisible(false);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_exit) {
            showExitDialog();
            return true;
        }
        if (id == R.id.menu_home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.menu_shareapp) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // NEW_DOCUMENT gives the share target its own entry in recents.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            String shareText = getResources().getString(R.string.share_app);
            // The text becomes share_app, then the quoted app name on its own line, then the
            // fallback link.
            shareText += "\n\"" + getResources().getString(R.string.app_name) + "\"\n" + AppConfig.fallbackUrl;
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(sendIntent, "Share link!"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // showingNonDefaultTab true selects index 1, otherwise index 0.
        int tabIndex = showingNonDefaultTab ? 1 : 0;
        TabLayout.Tab tabItem = tabLayout.getTabAt(tabIndex);
        if (tabItem != null) {
            tabItem.select();
        }
    }
}
