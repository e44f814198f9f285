/*
 * Exercises the image slideshow opened from the Morning category's grid. open reaches a page from
 * a fresh main screen and waits for its image, and the menu helpers select items and read their
 * visibility and icon. Tests cover favourites, help, share, save, wallpaper and zoom, timed auto
 * play, the rewarded unlock of the VIP page, shake paging, suggestions and the interstitial shown
 * on back. The rewarded and interstitial fill flags are static, so they are reset after each test.
 */
package com.AngleApp.GoodMorningNightNature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.PinchZoom;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import service.FavoriteDbHelper;
import stubserver.StubServer;

/** The image slideshow of the Morning category (img1 plain, img2 VIP, img3 auto image with overlay). */
@RunWith(RobolectricTestRunner.class)
public class SlideImageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
    }

    @After
    public void tearDown() {
        RewardedAd.fill = false;
        InterstitialAd.fill = false;
        server.stop();
    }

    /** From the main screen: the Morning row, then its grid item at index; waits for that page's image. */
    private static SlideImageActivity open(int index) throws Exception {
        // Row 0 of the category list is touched, then grid item index, and the intent that starts
        // the slideshow is returned.
        Intent intent = Slides.click(Slides.category(AppRun.startApp(), 0, 0), index, SlideImageActivity.class);
        SlideImageActivity slides = AppRun.open(SlideImageActivity.class, intent);
        // Waits for the options menu and for the page tagged with index to have its progress view
        // gone.
        AppRun.await(() -> slides.menu != null && slides.viewPager.findViewWithTag(index) != null
                && slides.viewPager.findViewWithTag(index).findViewById(R.id.page_progress).getVisibility() == View.GONE);
        return slides;
    }

    private static void menu(SlideImageActivity slides, int id) {
        // Calls onOptionsItemSelected directly instead of clicking, so a hidden item is handled
        // too.
        slides.onOptionsItemSelected(slides.menu.findItem(id));
    }

    private static boolean shown(SlideImageActivity slides, int id) {
        return slides.menu.findItem(id).isVisible();
    }

    private static int icon(SlideImageActivity slides, int id) {
        // The drawable resource id Robolectric recorded when the icon was created.
        return shadowOf(slides.menu.findItem(id).getIcon()).getCreatedFromResId();
    }

    @Test
    public void showsTheImageTogglesFavouriteAndHelpAndSharesIt() throws Exception {
        SlideImageActivity slides = open(0);
        ImageView image = slides.viewPager.findViewWithTag(0).findViewById(R.id.image);
        // A positive bitmap width shows the image was decoded into the page.
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0);
        // A helper on the favourites database, used to check what the menu item stored.
        FavoriteDbHelper db = new FavoriteDbHelper(slides, 0);
        menu(slides, R.id.menu_fav);
        assertEquals("Morning", ((model.CatalogItem) db.getFavoritesByUrl("img1.png").get(0)).catName);
        assertEquals(R.drawable.ic_fav_hover, icon(slides, R.id.menu_fav));
        // A second toggle removes the row and restores the outline icon.
        menu(slides, R.id.menu_fav);
        assertEquals(0, db.getFavoritesByUrl("img1.png").size());
        assertEquals(R.drawable.ic_fav_outline, icon(slides, R.id.menu_fav));

        ViewGroup help = slides.findViewById(R.id.fl_help);
        menu(slides, R.id.menu_help);
        // The first help toggle adds one view to fl_help and the second removes it.
        assertEquals(1, help.getChildCount());
        menu(slides, R.id.menu_help);
        assertEquals(0, help.getChildCount());

        menu(slides, R.id.menu_share);
        // The share is a chooser around an image/jpeg send of the saved image's URI.
        Intent share = Slides.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertEquals(slides.savedUri, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void autoImageShowsItsOverlayAndItsPageIsSavedForWallpaperAndZoom() throws Exception {
        SlideImageActivity slides = open(2);
        View page = slides.viewPager.findViewWithTag(2);
        TextView top = page.findViewById(R.id.img_headlineTop);
        // The overlay sits above or below the image: the top headline is used if its parent is
        // visible, otherwise the bottom one.
        TextView headline = ((View) top.getParent()).getVisibility() == View.VISIBLE ? top : page.findViewById(R.id.img_headlineBottom);
        assertEquals(View.VISIBLE, ((View) headline.getParent()).getVisibility());
        assertEquals("Good Morning", headline.getText().toString());

        menu(slides, R.id.menu_save);
        // Saving runs asynchronously and sets savedUri when it completes.
        AppRun.await(() -> slides.savedUri != null);
        assertNotNull(slides.getContentResolver().openInputStream(slides.savedUri));
        menu(slides, R.id.menu_setaswallaper);
        assertNotNull(AppRun.nextStarted(SetAsWallpaperActivity.class).getParcelableExtra("WALLPAPER_IMAGE_URI"));
        menu(slides, R.id.menu_zoom);
        assertEquals(slides.savedUri, AppRun.nextStarted(PinchZoom.class).getParcelableExtra("ZOOM_IMAGE_URI"));
    }

    @Test
    public void autoPlayAdvancesEveryFiveSecondsAndStopsOnTheLastImage() throws Exception {
        SlideImageActivity slides = open(0);
        // While playing, the save item is hidden.
        menu(slides, R.id.menu_play);
        assertTrue(slides.autoPlaying);
        assertFalse(shown(slides, R.id.menu_save));
        // Each 5-second idle moves one page: 0 to 1, then 1 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, slides.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, slides.viewPager.getCurrentItem());
        // Reaching page 2, the last of three, stops playback and brings back the play icon and
        // save.
        assertFalse(slides.autoPlaying);
        assertEquals(R.drawable.ic_play, icon(slides, R.id.menu_play));
        assertTrue(shown(slides, R.id.menu_save));
        // Another 10 seconds leave it on page 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, slides.viewPager.getCurrentItem());
        // on the last image it does not start
        menu(slides, R.id.menu_play);
        assertFalse(slides.autoPlaying);
    }

    @Test
    public void lockedVipImageShowsOnlyTheVipItemUntilARewardIsEarned() throws Exception {
        SlideImageActivity slides = open(1);
        assertTrue(shown(slides, R.id.menu_vip));
        // A locked page hides save, share and wallpaper.
        assertFalse(shown(slides, R.id.menu_save) || shown(slides, R.id.menu_share) || shown(slides, R.id.menu_setaswallaper));
        // a rewarded ad ready, as the start-up preload leaves it
        RewardedAd.fill = true;
        // The rewarded ad is loaded directly so AppConfig holds one before the VIP item is used.
        slides.helper.loadRewardedAd();
        AppRun.await(() -> AppConfig.rewardedAd != null);
        menu(slides, R.id.menu_vip);
        // the chooser's button shows the ad, which grants the reward; closing the ad ends the flow
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        AppRun.await(() -> server.events.stream().anyMatch(e -> "onUserEarnedReward".equals(e.get("act"))));
        // Earning the reward alone does not unlock the page; the VIP item stays until the ad
        // closes.
        assertTrue(shown(slides, R.id.menu_vip));
        RewardedAd.fill = false; // the next ad requested after this one finds none
        ShadowDialog.getLatestDialog().dismiss();
        AppRun.await(() -> !shown(slides, R.id.menu_vip));
        assertTrue(shown(slides, R.id.menu_save));
    }

    /**
     * Depth-first search that checks a view's children before the view itself and returns the
     * first Button found, or null when there is none.
     */
    private static View button(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof Button ? view : null;
    }

    @Test
    public void shakeSuggestionAndBackWithItsAd() throws Exception {
        SlideImageActivity slides = open(0);
        // a shake within 200 ms of the last counts for nothing; then one moves a page on, the next holds
        SensorEventBuilder shake = SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{14, 0, 0});
        // pages records the current item after each of the four events.
        int[] pages = new int[4];
        for (int i = 0; i < 4; i++) {
            // The first event's last shake time is now, so it falls inside the 200 ms window; the
            // other three are timed from 0.
            slides.lastShakeTime = i == 0 ? System.currentTimeMillis() : 0;
            slides.onSensorChanged(shake.build());
            pages[i] = slides.viewPager.getCurrentItem();
        }
        // Trace: shake 0 is ignored on page 0, shake 1 moves to 1, shake 2 holds, shake 3 moves to
        // 2.
        assertArrayEquals(new int[]{0, 1, 1, 2}, pages);

        assertTrue(shown(slides, R.id.menu_suggest));
        menu(slides, R.id.menu_suggest);
        RecyclerView row = slides.findViewById(R.id.rv_suggest_today);
        AppRun.await(() -> row.findViewHolderForAdapterPosition(1) != null);
        // Touching suggestion 1 starts a slideshow at POSITION_ID 1 and puts its image at
        // AppConfig.imageUrls[1].
        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, AppRun.nextStarted(SlideImageActivity.class).getIntExtra("POSITION_ID", -1));
        assertEquals("img5.png", AppConfig.imageUrls[1]);

        InterstitialAd.fill = true;
        // An interstitial is loaded first so that back has one to show.
        slides.helper.loadInterstitialAd();
        AppRun.await(() -> AppConfig.interstitialAd != null);
        slides.onBackPressed();
        AppRun.await(() -> ShadowDialog.getLatestDialog().isShowing());
        // While the ad shows, back has not yet finished the screen.
        assertFalse(slides.isFinishing());
        // Fill is off before dismissal, so any load after it gets no ad.
        InterstitialAd.fill = false;
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the ad completes the back press, and the slideshow finishes.
        AppRun.await(slides::isFinishing);
    }
}
