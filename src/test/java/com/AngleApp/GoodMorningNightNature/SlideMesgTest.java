/*
 * Drives the message slideshow as a user reaches it. Slides opens the MESSAGE tab's first category
 * grid and clicks its second item. The test then opens the SlideMesgActivity that click started
 * and checks the page text, the share text, the subtitle toggle, the suggestion row and Back.
 * AppRun.server creates a StubServer before each test and tearDown stops it. Its overrides map is
 * filled before startApp, so the app starts with suggestions shown.
 */
package com.AngleApp.GoodMorningNightNature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.StubServer;

/** The message slideshow opened from the MESSAGE tab's "Morning Quotes" grid. */
@RunWith(RobolectricTestRunner.class)
public class SlideMesgTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Presses the share menu item and unwraps the chooser. The intent caught by Slides.next
     * carries the actual share intent in EXTRA_INTENT, and that intent's EXTRA_TEXT is the text
     * shared for the current page.
     */
    private static String shared(SlideMesgActivity slides) throws InterruptedException {
        slides.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        Intent share = Slides.next().getParcelableExtra(Intent.EXTRA_INTENT);
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void pagesSharesTogglesTheSubtitleAndOpensASuggestion() throws Exception {
        server.overrides.put("showSuggestions", true);
        // Tab 1 is messages and row 0 is its first category. Clicking grid index 1 must start the
        // slideshow at POSITION_ID 1, the second message.
        Intent intent = Slides.click(Slides.category(AppRun.startApp(), 1, 0), 1, SlideMesgActivity.class);
        assertEquals(1, intent.getIntExtra("POSITION_ID", -1));
        SlideMesgActivity slides = AppRun.open(SlideMesgActivity.class, intent);
        // Pages are looked up by tag, which is expected to equal their position, so tag 1 is the
        // page opened first.
        View page = slides.viewPager.findViewWithTag(1);
        assertEquals("\u275D Morning Quotes message 2 \u275E", ((TextView) page.findViewById(R.id.mesg_text)).getText().toString());
        // With the subtitle shown, the shared text is the quoted message, then a dash and the
        // subtitle, then a blank line and the author in parentheses.
        assertEquals("\u275D Morning Quotes message 2 \u275E \u2014A kind word for the morning\n\n(Author 2)", shared(slides));

        // menu_sub must leave the current page at 1. The await covers the page view not being
        // found right after the toggle. Afterwards the author view is gone and the shared text
        // ends at the subtitle.
        slides.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sub));
        assertEquals(1, slides.viewPager.getCurrentItem());
        AppRun.await(() -> slides.viewPager.findViewWithTag(1) != null);
        assertEquals(View.GONE, slides.viewPager.findViewWithTag(1).findViewById(R.id.mesg_author).getVisibility());
        assertEquals("\u275D Morning Quotes message 2 \u275E \u2014A kind word for the morning", shared(slides));

        // the suggestions start shown, as the config says, and the shown menu item toggles them
        View suggest = slides.findViewById(R.id.ll_suggest);
        assertEquals(View.VISIBLE, suggest.getVisibility());
        assertTrue(shadowOf(slides).getOptionsMenu().findItem(R.id.menu_suggest).isVisible());
        // Two presses hide and then show the row again, so it is visible and can lay out its
        // holders for the click below.
        slides.onOptionsItemSelected(new RoboMenuItem(R.id.menu_suggest));
        assertEquals(View.GONE, suggest.getVisibility());
        slides.onOptionsItemSelected(new RoboMenuItem(R.id.menu_suggest));
        RecyclerView row = slides.findViewById(R.id.rv_suggest_today);
        AppRun.await(() -> row.findViewHolderForAdapterPosition(2) != null);
        row.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Suggestion 2 starts another slideshow at POSITION_ID 2. allMessages[2] being a Night
        // Wishes message shows that this index reaches beyond the Morning Quotes category.
        assertEquals(2, AppRun.nextStarted(SlideMesgActivity.class).getIntExtra("POSITION_ID", -1));
        assertEquals("Night Wishes message 3", AppConfig.allMessages[2]);

        // Finishing may happen after the back press returns, hence the wait.
        slides.onBackPressed();
        AppRun.await(slides::isFinishing);
    }
}
