/*
 * Shows the items of one category in a grid and opens a slide screen for the item the user taps.
 * onCreate builds the toolbar, adds a banner unless ads are off, and picks the grid width from
 * AppConfig.contentType. It then builds the request URL from AppConfig parts and starts a
 * WallpaperLoadTask. setupAdapter, also run from onResume, turns the static
 * AppConfig.categoryItems list into the adapter. openItem hands that same list to the slide
 * screens through AppConfig.slideItems. All data moves through static AppConfig fields, not
 * through intent extras.
 */
package com.app.wallpaper.greetings.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CategoryItemAdapter;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppHelper;
import com.app.utils.AppConfig;
import com.google.android.gms.ads.BaseAdView;
import com.safedk.android.utils.Logger;

import app.listeners.CategoryClickListener;
import app.ui.screen.PeriodicSpanLookup;

import app.wallpaper.WallpaperLoadTask;


public class Activity_CategoryItem extends AppCompatActivity {
    public String categoryName;
    public String categoryTitle;
    public CategoryItemAdapter categoryAdapter;
    public AppHelper adHelper;
    public GridLayoutManager layoutManager;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public int selectedPosition = 0;

    /**
     * Publishes the current category list as the slide list, so the slide screen reads the same
     * items the grid shows, and passes the tapped index as POSITION_ID.
     */
    public static void openItem(Activity_CategoryItem activity, int position) {
        activity.adHelper.getClass();
        AppHelper.setCategories(AppConfig.categoryItems);
        AppConfig.slideItems = AppConfig.categoryItems;
        // "P" opens the image slide screen; any other value, such as "M", opens the message slide
        // screen.
        Intent intent = AppConfig.contentType.equals("P") ? new Intent(activity, SlideImageActivity.class) : new Intent(activity, SlideMesgActivity.class);
        intent.putExtra("POSITION_ID", position);
        safeStartActivity(activity,intent);
    }

    /**
     * Builds a new adapter on each call, replacing any earlier one, and hides the spinner. If
     * AppConfig.categoryItems is null, the activity finishes instead of showing an empty grid.
     */
    public final void setupAdapter() {
        if (AppConfig.categoryItems != null) {
            this.progressBar.setVisibility(View.GONE);
            this.adHelper.checkVip().booleanValue();
            CategoryItemAdapter itemAdapter = new CategoryItemAdapter(this, AppConfig.categoryItems);
            this.categoryAdapter = itemAdapter;
            this.categoryAdapter.clickListener = new CategoryClickListener(this, 2);
            recyclerView.setAdapter(itemAdapter);
            return;
        }
        finish();
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.layout_item_by_category);
        // Resetting this flag hides the exit item that onCreateOptionsMenu shows only while it is
        // true.
        AppConfig.showingAd = false;
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        this.progressBar = progressBar;
        // The spinner shows until setupAdapter hides it.
        progressBar.setVisibility(View.VISIBLE);
        this.adHelper = new AppHelper(this, new CategoryClickListener(this, 0));
        if (!com.app.utils.AppConfig.adsDisabled) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adView);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            this.adHelper.loadBanner(frameLayout, linearLayout);
        }
        setTitle((CharSequence) AppConfig.currentTitle);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Photo content ("P") uses 3 columns and all other content uses 2. A PeriodicSpanLookup is
        // set only when ads are disabled; otherwise every cell takes one span.
        if (AppConfig.contentType.equals("P")) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            this.layoutManager = gridLayoutManager;
            if (AppConfig.adsDisabled) {
                gridLayoutManager.setSpanSizeLookup(new PeriodicSpanLookup(9, 3));
            }
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            this.layoutManager = gridLayoutManager;
            if (AppConfig.adsDisabled) {
                gridLayoutManager.setSpanSizeLookup(new PeriodicSpanLookup(6, 2));
            }
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setHasFixedSize(true);
        // For example, with category id 7 and content type "P", the final URL is baseUrl + apiPath
        // + apiQuery + "&cat_id=7&ctype=P&vip&auto". It is stored in the shared
        // AppConfig.requestUrl.
        AppConfig.requestUrl = AppConfig.baseUrl + AppConfig.apiPath + AppConfig.apiQuery + "&cat_id=" + AppConfig.selectedCategoryId;
        String filters = "&ctype=" + com.app.utils.AppConfig.contentType + "&vip";
        AppConfig.requestUrl = AppConfig.requestUrl + filters + "&auto";
        // The load runs asynchronously, so the spinner made visible above stays up until
        // setupAdapter runs.
        new WallpaperLoadTask(this, new CategoryClickListener(this, 1), 0).execute(new String[]{AppConfig.requestUrl});
    }

    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.menu_exit).setVisible(com.app.utils.AppConfig.showingAd);
        menu.findItem(R.id.menu_home).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Releases the adapter's ad view and clears the reference so the destroyed view is not reused.
     */
    public final void onDestroy() {
        super.onDestroy();
        CategoryItemAdapter itemAdapter = this.categoryAdapter;
        if (itemAdapter != null) {
            BaseAdView baseAdView = itemAdapter.adView;
            if (baseAdView != null) {
                baseAdView.destroy();
                itemAdapter.adView = null;
            }
        }
    }

    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId != R.id.menu_shareapp) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // The shared text is the share_app string, a newline, the app name in double quotes, a
            // newline, then AppConfig.shareUrl.
            intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_app) + "\n\"" + getResources().getString(R.string.app_name) + "\"\n" + com.app.utils.AppConfig.shareUrl);
            safeStartActivity(this,Intent.createChooser(intent, "Share link!"));
            return true;
        }
    }

    public final void onResume() {
        super.onResume();
        // A null list is skipped here, so a resume before the load finishes leaves the spinner
        // showing instead of closing the screen.
        if (AppConfig.categoryItems != null) {
            setupAdapter();
        }
    }

    /**
     * Logs the call, then starts the intent; a null intent is ignored instead of failing.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);

    }

    public final void onBackPressed() {
        super.onBackPressed();
    }
}
