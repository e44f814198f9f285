/*
 * Exercises Activity_Home against StubServer: the today panel loaded from the server, the buttons
 * and menu, the exit dialog, an interstitial shown before a button's screen, the hour-based
 * greeting, and the rating prompt whose state lives in SharedPreferences. setUp starts the server
 * and runs startApp once so AppConfig holds the config the home screen reads; tests that change
 * server.overrides call startApp again to reload it. home builds a new Activity_Home after
 * clearing recorded alert dialogs, and each home call counts as one launch for the rating prompt,
 * which prompt reads back.
 */
package com.AngleApp.GoodMorningNightNature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Arrays;

import model.CatalogItem;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The home screen, its today panel and its rating prompt, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Milliseconds in one day, used to backdate the prompt's stored times.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        AppRun.startApp();
    }

    @After
    public void tearDown() {
        // aLoadedInterstitialRunsBeforeTheButtonsScreen turns fill on and stores an ad; both are
        // static and must not reach the next test.
        InterstitialAd.fill = false;
        AppConfig.interstitialAd = null;
        server.stop();
    }

    private static Activity_Home home() {
        // After reset, getLatestAlertDialog returns null unless this new screen shows a dialog.
        ShadowAlertDialog.reset();
        return Robolectric.buildActivity(Activity_Home.class).setup().get();
    }

    private static Intent shared(Intent chooser) {
        // Share buttons start a chooser; the intent being shared is its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The server's today image loads; gallery / message / 4K / share buttons and the today click go where they lead. */
    @Test
    public void homeScreenOpensTodayAndItsButtons() throws Exception {
        Activity_Home home = home();
        // The today image loads in the background; the progress view going GONE marks the end of
        // the load, whether it worked or failed.
        AppRun.await(() -> home.todayProgress.getVisibility() == View.GONE);
        assertNotNull(((ImageView) home.findViewById(R.id.iv_today)).getDrawable());
        // title "N": the plain image, no overlays
        assertEquals(View.GONE, home.findViewById(R.id.ll_auto).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_autoTop).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_autoBottom).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.banner).getVisibility());

        home.findViewById(R.id.button_gallery).performClick();
        AppRun.nextStarted(NavigationDrawerMain.class);
        // Gallery and message open the same screen and differ only in AppConfig.contentType, "P"
        // or "M".
        assertEquals("P", AppConfig.contentType);
        home.findViewById(R.id.button_message).performClick();
        AppRun.nextStarted(NavigationDrawerMain.class);
        assertEquals("M", AppConfig.contentType);
        home.findViewById(R.id.button_wallpaper).performClick();
        AppRun.nextStarted(Activity4KWallpaper.class);
        home.findViewById(R.id.button_share).performClick();
        assertTrue(shared(shadowOf(home).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("\"Good Morning Night Nature\"\n" + AppConfig.shareUrl));

        home.findViewById(R.id.iv_today).performClick();
        // The today click puts the single today image in imageUrls and sets currentMode to "P", so
        // the slideshow opens at position 0; opening it checks that the slideshow starts from that
        // intent.
        Intent today = AppRun.nextStarted(SlideImageActivity.class);
        assertEquals(0, today.getIntExtra("POSITION_ID", -1));
        assertEquals("P", AppConfig.currentMode);
        assertEquals(Arrays.asList("today1.png"), Arrays.asList(AppConfig.imageUrls));
        AppRun.open(SlideImageActivity.class, today);
    }

    /** Back and the menu's exit open the exit dialog, whose "no" keeps the screen; menu share; no home item. */
    @Test
    public void menuAndBackOpenTheExitDialog() throws Exception {
        Activity_Home home = home();
        // On the home screen itself the menu's home item is hidden.
        assertFalse(shadowOf(home).getOptionsMenu().findItem(R.id.menu_home).isVisible());
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertNotNull(exit.findViewById(R.id.button_yes));
        exit.findViewById(R.id.button_no).performClick();
        assertFalse(exit.isShowing());
        // "No" only dismisses the dialog; the activity keeps running.
        assertFalse(home.isFinishing());

        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_exit));
        // The menu's exit builds a new dialog instead of showing the first one again.
        assertTrue(ShadowDialog.getLatestDialog() != exit && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_shareapp));
        assertTrue(shared(shadowOf(home).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(AppConfig.shareUrl));
    }

    /** With an interstitial loaded, a button shows it first and opens its screen only when it is dismissed. */
    @Test
    public void aLoadedInterstitialRunsBeforeTheButtonsScreen() throws Exception {
        Activity_Home home = home();
        InterstitialAd.fill = true;
        home.adHelper.loadInterstitialAd();
        // The load answers through the looper, so await idles it until AppConfig holds the ad.
        AppRun.await(() -> AppConfig.interstitialAd != null);
        home.findViewById(R.id.button_gallery).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Nothing is started while the ad is showing; dismissing it starts the gallery's screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        ad.dismiss();
        AppRun.nextStarted(NavigationDrawerMain.class);
    }

    /** The greeting by the hour the config gave (mode 1, portrait), else "Today Selection". */
    @Test
    public void greetingFollowsTheHour() {
        String[] expected = {"Good Night", "Good Morning", "Good Morning", "Good Afternoon", "Good Afternoon",
                "Good Evening", "Good Evening", "Good Night", "Good Night"};
        // Read pairwise with expected: 4 gives Good Night, 5 and 11 Good Morning, 12 and 16 Good
        // Afternoon, 17 and 19 Good Evening, 20 and 0 Good Night, so each range's first and last
        // hours are checked at the borders 5, 12, 17 and 20.
        int[] hours = {4, 5, 11, 12, 16, 17, 19, 20, 0};
        for (int i = 0; i < hours.length; i++) {
            // hourOfDay is static and read when the screen is built, so each new home() shows the
            // hour set just before.
            AppConfig.hourOfDay = hours[i];
            assertEquals("hour " + hours[i], expected[i], home().todayText.getText().toString());
        }
        // Mode 0 gives the fixed text whatever the hour; mode 1 does the same in landscape.
        AppConfig.timeOfDayMode = 0;
        assertEquals("Today Selection", home().todayText.getText().toString());
        AppConfig.timeOfDayMode = 1;
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals("Today Selection", home().todayText.getText().toString());
    }

    @Test
    public void todayPanelOverlaysFailuresAndAbsence() throws Exception {
        // an auto image (title other than "N") gets the today item's texts over it
        server.overrides.put("todayTitles", new JSONArray().put("A"));
        // startApp reloads the config so AppConfig.todayList holds the item with title "A".
        AppRun.startApp();
        Activity_Home home = home();
        AppRun.await(() -> home.todayProgress.getVisibility() == View.GONE);
        CatalogItem item = (CatalogItem) AppConfig.todayList.get(0);
        int[][] boxes = {{R.id.ll_auto, R.id.img_headline, R.id.img_mesg},
                {R.id.ll_autoTop, R.id.img_headlineTop, R.id.img_mesgTop},
                {R.id.ll_autoBottom, R.id.img_headlineBottom, R.id.img_mesgBottom}};
        // templateId picks the box: 3 or less shows the top box (index 1), 4 to 6 the bottom box
        // (index 2), above 6 ll_auto (index 0); for example templateId 5 gives index 2, so only
        // ll_autoBottom is visible.
        int shown = item.templateId <= 3 ? 1 : item.templateId <= 6 ? 2 : 0;
        for (int i = 0; i < 3; i++) {
            assertEquals(i == shown ? View.VISIBLE : View.GONE, home.findViewById(boxes[i][0]).getVisibility());
        }
        // Headline and message come from the today item's texts in the server's data.
        assertEquals("Good Morning", ((TextView) home.findViewById(boxes[shown][1])).getText().toString());
        assertEquals("Have a bright day", ((TextView) home.findViewById(boxes[shown][2])).getText().toString());

        // an image the server does not have: the spinner goes and the error is logged to the server
        server.overrides.put("todayMessages", new JSONArray().put("gone.png"));
        AppRun.startApp();
        Activity_Home failed = home();
        AppRun.await(() -> failed.todayProgress.getVisibility() == View.GONE);
        AppRun.await(() -> server.events.stream().anyMatch(e -> "error".equals(e.get("event"))
                && "TodayImage".equals(e.get("act")) && e.get("lbl").endsWith("/Morning/gone.png")));

        // no today panel: the banner image instead
        server.overrides.put("todayEnabled", false);
        AppRun.startApp();
        Activity_Home plain = home();
        // With the panel turned off, todayLayout is hidden and the banner image is shown in its
        // place.
        assertEquals(View.GONE, plain.todayLayout.getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.banner).getVisibility());
    }

    private static SharedPreferences prefs() {
        // The prompt keeps its counts and dates in the package name plus ".appirater", opened with
        // mode 0, the private mode.
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + ".appirater", 0);
    }

    /** The rating prompt of this launch, or null. */
    private static AlertDialog prompt() {
        home();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that exists but is no longer showing counts as no prompt.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click lets the button's posted work finish before the preferences are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The prompt needs 5 launches and 3 days or 10 events; a new version counts again. */
    @Test
    public void ratingPromptWaitsForLaunchesAndDaysOrEvents() {
        // By launch 5 the launch count has reached 5, but there are no events and no days yet, so
        // nothing shows.
        for (int i = 1; i <= 5; i++) {
            assertNull("launch " + i, prompt());
        }
        SharedPreferences p = prefs();
        assertEquals(5, p.getLong("launch_count", 0));
        // Each launch records the app's version code, 21.
        assertEquals(21, p.getInt("versioncode", 0));
        // enough events ...
        p.edit().putLong("event_count", 10).commit();
        assertNotNull(prompt());
        // ... or enough days since the first launch
        p.edit().putLong("event_count", 9).putLong("date_firstlaunch", System.currentTimeMillis() - 3 * DAY).commit();
        assertNotNull(prompt());
        // a new app version counts again from the start
        p.edit().putInt("versioncode", 20).putLong("event_count", 10).commit();
        assertNull(prompt());
        assertEquals(1, p.getLong("launch_count", 0));
        assertEquals(0, p.getLong("event_count", -1));
    }

    /** Remind later waits 2 days; never and rate end the prompt (rate opens the store, launches stop counting). */
    @Test
    public void ratingPromptButtons() {
        SharedPreferences p = prefs();
        // 9 launches and a first launch 4 days ago meet the rules, so the first prompt() shows.
        p.edit().putInt("versioncode", 21).putLong("launch_count", 9)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
        // The neutral button is remind later: it stores the press time, and a launch within 2 days
        // shows nothing.
        click(prompt(), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(System.currentTimeMillis() - p.getLong("date_reminder_pressed", 0) < DAY);
        assertNull(prompt());
        // Backdating the reminder by 2 days lets the prompt show again, and the negative button
        // sets dontshow.
        p.edit().putLong("date_reminder_pressed", System.currentTimeMillis() - 2 * DAY).commit();
        click(prompt(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(p.getBoolean("dontshow", false));
        assertNull(prompt());

        p.edit().putBoolean("dontshow", false).commit();
        // With dontshow cleared the prompt shows; the positive button sets rateclicked and opens
        // the store page for the package.
        click(prompt(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(p.getBoolean("rateclicked", false));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.AngleApp.GoodMorningNightNature", store.getDataString());
        // Once rated, a launch leaves launch_count unchanged.
        long launches = p.getLong("launch_count", 0);
        assertNull(prompt());
        assertEquals(launches, p.getLong("launch_count", 0));
    }
}
