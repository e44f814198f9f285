/*
 * Fills one ViewPager page per entry of SlideMesgActivity's messages array, reading subtitles,
 * authors and tags at the same index. Each text goes through showText, which either formats it or
 * hides its view, so an entry without a subtitle, author or tag just shows fewer lines. Each page
 * is tagged with its position and added to the container, and destroyItem removes it again.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;

/**
 * Pages of the message slideshow over the activity's parallel arrays: the quoted message, its
 * subtitle, the author (only while shareSubtitle is on, as in the shared text) and its tag.
 * "null" and empty texts are left out.
 */
public final class MesgPagerAdapter extends PagerAdapter {
    public final SlideMesgActivity activity;

    public MesgPagerAdapter(SlideMesgActivity activity) {
        this.activity = activity;
    }

    /** Shows value between before and after; hides the view when shown is off or value is "null" or empty. */
    public static void showText(TextView textView, String before, String value, String after, boolean shown) {
        // Example: before "(", value "Ann" and after ")" show "(Ann)". value must be non-null,
        // since equals is called on it; the literal text "null" counts as absent.
        if (shown && !value.equals("null") && !value.equals("")) {
            textView.setText(before + value + after);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getCount() {
        // subtitles, authors and tags are read at the same positions, so each must be at least as
        // long as messages.
        return this.activity.messages.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Every page is built again when the adapter is set anew (the subtitle toggle). */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        SlideMesgActivity activity = this.activity;
        View page = LayoutInflater.from(activity).inflate(R.layout.slide_mesg_page, container, false);
        page.setTag(position);
        // The message is wrapped in quotation mark ornaments, and the subtitle below gets a
        // leading em dash.
        showText((TextView) page.findViewById(R.id.mesg_text), "\u275D ", activity.messages[position], " \u275E", true);
        showText((TextView) page.findViewById(R.id.mesg_subtitle), "\u2014", activity.subtitles[position], "", true);
        // Only the author depends on a setting; the other three texts are shown whenever they are
        // present.
        showText((TextView) page.findViewById(R.id.mesg_author), "(", activity.authors[position], ")", activity.shareSubtitle);
        showText((TextView) page.findViewById(R.id.mesg_tag), "", activity.tags[position], "", true);
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
