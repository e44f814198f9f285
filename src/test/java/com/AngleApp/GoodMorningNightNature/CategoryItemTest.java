/*
 * Tests Activity_CategoryItem against StubServer after setUp has started the server and opened the
 * main screen through AppRun.startApp. The Slides helpers open a category screen, click a grid
 * item, and return the intent that was started. failedLoadClosesTheScreen stops the server only
 * after the main list has loaded, so the category screen's own request is the one that fails.
 */
package com.AngleApp.GoodMorningNightNature;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.StubServer;

/** A category's items and suggestions from the server in the grid; a click opens the slideshow there. */
@RunWith(RobolectricTestRunner.class)
public class CategoryItemTest {
    private StubServer server;
    private NavigationDrawerMain main;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        main = AppRun.startApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void gridClickOpensTheImageSlideshowAtThatItemAndTheMenuSharesTheApp() throws Exception {
        // The title "Night" is the name of the category the server returns for these arguments.
        Activity_CategoryItem screen = Slides.category(main, 0, 1);
        assertEquals("Night", screen.getTitle().toString());
        // Grid position 2 travels as POSITION_ID, and the slideshow reads AppConfig.imageUrls at
        // that index, which holds img6.png.
        Intent slides = Slides.click(screen, 2, SlideImageActivity.class);
        assertEquals(2, slides.getIntExtra("POSITION_ID", -1));
        // the slideshow's arrays hold the category's items, the suggestions the other images
        assertEquals("img6.png", AppConfig.imageUrls[2]);
        assertEquals(6, AppConfig.suggestedImages.size());

        // The share item starts a chooser; Slides.next returns it, and the shared intent sits
        // inside EXTRA_INTENT.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_shareapp));
        Intent share = Slides.next().getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is share_app, a newline, the app name in quotes, a newline, then
        // AppConfig.shareUrl.
        assertEquals(screen.getString(R.string.share_app) + "\n\"" + screen.getString(R.string.app_name) + "\"\n"
                + AppConfig.shareUrl, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedLoadClosesTheScreen() throws Exception {
        android.widget.ListView list = main.findViewById(R.id.lsv_allphotos);
        // Waiting for all 3 categories makes sure the main screen's load finished before the
        // server goes away.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        server.stop();
        Activity_CategoryItem screen = Slides.category(main, 0, 2);
        // Finishing is the screen's only response to the failed load, and it arrives through the
        // looper that await idles.
        AppRun.await(screen::isFinishing);
    }
}
