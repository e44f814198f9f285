/*
 * Checks two layout details of the running app under Robolectric: which strips the drawer's scrim
 * layout paints for given system insets, and which grid positions take a full row on the recent,
 * favourites and 4K screens. Each test gets a fresh StubServer and main screen, with images chosen
 * as content before start-up, and stops the server afterwards.
 */
package com.AngleApp.GoodMorningNightNature;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.WindowInsets;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.screen.FavoriteFragment;
import app.ui.screen.LatestFragment;
import app.wallpaper.grid.WallpaperGridFragment;
import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Fragment_ScrimInsetsFrameLayout;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** The drawer's scrim insets layout, the grids' span lookups, on the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {
    private StubServer server;
    private NavigationDrawerMain main;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        // what the home screen's GALLERY button sets: image content
        AppConfig.contentType = "P";
        // The content type is set before startApp so the screens it builds start out with it.
        main = AppRun.startApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void drawerScrimPaintsTheInsetStrips() {
        // The scrim layout is reached as the parent of the drawer fragment's container, then cast.
        Fragment_ScrimInsetsFrameLayout scrim = (Fragment_ScrimInsetsFrameLayout) main.findViewById(R.id.fragment_drawer).getParent();
        int color = main.getColor(R.color.scrimInset);
        List<Rect> strips = new ArrayList<>();
        // This canvas draws nothing; it records each rect painted in the scrim colour, and the 1x1
        // bitmap only gives it a backing. Each rect is copied because the caller may reuse its
        // instance.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(Rect r, Paint paint) {
                if (paint.getColor() == color) {
                    strips.add(new Rect(r));
                }
            }
        };
        // the window gets system insets; the drawer layout hands its start drawer all but the right one
        main.findViewById(R.id.drawer).dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(12, 24, 16, 48)).build());
        // Requesting layout and idling the main looper lets the new insets be measured and applied
        // before drawing.
        main.findViewById(R.id.drawer).requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        scrim.draw(canvas);
        int w = scrim.getWidth(), h = scrim.getHeight();
        // Expected order is top, bottom, left, right. With w=300 and h=600 that gives
        // (0,0,300,24), (0,552,300,600), (0,24,12,552) and a zero-width (300,24,300,552), since
        // the right inset of 16 never reaches the drawer.
        assertEquals(List.of(new Rect(0, 0, w, 24), new Rect(0, h - 48, w, h), new Rect(0, 24, 12, h - 48),
                new Rect(w, 24, w, h - 48)), strips);
    }

    /**
     * Clicks a drawer row, idles the main looper so the fragment change runs, and returns the
     * fragment now shown. Unlike MainRun.cell it does not wait, so the row's view holder must
     * already be laid out.
     */
    private Object drawerRow(int row) {
        main.navigationDrawerFragment.drawerList.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.currentFragment;
    }

    // the spans at 8, 9, 10 and 19, or at 5, 6, 7 and 13 in a grid of two
    private static List<Integer> spans(RecyclerView grid) {
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // The probe positions depend only on span count: three spans use 8, 9, 10 and 19, any
        // other count uses 5, 6, 7 and 13.
        int[] at = layout.getSpanCount() == 3 ? new int[] {8, 9, 10, 19} : new int[] {5, 6, 7, 13};
        // Each span size comes from the grid's own SpanSizeLookup and is boxed into a list, so
        // assertEquals can compare it with List.of.
        return Arrays.asList(Arrays.stream(at).map(layout.getSpanSizeLookup()::getSpanSize).boxed().toArray(Integer[]::new));
    }

    @Test
    public void gridsGiveFullRowsAtTheirPositions() {
        // drawer "recent" (images: a row of three after every nine) and "favorites" (every tenth)
        assertEquals(List.of(1, 3, 1, 3), spans(((LatestFragment) drawerRow(0)).recyclerView));
        assertEquals(List.of(1, 3, 1, 3), spans(((FavoriteFragment) drawerRow(5)).recyclerView));
        // a 4K page: every seventh of two columns
        Activity4KWallpaper wall = AppRun.open(Activity4KWallpaper.class, new Intent(main, Activity4KWallpaper.class));
        WallpaperGridFragment page = (WallpaperGridFragment) wall.getSupportFragmentManager().getFragments().get(0);
        // 1, 2, 1, 2 means positions 6 and 13 fill both columns of the two-column grid.
        assertEquals(List.of(1, 2, 1, 2), spans(page.recyclerView));
    }
}
