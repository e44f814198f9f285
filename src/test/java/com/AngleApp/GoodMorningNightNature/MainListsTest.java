/*
 * Drives the main screen's lists against the StubServer: the category list with its interstitial
 * flow, the latest grid where VIP items need a rewarded unlock, the favourites grid filled by the
 * slideshow's favourite item, and a category load that fails. setUp clears the static AppConfig
 * state that would carry over within one process before starting the app, and tearDown turns ad
 * fill off again. The helpers click a grid item by item index while skipping ad cells, then open
 * the slideshow that click started to read its page and VIP state.
 */
package com.AngleApp.GoodMorningNightNature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import adapters.BannerGridAdapter;
import app.ui.screen.FavoriteFragment;
import app.ui.screen.LatestFragment;
import model.CatalogItem;
import stubserver.StubServer;

/** Category list, latest, favourites, and a failed load. */
@RunWith(RobolectricTestRunner.class)
public class MainListsTest {
    private StubServer server;
    private NavigationDrawerMain main;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        // a new process shows pictures, has nothing unlocked and no ad loaded yet
        AppConfig.contentType = "P";
        AppConfig.rewardedItems.clear();
        AppConfig.interstitialAd = null;
        main = AppRun.startApp();
    }

    @After
    public void tearDown() {
        // Fill is a static flag, so leaving it on would let ads load in later tests.
        InterstitialAd.fill = false;
        AppConfig.interstitialAd = null;
        server.stop();
    }

    @Test
    public void categoryRowRunsTheAdFlowThenOpensThatCategory() throws Exception {
        InterstitialAd.fill = true;
        ListView list = main.findViewById(R.id.lsv_allphotos);
        // The list fills asynchronously; the wait holds until all three categories from the server
        // are in the adapter.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // no fill, no native ad unit, no house banner configured: the banner area stays hidden
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        // no ad loaded yet: the category opens at once, and an ad is loaded for the next click
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The first click starts the category screen at once, and an ad is loaded into AppConfig
        // afterwards.
        AppRun.nextStarted(Activity_CategoryItem.class);
        AppRun.await(() -> AppConfig.interstitialAd != null);

        // With an ad now held, the second click shows it as a dialog and starts nothing until it
        // is dismissed.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(MainRun.started(main));
        // The ad shown is kept so that the wait below can tell a fresh load from it by identity.
        InterstitialAd shown = AppConfig.interstitialAd;
        ad.dismiss();
        Intent items = AppRun.nextStarted(Activity_CategoryItem.class);
        // Dismissing the ad starts the category screen for row 1 and loads a new ad.
        AppRun.await(() -> AppConfig.interstitialAd != null && AppConfig.interstitialAd != shown);
        assertEquals("2", AppConfig.selectedCategoryId);
        assertEquals("Night", AppConfig.currentTitle);
        assertEquals("P", AppConfig.contentType);
        // Opening the category screen builds the request URL from the selected id and the content
        // type.
        AppRun.open(Activity_CategoryItem.class, items);
        assertTrue(AppConfig.requestUrl.contains("&cat_id=2&ctype=P"));
    }

    @Test
    public void latestVipItemAsksForARewardOthersOpenAtOnce() throws Exception {
        LatestFragment latest = openLatest();
        // newest first: item 0 is free, item 1 is VIP
        assertEquals(8, AppConfig.latestItems.size());
        // A vip value of 1 marks the locked item.
        assertEquals(1, ((CatalogItem) AppConfig.latestItems.get(1)).vip);
        click(latest.recyclerView, latest.adapter, 0);
        slideshowAt(0);

        click(latest.recyclerView, latest.adapter, 1);
        assertNull(MainRun.started(main));
        // The reward prompt is the latest alert dialog; touching child 1 of its view accepts the
        // reward.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) shadowOf(ask).getView()).getChildAt(1).performClick();
        AppRun.await(() -> true);
        // The slideshow's list is the latest list itself, the same instance.
        assertSame(AppConfig.latestItems, AppConfig.allImages);
        // the slideshow shows it unlocked, and so does the next click, for this session
        assertFalse(slideshowAt(1));
        click(latest.recyclerView, latest.adapter, 1);
        slideshowAt(1);
    }

    @Test
    public void favouritesListWhatTheSlideshowStored() throws Exception {
        MainRun.row(main, 5);
        FavoriteFragment favorites = (FavoriteFragment) main.currentFragment;
        // Nothing is stored yet, so the favourites show their empty view.
        assertEquals(View.VISIBLE, favorites.emptyView.getVisibility());

        LatestFragment latest = openLatest();
        click(latest.recyclerView, latest.adapter, 2);
        ActivityController<SlideImageActivity> slides = Robolectric.buildActivity(SlideImageActivity.class, MainRun.started(main)).setup();
        // The slideshow's favourite menu item stores the item; the activity is then run through
        // its full teardown.
        shadowOf(slides.get()).clickMenuItem(R.id.menu_fav);
        slides.pause().stop().destroy();

        // Opening the favourites row again reloads them from storage.
        MainRun.row(main, 5);
        FavoriteFragment stored = (FavoriteFragment) main.currentFragment;
        assertEquals(View.INVISIBLE, stored.emptyView.getVisibility());
        assertEquals(((CatalogItem) AppConfig.latestItems.get(2)).images, ((CatalogItem) stored.items.get(0)).images);
        click(stored.recyclerView, stored.adapter, 0);
        // the click records a reward row with no title or url; the slideshow's VIP check passes over it
        slideshowAt(0);
        assertSame(stored.items, AppConfig.allImages);
    }

    @Test
    public void failedCategoryLoadIsRetriedLoggedAndClosesTheScreen() throws Exception {
        // The base URL is static, so it is saved here and put back once the screen has closed, for
        // the event wait below and for later tests.
        String base = AppConfig.baseUrl;
        // the content host stops answering; the event log still reaches the server
        AppConfig.baseUrl = "http://127.0.0.1:1";
        main.tabLayout.getTabAt(1).select();
        // Selecting the MESSAGE tab starts a category load; once it has failed, the main screen
        // finishes.
        AppRun.await(() -> main.isFinishing());
        AppConfig.baseUrl = base;
        AppRun.await(() -> server.events.stream().anyMatch(e -> "Fragment_Category".equals(e.get("cat"))
                && "LoadCategory_Failed".equals(e.get("lbl"))));
        // the first load and its retry each logged their error
        assertEquals(2, server.events.stream().filter(e -> "LoadCategory".equals(e.get("cat"))).count());
    }

    /**
     * Opens the recent row and waits for its adapter, which appears once the latest items have
     * loaded.
     */
    private LatestFragment openLatest() throws InterruptedException {
        MainRun.row(main, 0);
        LatestFragment latest = (LatestFragment) main.currentFragment;
        AppRun.await(() -> latest.adapter != null);
        return latest;
    }

    /** Touches the grid cell that shows item index (ad rows skipped). */
    private static void click(androidx.recyclerview.widget.RecyclerView grid, BannerGridAdapter adapter, int index)
            throws InterruptedException {
        int position = 0;
        // Walks adapter positions from 0 until a non-ad position maps to the item index; the index
        // must be shown by the adapter, since the loop has no upper bound.
        while (adapter.isAdPosition(position) || adapter.itemIndex(position) != index) {
            position++;
        }
        // cell waits until the view holder at that position is laid out before it is clicked.
        MainRun.cell(grid, position).performClick();
        AppRun.await(() -> true);
    }

    /** Opens the slideshow the click started at index, then closes it; true when it offers the VIP unlock. */
    private boolean slideshowAt(int index) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each click's intent
        // is read once.
        Intent intent = MainRun.started(main);
        assertEquals(SlideImageActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SlideImageActivity> slides = Robolectric.buildActivity(SlideImageActivity.class, intent)
                .setup();
        // The slideshow must open on the clicked index.
        assertEquals(index, slides.get().viewPager.getCurrentItem());
        // The VIP menu item is visible while the shown item is still locked.
        boolean locked = slides.get().menu.findItem(R.id.menu_vip).isVisible();
        slides.pause().stop().destroy();
        return locked;
    }
}
