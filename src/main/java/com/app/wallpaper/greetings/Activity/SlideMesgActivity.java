/*
 * Shows a swipeable pager over the message arrays held in AppConfig, opening at the page index
 * passed in the POSITION_ID extra, with a banner ad, a horizontal strip of suggested images and a
 * toolbar menu. onCreate copies the shared arrays into fields. The share action reads the pager's
 * current page and uses it to index messages, subtitles and authors together, so those arrays are
 * expected to line up by index. The subtitle toggle rebuilds the pager in place, and the back
 * button can be routed through an ad.
 */
package com.app.wallpaper.greetings.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppHelper;
import com.app.utils.AppConfig;
import com.safedk.android.utils.Logger;

import app.listeners.ContextListener;
import app.listeners.MesgPagerAdapter;

import adapters.SuggestAdapter;

import java.util.Objects;

public class SlideMesgActivity extends AppCompatActivity {
	public Toolbar toolbar;
	public int position;
	public String[] messages, authors, subtitles, tags;
	/**
	 * shareSubtitle is flipped by the menu_sub item, and subHidden hides that item when true.
	 */
	public boolean shareSubtitle = true, suggestVisible, subHidden = false;
	public AppHelper adHelper;
	public LinearLayout suggestLayout;
	public ViewPager viewPager;
	public MesgPagerAdapter pagerAdapter;

	@Override
	public final void onBackPressed() {
		// When the back ad is enabled, super.onBackPressed is not called here, so leaving the
		// screen depends on what the ad helper does afterwards.
		if (AppConfig.backAdEnabled) {
			adHelper.showAd(0, "back", true, false, AppConfig.backAdUnit);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_slider);
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setTitle("");
		// requireNonNull throws if setting the toolbar produced no action bar, and the next line
		// relies on that check.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		adHelper = new AppHelper(this, new ContextListener(SlideMesgActivity.this));
		CoordinatorLayout coordinatorLayout = findViewById(R.id.bgLayout);
		suggestLayout = findViewById(R.id.ll_suggest);
		suggestVisible = AppConfig.showSuggestions;
		// The suggestion panel starts as suggestVisible says; the menu toggle flips it.
		suggestLayout.setVisibility(suggestVisible ? View.VISIBLE : View.GONE);
		LinearLayout adParent = findViewById(R.id.adView);
		FrameLayout adLayout = findViewById(R.id.fl_adplaceholder);
		adHelper.loadBannerAd(adLayout, adParent);
		RecyclerView recyclerView = findViewById(R.id.rv_suggest_today);
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(mLayoutManager);
		// The suggestion adapter is attached only when AppConfig.suggestedImages is non-null;
		// otherwise the strip stays empty but keeps its visibility.
		if (AppConfig.suggestedImages != null) {
			SuggestAdapter mAdapter = new SuggestAdapter(this, AppConfig.suggestedImages, new ContextListener(SlideMesgActivity.this));
			recyclerView.setAdapter(mAdapter);
		}
		// Defaults to the first page when the extra is missing.
		position = getIntent().getIntExtra("POSITION_ID", 0);
		messages = AppConfig.allMessages;
		authors = AppConfig.allAuthors;
		subtitles = AppConfig.allSubtitles;
		boolean showAll = AppConfig.showAll;
		tags = AppConfig.allTags;
		// With no messages, the activity logs the case and finishes, and viewPager and
		// pagerAdapter are never assigned.
		if (messages != null) {
			int count = messages.length;
			viewPager = findViewById(R.id.image_slider);
			pagerAdapter = new MesgPagerAdapter(this);
			viewPager.setAdapter(pagerAdapter);
			// ViewPager clamps an index outside the adapter's range to its first or last page.
			viewPager.setCurrentItem(position);
		} else {
			adHelper.logError("SlideMesgActivity", "onCreate", "mAllMesg_Null");
			finish();
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mesg_menu, menu);
		menu.findItem(R.id.menu_sub).setVisible(!subHidden);
		boolean showAll = AppConfig.showAll;
		// The suggestion toggle is offered only when AppConfig.showAll is set.
		menu.findItem(R.id.menu_suggest).setVisible(showAll);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.menu_share:
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				int pos = viewPager.getCurrentItem();
				String mesg="", subt="", auth="";

					// Example: message "Hi", subtitle "Dawn", author "Ann" with shareSubtitle true
					// gives "❝ Hi ❞ —Dawn", followed by a blank line and "(Ann)".
					mesg = "\u275D ".concat(messages[pos]).concat(" \u275E");
					subt = subtitles[pos];
					auth = authors[pos];

				// The literal text "null" counts as missing, just like an empty string. A Java
				// null element would throw here.
				if (!auth.equals("null") && !auth.equals("")) {
					auth = "(".concat(auth).concat(")");
				} else auth = "";
				if (!subt.equals("null") && !subt.equals("")) {
					mesg = mesg.concat(" \u2014");
					mesg = mesg.concat(subt);
				}
				// shareSubtitle gates only the author line; the subtitle is appended whenever it
				// is present.
				if (shareSubtitle && !auth.equals("")) mesg = mesg.concat("\n\n").concat(auth);
				share.putExtra(Intent.EXTRA_TEXT, mesg);
				safeStartActivity(this, Intent.createChooser(share, "Share Message"));
				return true;
			case R.id.menu_sub:
				shareSubtitle = !shareSubtitle;
				// setAdapter resets the pager to page 0 and recreates its pages, so the current
				// page is saved first and restored afterwards.
				position = viewPager.getCurrentItem();
				viewPager.setAdapter(pagerAdapter);
				viewPager.setCurrentItem(position);
				return true;
			case R.id.menu_suggest:
				suggestVisible = !suggestVisible;
				if (suggestVisible) suggestLayout.setVisibility(View.VISIBLE);
				else suggestLayout.setVisibility(View.GONE);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// Logs the call through SafeDK before starting the activity; ignores a null intent.
	public static void safeStartActivity(Context context, Intent intent) {
		// The log line is written before the null check, so it is written even when nothing is
		// started.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
