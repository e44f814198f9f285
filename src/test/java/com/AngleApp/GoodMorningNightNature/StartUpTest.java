/*
 * Launches Activity_Splash against a StubServer and checks where start-up leads. It may reach the
 * main screen with the served categories, the update screen when a newer version is served, the
 * no-connection dialog, or a retry followed by the failure dialog when config requests fail.
 * AppConfig fields are static and outlive a test, so setUp resets attemptCount and each test
 * resets any other field it depends on. Server overrides and failConfig must be set before the
 * splash activity is built, because the splash fetches during setup.
 */
package com.AngleApp.GoodMorningNightNature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.Activity_Updated;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** Start-up from the launcher activity against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        // a new process starts with the fetch counter at zero
        AppConfig.attemptCount = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsOnTheMainScreenWithTheServersCategories() throws Exception {
        // setup runs create, start and resume. The splash must then start NavigationDrawerMain and
        // finish itself.
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        Intent main = AppRun.nextStarted(NavigationDrawerMain.class);
        assertTrue(splash.isFinishing());
        Context app = RuntimeEnvironment.getApplication();
        // Start-up must have stored a user id in the default shared preferences and filled
        // packageName and baseUrl. baseUrl must equal the running server's base.
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(app).getString("userid", null));
        assertEquals("com.AngleApp.GoodMorningNightNature", AppConfig.packageName);
        assertEquals(server.base(), AppConfig.baseUrl);

        NavigationDrawerMain screen = AppRun.open(NavigationDrawerMain.class, main);
        ListView list = screen.findViewById(R.id.lsv_allphotos);
        // The list fills asynchronously. The served catalog yields three categories, and the first
        // is named Morning.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("Morning", ((model.CategoryItem) list.getAdapter().getItem(0)).name);
    }

    @Test
    public void newerVersionOpensTheUpdateScreen() throws Exception {
        // With latestVersion overridden to 3, the splash must open Activity_Updated instead of the
        // main screen. Its button must start an ACTION_VIEW intent whose data is storeUrl, and
        // Back must finish it.
        server.overrides.put("latestVersion", "3");
        Robolectric.buildActivity(Activity_Splash.class).setup();
        Activity_Updated updated = AppRun.open(Activity_Updated.class, AppRun.nextStarted(Activity_Updated.class));
        updated.findViewById(R.id.button_updated).performClick();
        Intent store = shadowOf(updated).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppConfig.storeUrl, store.getDataString());
        updated.onBackPressed();
        assertTrue(updated.isFinishing());
    }

    @Test
    public void withoutConnectionShowsTheMessageAndFetchesNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to anything querying
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Cleared first so the final assertNull proves that no config fetch filled it.
        AppConfig.baseUrl = null;
        Robolectric.buildActivity(Activity_Splash.class).setup();
        AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet_chk),
                shadowOf(dialog).getMessage().toString());
        assertNull(AppConfig.baseUrl);
    }

    @Test
    public void failedServerIsRetriedThenReported() throws Exception {
        // both hosts of the first fetch fail; the retry reaches the server
        server.failConfig.set(2);
        // failConfig counts requests still to fail. At 2 both hosts of the first fetch fail, the
        // retry succeeds, the count reaches 0 and the main screen opens.
        Robolectric.buildActivity(Activity_Splash.class).setup();
        AppRun.nextStarted(NavigationDrawerMain.class);
        assertEquals(0, server.failConfig.get());

        // the retry fails too: the server message is shown and nothing opens
        AppConfig.attemptCount = 0;
        // attemptCount is reset so this splash again gets its retry. With 4 failures both attempts
        // fail, all four are used up, and the failed_server_msg dialog must appear.
        server.failConfig.set(4);
        Robolectric.buildActivity(Activity_Splash.class).setup();
        String expected = RuntimeEnvironment.getApplication().getString(R.string.failed_server_msg);
        AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && expected.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertFalse(server.failConfig.get() > 0);
        // Nothing may be started after the failure, so the user stays on the dialog.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
