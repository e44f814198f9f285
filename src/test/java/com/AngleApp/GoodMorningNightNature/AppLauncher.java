/*
 * Runs one Robolectric test in native graphics mode that opens the app as a user would and saves
 * its main screen as a PNG. main runs Launch through JUnitCore, prints each failure's trace and
 * exits with 0 on success or 1 otherwise, so the launch works outside a test runner. launch starts
 * the server before the splash because AppRun.server sets the app.server property the app then
 * uses; it opens the NavigationDrawerMain the splash starts and waits until the category list has
 * rows before drawing.
 */
package com.AngleApp.GoodMorningNightNature;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The README's start command: starts the stub server, then the app under Robolectric from its
 * launcher activity, waits for the main screen, prints it and writes a PNG of it under target/.
 */
public class AppLauncher {
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            StubServer server = AppRun.server();
            System.out.println("stub server on " + server.base());
            Robolectric.buildActivity(Activity_Splash.class).setup();
            // The splash only starts the main screen by intent; open builds it from that intent as
            // the system would.
            NavigationDrawerMain main = AppRun.open(NavigationDrawerMain.class, AppRun.nextStarted(NavigationDrawerMain.class));
            ListView list = main.findViewById(R.id.lsv_allphotos);
            // Categories arrive from the server in the background, so the list is empty until
            // await has idled the looper long enough.
            AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
            System.out.println("showing " + main.getClass().getSimpleName() + " with "
                    + list.getAdapter().getCount() + " categories from the server");
            write(main, new File("target/screenshots/main.png"));
            server.stop();
        }

        static void write(Activity activity, File out) throws Exception {
            View root = activity.getWindow().getDecorView();
            // The decor view has been measured by setup; a width or height of 0 would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Creates target/screenshots if it is missing; the quality of 100 does not matter for
            // PNG, which is lossless.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screenshot " + out);
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code lets a shell tell success from failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
