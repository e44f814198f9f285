/*
 * Static helpers shared by the main-screen tests: touching drawer rows and list cells once they
 * are laid out, reading a text view's text, and taking the next intent a screen started. The
 * private constructor keeps the class from being instantiated.
 */
package com.AngleApp.GoodMorningNightNature;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;

/** Test support for the main screen: touching a drawer row or a grid cell, and the intent it started. */
final class MainRun {
    private MainRun() {
    }

    /** Touches the drawer's row (0 recent, 1 category, 2 settings, 3 privacy, 4 about, 5 favourites, 6 rate). */
    static void row(NavigationDrawerMain main, int position) throws InterruptedException {
        // Goes through cell so the click waits for the row to be laid out.
        cell(main.navigationDrawerFragment.drawerList, position).performClick();
        AppRun.await(() -> true);
    }

    /** The laid-out view at this adapter position of the list. */
    static View cell(RecyclerView list, int position) throws InterruptedException {
        // Waits until the list has bound a view holder at that position, since the lookup returns
        // null until then.
        AppRun.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        // The id must name a TextView under root, or the cast fails.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity the screen started last (null when none). */
    static Intent started(Activity activity) {
        // The call removes the intent from Robolectric's queue, so a second call returns the one
        // after it, or null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
