/*
 * Checks that events and errors the app sends in the background reach StubServer.events, waiting
 * on the main looper until they appear. find scans the recorded events, each a map of string
 * fields, for the last one matching an event kind and a category. The test presses back on the
 * main screen to open the exit dialog and watches both the splash's timing event and the exit
 * dialog's native ad failure.
 */
package com.AngleApp.GoodMorningNightNature;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.app.utils.AppConfig;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The app's events and errors are sent in the background and the server records them. */
@RunWith(RobolectricTestRunner.class)
public class EventLogTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startUpTimingAndAMissingExitAdReachTheServersLog() throws Exception {
        // With exit dialog type 2 the dialog holds a native ad frame; AdLoader does not fill in
        // this test, so its load fails.
        server.overrides.put("exitDialogType", 2);
        AppRun.startApp().onBackPressed();
        // the splash's first step sends how long it took, as the app's user
        AppRun.await(() -> find(server, "timing", "s1") != null);
        // act carries the step's stage, and uid the app's user id from AppConfig.
        assertEquals("end", find(server, "timing", "s1").get("act"));
        assertEquals(AppConfig.userId, find(server, "timing", "s1").get("uid"));
        // the exit dialog's native ad does not fill: its frame goes and the error is logged
        FrameLayout frame = ShadowDialog.getLatestDialog().findViewById(R.id.fl_adplaceholder);
        AppRun.await(() -> find(server, "error", "NativeAd") != null);
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals("slot3", find(server, "error", "NativeAd").get("act"));
        // lbl holds the ad error's message.
        assertEquals("No Fill", find(server, "error", "NativeAd").get("lbl"));
    }

    /** The last event of this kind and category the server recorded, or null. */
    static Map<String, String> find(StubServer server, String kind, String category) {
        Map<String, String> found = null;
        // The list is locked while scanning; a later match overwrites an earlier one, so the last
        // recorded event wins.
        synchronized (server.events) {
            for (Map<String, String> event : server.events) {
                if (kind.equals(event.get("event")) && category.equals(event.get("cat"))) {
                    found = event;
                }
            }
        }
        return found;
    }
}
