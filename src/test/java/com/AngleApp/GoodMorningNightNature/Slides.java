/*
 * Walks the app as a user does. category selects a tab on NavigationDrawerMain, clicks a row of
 * the category list and opens the Activity_CategoryItem that the click starts. click waits for
 * that screen's grid, clicks one item and returns the intent it starts. next catches any intent,
 * including choosers. RecyclerView holders exist only after layout, so layout forces a full-screen
 * measure and layout pass, and other tests reuse it for their grids.
 */
package com.AngleApp.GoodMorningNightNature;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.CategoryItemAdapter;
import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Test support: main screen -> category grid -> slideshow, as a user goes. */
final class Slides {
    private Slides() {
    }

    /** Selects the tab (0 images, 1 messages), clicks the category row and opens the grid it starts. */
    static Activity_CategoryItem category(NavigationDrawerMain main, int tab, int row) throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // The one-element array lets the await lambda keep the list it found, because a lambda may
        // capture only effectively final locals.
        ListView[] list = new ListView[1];
        // Rows are CategoryItem entries typed P for images and M for messages. Waiting for the
        // tab's type keeps the click off a row left over from the previously shown tab.
        String type = tab == 0 ? "P" : "M";
        AppRun.await(() -> (list[0] = main.findViewById(R.id.lsv_allphotos)).getAdapter() != null
                && list[0].getAdapter().getCount() > row
                && type.equals(((model.CategoryItem) list[0].getAdapter().getItem(row)).type));
        list[0].performItemClick(null, row, row);
        return AppRun.open(Activity_CategoryItem.class, AppRun.nextStarted(Activity_CategoryItem.class));
    }

    /** Waits for this category's items in the grid, clicks the one at index and returns what that starts. */
    static Intent click(Activity_CategoryItem screen, int index, Class<? extends android.app.Activity> next)
            throws InterruptedException {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // The grid counts as ready only when all three hold: its adapter holds the very list
        // AppConfig.categoryItems, that list belongs to selectedCategoryId, and after layout the
        // holder at index exists. A click before that could land on a stale or empty grid.
        AppRun.await(() -> grid.getAdapter() != null && ((CategoryItemAdapter) grid.getAdapter()).items == AppConfig.categoryItems
                && ((model.CatalogItem) AppConfig.categoryItems.get(0)).cid.equals(AppConfig.selectedCategoryId)
                && layout(grid).findViewHolderForAdapterPosition(index) != null);
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
        return AppRun.nextStarted(next);
    }

    static RecyclerView layout(RecyclerView grid) {
        // Exact 1080 by 1920 pixels give the grid room to bind holders. Without this pass,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /** Waits for the next intent the app starts, whatever it opens (a chooser has no component). */
    static Intent next() throws InterruptedException {
        Intent[] next = new Intent[1];
        // Reads the application's shadow rather than one activity's, so starts from any activity
        // are seen. Each read consumes the intent it returns.
        AppRun.await(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
