/*
 * Exercises the wallpaper tools end to end. From the image slideshow it covers the
 * set-as-wallpaper screen (home, lock, both) and the pinch zoom screen. It then covers the 4K
 * wallpaper list, its details screen, the reward unlock, and empty or failed loads.
 * WallpaperShadow records every bitmap set, RewardedAd.fill decides whether a rewarded ad is
 * available, and the StubServer serves data and collects logged events. Static AppConfig state is
 * reset in setUp before startApp, since later screens read it and it would otherwise carry over
 * between tests.
 */
package com.AngleApp.GoodMorningNightNature;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.grid.WallpaperGridFragment;

import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.PinchZoom;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Set as wallpaper, zoom (both from the slideshow), the 4K list, its details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class WallpaperToolsTest {
    /**
     * serveWithoutImages replaces this field, so tearDown stops whichever server is current.
     */
    private StubServer server;
    private NavigationDrawerMain main;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        // as in a new process: nothing earned, no 4K list, no wallpaper set
        AppConfig.rewardEarned = false;
        // listC and wallpapersLoaded hold the 4K list between visits. The second-visit and
        // failed-load checks depend on them starting empty and false.
        AppConfig.listC.clear();
        AppConfig.wallpapersLoaded = false;
        WallpaperShadow.bitmaps.clear();
        main = AppRun.startApp();
    }

    @After
    public void tearDown() {
        // fill is static, so leaving it true would hand the next test an ad.
        RewardedAd.fill = false;
        server.stop();
    }

    /** Main screen -> first category -> its first item -> the image slideshow, then a menu item. */
    private Intent fromSlideshow(int menuItem, Class<? extends Activity> next) throws Exception {
        // Tab 0 is images. The path is its first category, that grid's first item, the slideshow,
        // and then the menu item.
        Activity_CategoryItem items = Slides.category(main, 0, 0);
        SlideImageActivity slides = AppRun.open(SlideImageActivity.class, Slides.click(items, 0, SlideImageActivity.class));
        shadowOf(slides).clickMenuItem(menuItem);
        return AppRun.nextStarted(next);
    }

    /** Picks a row of the Home / Lock / Both question. */
    private static void pick(int row) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, row, row);
    }

    /** Picks a row, waits for the wallpaper to be set and the 2 s to the result dialog: its message. */
    private static String choose(int row) throws InterruptedException {
        pick(row);
        // The bitmap is set asynchronously, so the test waits for the shadow to record one. It
        // then advances the main looper 2 seconds so the delayed result dialog shows.
        AppRun.await(() -> !WallpaperShadow.bitmaps.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        return shadowOf(result).getMessage().toString();
    }

    @Test
    public void setsTheSlideshowImageAsHomeThenLockWallpaper() throws Exception {
        SetAsWallpaperActivity screen = AppRun.open(SetAsWallpaperActivity.class,
                fromSlideshow(R.id.menu_setaswallaper, SetAsWallpaperActivity.class));
        ImageView crop = screen.cropImageView.findViewById(R.id.ImageView_image);
        // The crop view's inner image must hold a drawable before Set is pressed, or there is
        // nothing to crop.
        AppRun.await(() -> crop.getDrawable() != null);

        screen.findViewById(R.id.button_set).performClick();
        assertEquals("Wallpaper was Set to Home Screen Successfully", choose(0));
        assertFalse(screen.progressDialog.isShowing());
        // home: stretched to the screen; the lock screen untouched
        Bitmap home = WallpaperShadow.bitmaps.get(FLAG_SYSTEM);
        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        // Home must get a bitmap with exactly the display's pixel width and height, whatever the
        // image size.
        assertEquals(metrics.widthPixels, home.getWidth());
        assertEquals(metrics.heightPixels, home.getHeight());
        assertNull(WallpaperShadow.bitmaps.get(FLAG_LOCK));

        screen.findViewById(R.id.button_set).performClick();
        assertEquals("Wallpaper was set to Lock Screen Successfully", choose(1));
        // On the second press, lock, the home bitmap must be the very same object as before. The
        // lock bitmap has the crop's width rather than the screen's.
        assertSame(home, WallpaperShadow.bitmaps.get(FLAG_SYSTEM));
        assertEquals(screen.cropImageView.getCroppedImage().getWidth(), WallpaperShadow.bitmaps.get(FLAG_LOCK).getWidth());
        // Back runs the back ad flow (no ad), whose "back" closes the screen
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void zoomButtonsAndPinchScaleTheImageWithinLimits() throws Exception {
        PinchZoom screen = AppRun.open(PinchZoom.class, fromSlideshow(R.id.menu_zoom, PinchZoom.class));
        ImageView image = screen.findViewById(R.id.imageView);
        AppRun.await(() -> image.getDrawable() != null);
        ZoomControls zoom = screen.findViewById(R.id.zoomControls);
        // ZoomControls hold zoom-out at child 0 and zoom-in at child 1.
        View in = zoom.getChildAt(1);
        View out = zoom.getChildAt(0);

        // One zoom-in press takes the scale from 1 to 1.25. Two zoom-out presses end at 1, not
        // below, so 1 is the lower limit.
        in.performClick();
        assertEquals(1.25f, image.getScaleX(), 0.001f);
        out.performClick();
        out.performClick();
        assertEquals(1f, image.getScaleX(), 0.001f);

        // two fingers 300 px apart spread to 350 (the pinch starts) and 400 px: scaled by 400/350
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 1, 300));
        // POINTER_DOWN for the second pointer carries its index, 1, in the action's pointer-index
        // bits. Both down events use span 300.
        image.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 300));
        image.dispatchTouchEvent(touch(t + 10, MotionEvent.ACTION_MOVE, 2, 350));
        image.dispatchTouchEvent(touch(t + 20, MotionEvent.ACTION_MOVE, 2, 400));
        assertEquals(400f / 350f, image.getScaleY(), 0.001f);
        // Ten more presses are enough to reach the upper limit, which the assert pins at 5.
        for (int i = 0; i < 10; i++) {
            in.performClick();
        }
        assertEquals(5f, image.getScaleX(), 0.001f);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /**
     * Builds an event whose pointers sit on y 500, placed symmetrically about x 500 so that their
     * distance equals span. For example, span 300 puts them at x 350 and x 650. Pointer ids equal
     * their indices, the down time and event time are both t, and pressure and size are 1.
     */
    private static MotionEvent touch(long t, int action, int pointers, float span) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? 500 - span / 2 : 500 + span / 2;
            coords[i].y = 500;
        }
        return MotionEvent.obtain(t, t, action, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void withoutAnImageBothScreensLogAndClose() throws Exception {
        // Built with no intent extras, both screens have no image and must finish at once. Each
        // logs a NULL event to the server, and the wait accepts the two labels in either order.
        SetAsWallpaperActivity set = Robolectric.buildActivity(SetAsWallpaperActivity.class).setup().get();
        PinchZoom zoom = Robolectric.buildActivity(PinchZoom.class).setup().get();
        assertTrue(set.isFinishing());
        assertTrue(zoom.isFinishing());
        AppRun.await(() -> server.events.stream().filter(e -> String.valueOf(e.get("lbl")).matches("mImguri_NULL|mZoomImg_NULL")).count() == 2);
    }

    /** Home screen "wallpaper" -> the 4K screen, its grid filled from the server. */
    private RecyclerView open4KGrid() throws Exception {
        // Each call opens a new Activity_Home and 4K screen. The grid must show the four served
        // wallpapers and is laid out so that holders exist.
        Activity_Home home = AppRun.open(Activity_Home.class, new Intent(RuntimeEnvironment.getApplication(), Activity_Home.class));
        home.findViewById(R.id.button_wallpaper).performClick();
        Activity4KWallpaper screen = AppRun.open(Activity4KWallpaper.class, AppRun.nextStarted(Activity4KWallpaper.class));
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        AppRun.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        return Slides.layout(grid);
    }

    @Test
    public void fourKListOpensTheChosenWallpaperAndShowsItOnceOnTheNextVisit() throws Exception {
        RecyclerView grid = open4KGrid();
        // Item 3, the fourth, must open details with POSITION 3, imgType other and the whole list
        // of four. The action bar shows its title.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent details = AppRun.nextStarted(Wallpaper4KDetailsActivity.class);
        assertEquals(3, details.getIntExtra("POSITION", -1));
        assertEquals("other", details.getStringExtra("imgType"));
        assertEquals(4, ((java.util.List<?>) details.getSerializableExtra("array")).size());
        Wallpaper4KDetailsActivity screen = AppRun.open(Wallpaper4KDetailsActivity.class, details);
        assertEquals("Wallpaper 4", screen.getSupportActionBar().getTitle());
        // This item is not locked, so its set button shows at once.
        assertEquals(View.VISIBLE, screen.setButton.getVisibility());

        // back on Home, "wallpaper" again: the list it has, nothing loaded on top of it
        RecyclerView again = open4KGrid();
        assertEquals(View.GONE, again.getRootView().findViewById(R.id.relativeLayoutLoadMore).getVisibility());
        // Four entries, not eight, shows that the cached list was reused rather than appended to.
        assertEquals(4, AppConfig.listC.size());
    }

    private WallpaperGridFragment open4KPage() throws Exception {
        Activity4KWallpaper screen = AppRun.open(Activity4KWallpaper.class, new Intent(RuntimeEnvironment.getApplication(), Activity4KWallpaper.class));
        // The 4K screen's first fragment is its grid page. The wait ends when the empty view
        // shows, which both a failed load and an empty list reach.
        WallpaperGridFragment page = (WallpaperGridFragment) screen.getSupportFragmentManager().getFragments().get(0);
        AppRun.await(() -> page.noItemView.getVisibility() == View.VISIBLE);
        return page;
    }

    /** Restarts the app against a server with the given 4K list (or the usual one) and no images. */
    private void serveWithoutImages(String wallpapers) throws Exception {
        // Copies only the three JSON files into a new temporary directory, so no image is served.
        // The 4K list is optionally overwritten with the given text. A new StubServer then starts
        // on a free port (0), app.server is pointed at it, and the app is restarted so it reads
        // the new base.
        File data = Files.createTempDirectory("stub").toFile();
        for (String name : new String[] {"config.json", "catalog.json", "wallpapers4k.json"}) {
            Files.copy(new File("stubs/server/data", name).toPath(), new File(data, name).toPath());
        }
        if (wallpapers != null) {
            Files.write(new File(data, "wallpapers4k.json").toPath(), wallpapers.getBytes());
        }
        server.stop();
        server = new StubServer(data, 0).start();
        System.setProperty("app.server", server.base());
        AppRun.startApp();
    }

    @Test
    public void failedOrEmptyFourKLoadShowsTheEmptyView() throws Exception {
        // the server is gone: the empty view, the loading row stays
        server.stop();
        WallpaperGridFragment page = open4KPage();
        // After a failed load, loadMoreLayout stays visible and wallpapersLoaded stays false.
        assertEquals(View.VISIBLE, page.loadMoreLayout.getVisibility());
        assertFalse(AppConfig.wallpapersLoaded);

        // the server's 4K list is empty: loaded, nothing in the grid
        serveWithoutImages("{\"4K_WALLPAPER\": []}");
        page = open4KPage();
        assertEquals(View.GONE, page.loadMoreLayout.getVisibility());
        assertTrue(AppConfig.wallpapersLoaded);
        assertEquals(0, page.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void wallpaperThatFailsToLoadIsNotSet() throws Exception {
        // With no images served, the chosen wallpaper cannot load. After picking home, the
        // progress dialog shows and then closes, an Image_Load_Failed event reaches the server,
        // and no bitmap is recorded.
        serveWithoutImages(null);
        open4KGrid().findViewHolderForAdapterPosition(0).itemView.performClick();
        Wallpaper4KDetailsActivity screen = AppRun.open(Wallpaper4KDetailsActivity.class, AppRun.nextStarted(Wallpaper4KDetailsActivity.class));
        screen.setButton.performClick();
        pick(0);
        assertTrue(screen.progressDialog.isShowing());
        AppRun.await(() -> !screen.progressDialog.isShowing());
        AppRun.await(() -> server.events.stream().anyMatch(e -> "Image_Load_Failed".equals(e.get("lbl"))));
        assertTrue(WallpaperShadow.bitmaps.isEmpty());
    }

    @Test
    public void vipWallpaperUnlocksByRewardThenIsSetOnBothScreens() throws Exception {
        open4KGrid().findViewHolderForAdapterPosition(1).itemView.performClick();
        Wallpaper4KDetailsActivity screen = AppRun.open(Wallpaper4KDetailsActivity.class, AppRun.nextStarted(Wallpaper4KDetailsActivity.class));
        // Item 1 is locked: lockedLayout shows and the set button stays hidden until a reward is
        // earned.
        assertEquals(View.VISIBLE, screen.lockedLayout.getVisibility());
        assertEquals(View.GONE, screen.setButton.getVisibility());

        // no rewarded ad yet: the flow ends, the wallpaper stays locked (and the next ad is loaded)
        RewardedAd.fill = true;
        Button unlock = screen.findViewById(R.id.btn_wallpaper4k_unlock);
        unlock.performClick();
        watch();
        assertEquals(View.VISIBLE, screen.lockedLayout.getVisibility());
        // the rewarded ad is shown and closed: unlocked
        unlock.performClick();
        watch();
        RewardedAd.fill = false; // the next ad, loaded when this one closes, is not kept
        // Closing the shown ad's dialog and idling the main looper lets the close callback run,
        // after which the item is unlocked.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.lockedLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.setButton.getVisibility());

        screen.setButton.performClick();
        // Row 2 is both screens. The same bitmap object must be recorded for home and lock, and
        // the progress dialog must be closed.
        assertEquals("Wallpaper was Set Successfully", choose(2));
        assertFalse(screen.progressDialog.isShowing());
        assertSame(WallpaperShadow.bitmaps.get(FLAG_SYSTEM), WallpaperShadow.bitmaps.get(FLAG_LOCK));

        screen.onBackPressed();
        // Finishing follows the back press only after the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /** The reward chooser's "Watch" button. */
    private static void watch() {
        // findViewsWithText matches case-insensitive substrings, so several views can match, and
        // index 1 is taken as the button. The looper idle afterwards runs the ad callbacks the
        // click triggers.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "Watch", View.FIND_VIEWS_WITH_TEXT);
        found.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
