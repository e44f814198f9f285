/*
 * Hosts a ViewPager of wallpaper fragments supplied by WallpaperPagerAdapter, below a toolbar with
 * up navigation, and adds a banner ad unless AppConfig.adFree is set. The toolbar's home button is
 * routed to onBackPressed, which here just defers to the default back behavior.
 */
package com.app.wallpaper.wall4k.Activity;

import app.library.CallbackHandler;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppHelper;
import com.app.utils.AppConfig;

import java.util.Objects;

import pager.WallpaperPagerAdapter;

public class Activity4KWallpaper extends AppCompatActivity {

	public AppHelper adHelper;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_4kwallpaper_notab);
		adHelper = new AppHelper(this, new CallbackHandler(this, 12));
		Toolbar toolbar = findViewById(R.id.toolbar_4kwall);
		setSupportActionBar(toolbar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		toolbar.setTitle("WALLPAPER");
		// The banner is requested only for users who are not ad-free; otherwise the ad
		// placeholders are left untouched.
		if (!AppConfig.adFree) {
			LinearLayout adParent = findViewById(R.id.adView);
			FrameLayout adLayout = findViewById(R.id.fl_adplaceholder);
			adHelper.loadBannerAd(adLayout, adParent);
		}
		WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(getSupportFragmentManager());
		ViewPager viewPager = findViewById(R.id.container_4kwall);
		// The pager opens on the first fragment.
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		// A limit of 1 keeps one page on each side of the current one alive while swiping.
		viewPager.setOffscreenPageLimit(1);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// After triggering back, the same item is still passed to the superclass, whose result
			// is returned.
			this.onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
	}
}
