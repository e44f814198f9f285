package com.AngleApp.GoodMorningNightNature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.Wallpaper4K;
import service.AdManager;

import com.app.utils.AppConfig;
import com.app.utils.AppHelper;
import com.app.utils.FullScreenAdCallback;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import callbacks.ActionCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** J19: the ad flows of the screens, with the stand-ins answering no fill or, when a test asks, filling. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
    }

    @After
    public void tearDown() {
        BaseAdView.fill = false;
        AdLoader.fill = false;
        InterstitialAd.fill = false;
        RewardedAd.fill = false;
        MaxNativeAdLoader.fill = false;
        // a new process holds no loaded ad (loads already asked for answer first)
        shadowOf(Looper.getMainLooper()).idle();
        AppConfig.interstitialAd = null;
        AppConfig.rewardedAd = null;
        server.stop();
    }

    @Test
    public void categoryRowOpensItsScreenWithoutAndAfterAnInterstitial() throws Exception {
        NavigationDrawerMain main = AppRun.startApp();
        ListView list = main.findViewById(R.id.lsv_allphotos);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // no fill: the banner, the native ad and the house banner (none configured) all stay hidden
        LinearLayout adLayout = main.findViewById(R.id.adView);
        assertEquals(View.GONE, adLayout.getChildAt(0).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.GONE, adLayout.getVisibility());

        // no interstitial yet: the row opens its screen at once (and asks for the next ad)
        InterstitialAd.fill = true;
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppRun.nextStarted(Activity_CategoryItem.class);
        AppRun.await(() -> AppConfig.interstitialAd != null);

        // the loaded interstitial shows first; closing it opens the screen and loads the next one
        Dialog before = ShadowDialog.getLatestDialog();
        list.performItemClick(list.getChildAt(1), 1, 1);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != before && ad.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        InterstitialAd shown = AppConfig.interstitialAd;
        ad.dismiss();
        AppRun.nextStarted(Activity_CategoryItem.class);
        assertEquals("Night", AppConfig.currentTitle);
        AppRun.await(() -> AppConfig.interstitialAd != null && AppConfig.interstitialAd != shown);
    }

    @Test
    public void bannerFallsOverToTheNativeAdThenToTheProvidersHouseBanner() throws Exception {
        AppHelper helper = AppRun.startApp().adManager;
        BaseAdView.fill = true;
        LinearLayout layout = banner(helper);
        assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());

        BaseAdView.fill = false;
        AdLoader.fill = true;
        layout = banner(helper);
        FrameLayout container = (FrameLayout) layout.getChildAt(0);
        assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        NativeAdView nativeAd = (NativeAdView) container.getChildAt(0);
        assertEquals("Test Ad", ((TextView) nativeAd.getHeadlineView()).getText().toString());

        // no native ad unit: provider 1 shows the exit house ad as the banner, its link on a tap
        String nativeAdId = AppConfig.nativeAdId;
        AppConfig.nativeAdId = null;
        AppConfig.adProvider = 1;
        try {
            layout = banner(helper);
            assertEquals(View.VISIBLE, layout.getVisibility());
            TextView house = (TextView) layout.getChildAt(2);
            assertEquals(AppConfig.exitAdTitle, house.getText().toString());
            house.performClick();
            assertEquals(AppConfig.exitAdLink, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        } finally {
            AppConfig.nativeAdId = nativeAdId;
            AppConfig.adProvider = 0;
        }
    }

    /** A banner loaded by the screen's helper into a new ad layout, once its answer came. */
    private static LinearLayout banner(AppHelper helper) throws Exception {
        LinearLayout layout = new LinearLayout(helper.context);
        helper.loadBanner(layout);
        shadowOf(Looper.getMainLooper()).idle();
        return layout;
    }

    @Test
    public void exitDialogShowsTheNativeAdThatLoads() throws Exception {
        server.overrides.put("exitDialogType", 2);
        NavigationDrawerMain main = AppRun.startApp();
        MaxNativeAdLoader.fill = true;
        main.onBackPressed();
        FrameLayout frame = ShadowDialog.getLatestDialog().findViewById(R.id.fl_adplaceholder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertTrue(frame.getChildAt(0) instanceof MaxNativeAdView);
    }

    @Test
    public void rewardUnlocksTheWallpaperOnlyOnceEarned() throws Exception {
        // a new process starts with no reward and no loaded wallpapers
        AppConfig.rewardEarned = false;
        AppConfig.listC.clear();
        AppRun.startApp();
        Activity4KWallpaper grid = Robolectric.buildActivity(Activity4KWallpaper.class).setup().get();
        RecyclerView recycler = grid.findViewById(R.id.recyclerView);
        AppRun.await(() -> AppConfig.listC.size() == 4 && recycler.getChildCount() > 1);
        // the second wallpaper is the VIP one (no ad rows in the grid by default)
        recycler.getChildAt(1).performClick();
        Wallpaper4KDetailsActivity details = AppRun.open(Wallpaper4KDetailsActivity.class, AppRun.nextStarted(Wallpaper4KDetailsActivity.class));
        assertEquals(View.VISIBLE, details.lockedLayout.getVisibility());

        // no rewarded ad: the flow ends in the "reward" action, which unlocks nothing
        RewardedAd.fill = true;
        watch(details);
        assertEquals(View.VISIBLE, details.lockedLayout.getVisibility());
        assertFalse(details.helper.progressDialog.isShowing());

        // the ad loaded meanwhile: watching it earns the reward, closing it unlocks the wallpaper
        AppRun.await(() -> AppConfig.rewardedAd != null);
        watch(details);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, details.lockedLayout.getVisibility());
        assertEquals(View.VISIBLE, details.setButton.getVisibility());
        assertTrue(((Wallpaper4K) AppConfig.listC.get(1)).unlocked);
    }

    /** Taps unlock, then the chooser's Watch button. */
    private static void watch(Wallpaper4KDetailsActivity details) {
        details.findViewById(R.id.btn_wallpaper4k_unlock).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout view = (LinearLayout) shadowOf(chooser).getView();
        view.getChildAt(1).performClick();
        assertFalse(chooser.isShowing());
    }

    @Test
    public void failedInterstitialLoadIsRetriedTwiceFiveSecondsApartThenCleared() throws Exception {
        AppHelper helper = new AppHelper(RuntimeEnvironment.getApplication());
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        helper.loadInterstitialAd();
        looper.idle();
        assertEquals(1, helper.retryCount);
        looper.idleFor(Duration.ofSeconds(5));
        assertEquals(2, helper.retryCount);
        looper.idleFor(Duration.ofSeconds(5));
        // the third failure ends it: a fill now comes to nothing
        InterstitialAd.fill = true;
        looper.idleFor(Duration.ofSeconds(30));
        assertNull(AppConfig.interstitialAd);

        // a retry that loads keeps the ad and gives the next failures their retries again
        InterstitialAd.fill = false;
        helper.retryCount = 0;
        helper.loadInterstitialAd();
        looper.idle();
        InterstitialAd.fill = true;
        looper.idleFor(Duration.ofSeconds(5));
        assertNotNull(AppConfig.interstitialAd);
        assertEquals(0, helper.retryCount);
    }

    @Test
    public void adThatCannotShowFallsBackOnlyWhenEnabledAndTheFlowStillEndsInTheAction() throws Exception {
        List<String> actions = new ArrayList<>();
        AppHelper helper = new AppHelper(Robolectric.buildActivity(Activity.class).setup().get(), new ActionCallback() {
            public void onStart() {
            }

            public void onAction(int position, String action) {
                actions.add(position + action);
            }
        });
        AdError error = new AdError(1, "The ad has already been shown.", MobileAds.ERROR_DOMAIN);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // fallback off: the flow ends at once, and the next interstitial is asked for
        InterstitialAd.fill = true;
        new FullScreenAdCallback(helper, 2, "x", 1).onAdFailedToShowFullScreenContent(error);
        assertEquals(Arrays.asList("2x"), actions);
        looper.idle();
        assertNotNull(AppConfig.interstitialAd);
        AppConfig.fallbackEnabled = true;
        AppConfig.adProvider = 1;
        try {
            // provider 1: the exit house ad shows, and the flow ends when it is closed
            new FullScreenAdCallback(helper, 3, "y", 1).onAdFailedToShowFullScreenContent(error);
            AlertDialog house = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(AppConfig.exitAdTitle, shadowOf(house).getTitle().toString());
            assertEquals(1, actions.size());
            house.dismiss();
            looper.idle();
            // a rewarded ad that cannot show gives way to the interstitial loaded meanwhile
            new FullScreenAdCallback(helper, 4, "reward", 0).onAdFailedToShowFullScreenContent(error);
            ShadowDialog.getLatestDialog().dismiss();
            looper.idle();
            assertEquals(Arrays.asList("2x", "3y", "4reward"), actions);
        } finally {
            AppConfig.fallbackEnabled = false;
            AppConfig.adProvider = 0;
        }
    }

    @Test
    public void slideshowRunsTheSharedInterstitialOnlyWhileItShows() throws Exception {
        ListView list = AppRun.startApp().findViewById(R.id.lsv_allphotos);
        AppRun.await(() -> list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity_CategoryItem items = AppRun.open(Activity_CategoryItem.class, AppRun.nextStarted(Activity_CategoryItem.class));
        AppRun.await(() -> items.recyclerView.getChildCount() > 1);
        items.recyclerView.getChildAt(0).performClick();
        Intent slides = AppRun.nextStarted(SlideImageActivity.class);
        InterstitialAd.fill = true;
        ActivityController<SlideImageActivity> slideshow = Robolectric.buildActivity(SlideImageActivity.class, slides).setup();
        AdManager manager = AdManager.INSTANCE;
        AppRun.await(() -> manager.loaded);
        InterstitialAd ad = manager.ad;
        slideshow.pause();
        assertTrue(manager.stopped);
        assertNull(manager.activity);
        // back on screen it runs again and keeps the ad it has
        slideshow.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.stopped);
        assertEquals(ad, manager.ad);
    }
}
