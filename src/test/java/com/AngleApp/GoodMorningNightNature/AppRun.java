/*
 * Helpers the Robolectric tests share to run the app against a StubServer. server must run first:
 * it starts the server and sets the app.server system property to its address, which startApp's
 * splash then reaches. Work on other threads posts its results to the main looper, so await,
 * nextStarted and startApp all make progress only by idling that looper until a condition holds.
 */
package com.AngleApp.GoodMorningNightNature;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Test support: the stub server on a free port, the app pointed at it, and waiting for the main looper. */
public final class AppRun {
    private AppRun() {
    }

    /** Starts the stub server and sets the app's server setting to it. */
    public static StubServer server() throws Exception {
        // Port 0 lets the system choose a free port; the data directory is a path relative to the
        // working directory.
        StubServer server = new StubServer(new File("stubs/server/data"), 0).start();
        System.setProperty("app.server", server.base());
        return server;
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The 15 second limit is wall-clock time; sleeping 20 ms between rounds gives background
        // threads time to post before the next idle.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the next activity the app starts, and checks that it is of the given class. */
    public static Intent nextStarted(Class<? extends Activity> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The lambda stores the intent in a one-element array because it cannot assign a local
        // variable; getNextStartedActivity removes the intent it returns, so the first activity
        // started is the one checked.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!next[0].getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName());
        }
        return next[0];
    }

    /** Starts the app from its launcher activity (with the server running) and opens the main screen it goes to. */
    public static com.app.wallpaper.greetings.Activity.NavigationDrawerMain startApp() throws InterruptedException {
        // attemptCount is static and outlives a start, so it is zeroed before each one.
        com.app.utils.AppConfig.attemptCount = 0;
        Robolectric.buildActivity(com.app.wallpaper.greetings.Activity.Activity_Splash.class).setup();
        return open(com.app.wallpaper.greetings.Activity.NavigationDrawerMain.class,
                nextStarted(com.app.wallpaper.greetings.Activity.NavigationDrawerMain.class));
    }

    /** Starts the activity from the intent the app made, as the system would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, post-create, resume and visible, so the
        // returned screen is shown and laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
