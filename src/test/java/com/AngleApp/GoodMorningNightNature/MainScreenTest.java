/*
 * Covers the main screen's navigation and its side screens under Robolectric, with each test
 * starting the app against a fresh StubServer. Tests switch between the category tabs and every
 * drawer row, check the intents built by rate and share, drive the exit dialog through its ad box
 * and No and Yes buttons, and compare the text and loaded HTML of settings, privacy and about with
 * the app's assets. An exit through System.exit is caught by a temporary SecurityManager that
 * turns it into an exception, and native ad fill is turned off after each test.
 */
package com.AngleApp.GoodMorningNightNature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.Activity_Privacy;
import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.ui.screen.AboutFragment;
import app.ui.screen.CategoryFragment;
import app.ui.screen.FavoriteFragment;
import app.ui.screen.LatestFragment;
import drawer.DrawerAdapter;
import model.CategoryItem;
import stubserver.StubServer;

/** Main screen (drawer, tabs, menu), exit dialog, settings, privacy, about, rate and share. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private StubServer server;
    private NavigationDrawerMain main;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        main = AppRun.startApp();
    }

    @After
    public void tearDown() {
        MaxNativeAdLoader.fill = false;
        server.stop();
    }

    @Test
    public void drawerTabsAndMenuReachEveryPart() throws Exception {
        // the MESSAGE tab lists the message categories; the drawer's category row the picture
        // ones with MESSAGE still highlighted, so touching MESSAGE again lists the messages again
        main.tabLayout.getTabAt(1).select();
        // Tab 1 lists the two message categories, whose type is M.
        AppRun.await(() -> list().getAdapter() != null && list().getAdapter().getCount() == 2);
        assertEquals("M", ((CategoryItem) list().getAdapter().getItem(0)).type);
        MainRun.row(main, 1);
        // The drawer's category row shows the picture-category fragment, tagged fragment_category.
        assertEquals("fragment_category", main.currentFragment.getTag());
        main.tabLayout.getTabAt(1).select();
        AppRun.await(() -> "fragment_category_mesg".equals(main.currentFragment.getTag()) && list().getAdapter() != null);
        assertEquals("M", ((CategoryItem) list().getAdapter().getItem(0)).type);
        main.tabLayout.getTabAt(0).select();
        AppRun.await(() -> "fragment_category".equals(main.currentFragment.getTag()));

        // rows 0-5: recent, category, settings, privacy, about, favourites
        Class<?>[] shows = {LatestFragment.class, CategoryFragment.class, Activity_Settings.class,
                Activity_Privacy.class, AboutFragment.class, FavoriteFragment.class};
        for (int row = 0; row < shows.length; row++) {
            MainRun.row(main, row);
            // DrawerAdapter.selected follows the row just touched.
            assertEquals(row, ((DrawerAdapter) main.navigationDrawerFragment.drawerList.getAdapter()).selected);
            // Rows that open an activity leave an intent, while rows that swap a fragment leave
            // none, so the check falls back to the current fragment's class.
            Intent next = MainRun.started(main);
            assertEquals(shows[row].getName(), next != null ? next.getComponent().getClassName()
                    : main.currentFragment.getClass().getName());
        }
        // After the loop the favourites fragment is shown and the tab bar is hidden.
        assertEquals(View.GONE, main.tabLayout.getVisibility());
        // back from another screen, the tab that onResume reselects leaves the favourites shown
        main.onResume();
        assertTrue(main.currentFragment instanceof FavoriteFragment);
        MainRun.row(main, 6); // rate app
        // Without activity checking, the store URL's intent is simply recorded as started.
        assertEquals(AppConfig.storeUrl, MainRun.started(main).getDataString());

        // share app: a chooser around the share text
        shadowOf(main).clickMenuItem(R.id.menu_shareapp);
        // The started intent is a chooser, and the send intent sits in its EXTRA_INTENT.
        Intent send = MainRun.started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share text: the share string, a newline, the app name in quotes, a newline, then the
        // fallback URL.
        assertEquals(main.getString(R.string.share_app) + "\n\"" + main.getString(R.string.app_name) + "\"\n"
                + AppConfig.fallbackUrl, send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(main).clickMenuItem(R.id.menu_exit);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateAppFallsBackToTheWebPageWithoutAStore() throws Exception {
        // With activity checking on, only intents that resolve can start, and only the web intent
        // is given a ResolveInfo, so the rate row must fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.fallbackUrl));
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        MainRun.row(main, 6);
        assertEquals(AppConfig.fallbackUrl, MainRun.started(main).getDataString());
    }

    @Test
    public void exitDialogBoxNoAndYesWithALargeCache() throws Exception {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ad box shows the configured exit ad title and opens the exit ad link.
        assertEquals(AppConfig.exitAdTitle, MainRun.text(dialog.findViewById(R.id.ads_box), R.id.text_ads_title));
        dialog.findViewById(R.id.ads_box).performClick();
        assertEquals(AppConfig.exitAdLink, MainRun.started(main).getDataString());
        dialog.findViewById(R.id.button_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // over 200 MB the image cache is emptied first, then the app exits (the exit is trapped).
        // Glide, started in an earlier test's application, is made to start again in this one's.
        Glide.tearDown();
        main.onBackPressed();
        File cache = new File(main.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        File big = new File(cache, "big");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 201 << 20 bytes is 201 MB, just over the 200 MB limit; setLength gives the file that
            // size without the test writing any data.
            file.setLength(201L << 20);
        }
        assertExits(ShadowDialog.getLatestDialog().findViewById(R.id.button_yes));
        // The file is gone, so the cache was emptied before the exit.
        assertFalse(big.exists());
        assertTrue(main.isFinishing());
    }

    @Test
    public void yesExitsAtOnceWithASmallCache() throws Exception {
        main.onBackPressed();
        assertExits(ShadowDialog.getLatestDialog().findViewById(R.id.button_yes));
        assertTrue(main.isFinishing());
    }

    /** Touches the button, then runs the main looper until the app calls System.exit(0), which is trapped. */
    private static void assertExits(View button) throws InterruptedException {
        // The current manager is saved so the finally block can restore it.
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything so that only exit is blocked, and so the restoring
        // call in finally still passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing stops System.exit and carries the status out to the catch below.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            button.performClick();
            // Up to 750 rounds of idling with 20 ms sleeps, about 15 seconds, give work off the
            // main thread time to reach the exit.
            for (int i = 0; i < 750; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Reaching here means no exit was attempted.
            throw new AssertionError("did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void bannerExitDialogLoadsANativeAd() throws Exception {
        // The override changes what the next start-up reads, so the app is started again to pick
        // it up.
        server.overrides.put("exitDialogType", 2);
        main = AppRun.startApp();
        MaxNativeAdLoader.fill = true;
        main.onBackPressed();
        FrameLayout frame = ShadowDialog.getLatestDialog().findViewById(R.id.fl_adplaceholder);
        // The native ad view is added to the placeholder asynchronously, so the test waits for one
        // child.
        AppRun.await(() -> frame.getChildCount() == 1);
        assertTrue(frame.getChildAt(0) instanceof MaxNativeAdView);
    }

    @Test
    public void settingsRowsOpenConsentAndDebuggers() throws Exception {
        MainRun.row(main, 2);
        Activity_Settings settings = AppRun.open(Activity_Settings.class, AppRun.nextStarted(Activity_Settings.class));
        settings.findViewById(R.id.ll_consent).performClick();
        AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Accepting the consent dialog updates the ad-type text on the settings screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> true);
        assertEquals("Ads may be requested", settings.consentAdTypeText.getText().toString());

        // Each debugger row opens an alert dialog with the matching title.
        int[] rows = {R.id.ll_mxdebugger, R.id.ll_mxMediaDebug};
        String[] titles = {"Mediation Debugger", "Creative Debugger"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(titles[i], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
        // The home item finishes the settings screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void privacyShowsItsPage() throws Exception {
        MainRun.row(main, 3);
        Activity_Privacy privacy = AppRun.open(Activity_Privacy.class, AppRun.nextStarted(Activity_Privacy.class));
        // The privacy screen loads the privacy.html asset's text unchanged as its data.
        assertEquals(asset("privacy.html"), shadowOf(privacy.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aboutShowsVersionConnectionAndDisclaimer() throws Exception {
        MainRun.row(main, 4);
        View about = main.currentFragment.getView();
        // The version text is appVersion, a dot, versionCode and a trailing G.
        assertEquals("Version " + AppConfig.appVersion + "." + AppConfig.versionCode + "G", MainRun.text(about, R.id.text_version));
        assertEquals("[stub] Connect", MainRun.text(about, R.id.text_conn0));
        assertEquals("1.0", MainRun.text(about, R.id.text_conn1));
        assertEquals("2.0", MainRun.text(about, R.id.text_conn2));
        WebView page = about.findViewById(R.id.webView1);
        assertEquals(asset("disclaimer.html"), shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    private ListView list() {
        // The category list of whichever fragment is current; that fragment's view must exist.
        return main.currentFragment.getView().findViewById(R.id.lsv_allphotos);
    }

    private String asset(String name) throws Exception {
        // The asset is read whole as UTF-8 and closed by try-with-resources.
        try (InputStream in = main.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
