/*
 * Drives AppHelper's ad flows under Robolectric: banners falling over to a native ad or a house
 * ad, interstitial load retries, and what happens when a full-screen ad cannot show. The static
 * fill flags on BaseAdView, AdLoader and InterstitialAd decide whether a load answers with an ad
 * or with no fill; a test turns a flag on, and tearDown turns all of them off. Load answers are
 * posted to the main looper, so each step idles that looper, or advances its clock, before
 * checking. Every test starts a StubServer through AppRun, and server.overrides changes values the
 * app receives when it next starts.
 */
package com.AngleApp.GoodMorningNightNature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.utils.AppConfig;
import com.app.utils.AppHelper;
import com.app.utils.FullScreenAdCallback;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import callbacks.ActionCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The ad flows of the screens, with the stand-ins answering no fill or, when a test asks, filling. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets a fresh server.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
    }

    @After
    public void tearDown() {
        // The flags are static and live across tests, so a fill left on here would make the next
        // test's loads succeed.
        BaseAdView.fill = false;
        AdLoader.fill = false;
        InterstitialAd.fill = false;
        // a new process holds no loaded ad (loads already asked for answer first)
        shadowOf(Looper.getMainLooper()).idle();
        AppConfig.interstitialAd = null;
        AppConfig.rewardedAd = null;
        server.stop();
    }

    @Test
    public void bannerFallsOverToTheNativeAdThenToTheProvidersHouseBanner() throws Exception {
        // Without a native ad unit in the config, the second step below would have nothing to fall
        // over to.
        server.overrides.put("nativeAdId", "native-unit");
        AppHelper helper = AppRun.startApp().adManager;
        BaseAdView.fill = true;
        // With the banner filling, child 1 of the layout is shown; the next step checks that the
        // same child is hidden when only the native load fills.
        LinearLayout layout = banner(helper);
        assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());

        BaseAdView.fill = false;
        AdLoader.fill = true;
        layout = banner(helper);
        // On a banner failure the native ad goes into the FrameLayout at child 0, whose first
        // child is the NativeAdView.
        FrameLayout container = (FrameLayout) layout.getChildAt(0);
        assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        NativeAdView nativeAd = (NativeAdView) container.getChildAt(0);
        assertEquals("Test Ad", ((TextView) nativeAd.getHeadlineView()).getText().toString());

        // a config without a native ad unit, provider 1: the main screen's banner area shows the
        // exit house ad, its link on a tap
        server.overrides.remove("nativeAdId");
        server.overrides.put("adProvider", 1);
        try {
            NavigationDrawerMain main = AppRun.startApp();
            LinearLayout adLayout = main.findViewById(R.id.adView);
            // The main screen's ad area is filled after startApp returns, so await idles the
            // looper until it becomes visible.
            AppRun.await(() -> adLayout.getVisibility() == View.VISIBLE);
            // The house ad is the last child added to the ad layout.
            TextView house = (TextView) adLayout.getChildAt(adLayout.getChildCount() - 1);
            assertEquals("Nature Wallpapers", house.getText().toString());
            house.performClick();
            assertEquals(AppConfig.exitAdLink, MainRun.started(main).getDataString());
        } finally {
            // adProvider stays set in the static AppConfig after the app read it, so the finally
            // puts it back to 0 even when an assertion fails.
            AppConfig.adProvider = 0;
        }
    }

    /** A banner loaded by the screen's helper into a new ad layout, once its answer came. */
    private static LinearLayout banner(AppHelper helper) throws Exception {
        // Built on the helper's own context; idling the main looper lets the load's answer arrive
        // before the caller looks at the children.
        LinearLayout layout = new LinearLayout(helper.context);
        helper.loadBanner(layout);
        shadowOf(Looper.getMainLooper()).idle();
        return layout;
    }

    @Test
    public void failedInterstitialLoadIsRetriedTwiceFiveSecondsApartThenCleared() throws Exception {
        // Built on the application context with no callback; InterstitialAd.fill is off here, so
        // every load fails.
        AppHelper helper = new AppHelper(RuntimeEnvironment.getApplication());
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        helper.loadInterstitialAd();
        looper.idle();
        // Each failure raises retryCount and schedules the next load 5 seconds later; idleFor(5s)
        // runs it, so the count goes 1, then 2.
        assertEquals(1, helper.retryCount);
        looper.idleFor(Duration.ofSeconds(5));
        assertEquals(2, helper.retryCount);
        looper.idleFor(Duration.ofSeconds(5));
        // the third failure ends it: a fill now comes to nothing
        InterstitialAd.fill = true;
        // No retry is scheduled after the third failure, so 30 seconds of looper time with fill on
        // loads nothing.
        looper.idleFor(Duration.ofSeconds(30));
        assertNull(AppConfig.interstitialAd);

        // a retry that loads keeps the ad and gives the next failures their retries again
        InterstitialAd.fill = false;
        // retryCount is reset by hand so this run starts from 0: the first load fails, and the
        // retry 5 seconds later fills, which stores the ad and sets retryCount back to 0.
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
        // An activity context plus a callback that records position joined to action, so "2x"
        // means position 2 and action "x".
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
        // With fallbackEnabled off the failure calls onAction at once and also starts a new
        // interstitial load, which fills because the flag is on.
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
            // Position 3 is not recorded yet: its action waits until the house dialog is dismissed
            // and the looper idled.
            assertEquals(1, actions.size());
            house.dismiss();
            looper.idle();
            // a rewarded ad that cannot show gives way to the interstitial loaded meanwhile
            new FullScreenAdCallback(helper, 4, "reward", 0).onAdFailedToShowFullScreenContent(error);
            ShadowDialog.getLatestDialog().dismiss();
            looper.idle();
            assertEquals(Arrays.asList("2x", "3y", "4reward"), actions);
        } finally {
            // Both are static switches, restored so later tests run with fallback off and provider
            // 0.
            AppConfig.fallbackEnabled = false;
            AppConfig.adProvider = 0;
        }
    }
}
