/*
 * Shows one image, passed as a Uri in the launching intent, in a view the user can zoom with
 * zoom-in and zoom-out buttons or by pinching, with a banner ad below. onCreate sets up the
 * toolbar, the ad helpers and the listeners, then loads the image with Glide, or logs an event and
 * finishes if no Uri arrived. The system back button and the toolbar home item both go through
 * onBackPressed, which shows an ad instead of leaving when AppConfig.backAdEnabled is set.
 */
package com.app.wallpaper.greetings.Activity;

import app.library.CallbackHandler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppHelper;
import com.app.utils.AppConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.listeners.ZoomListener;
import app.listeners.PinchTouchListener;

public class PinchZoom extends AppCompatActivity {

    /**
     * Built with a callback handler in onCreate and used for both the back ad and event logging,
     * so it must exist before onBackPressed can run.
     */
    public AppHelper adsHelper;
    public Toolbar toolbar;
    public Uri zoomImageUri;

    @Override
    public final void onBackPressed() {
        // In the ad branch this method does not call super, so the activity is only closed here
        // when back ads are off.
        if (AppConfig.backAdEnabled)
            adsHelper.showAd(0, "back", true, false, AppConfig.backAdUnit);
        else
            super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinch_zoom);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.menu_zoom));
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Two helpers are made: this one, with a callback handler, serves the back ad and logging,
        // while the plain one below only places the banner.
        adsHelper = new AppHelper(this, new CallbackHandler(this, 8));
        AppHelper appHelper = new AppHelper(this);
        appHelper.showBanner((FrameLayout) findViewById(R.id.fl_adplaceholder), (LinearLayout) findViewById(R.id.adView));

        final ZoomControls zoomControls = (ZoomControls) findViewById(R.id.zoomControls);
        ImageView imageView = findViewById(R.id.imageView);

        // Both buttons share one listener class and are told apart by the second argument, 0 for
        // the zoom-in button and 1 for the zoom-out button.
        zoomControls.setOnZoomInClickListener(new ZoomListener(imageView, 0));
        zoomControls.setOnZoomOutClickListener(new ZoomListener(imageView, 1));
        imageView.setOnTouchListener(new PinchTouchListener(imageView));
        // A missing extra, or one stored under another key, gives null here and takes the finish
        // branch.
        zoomImageUri = getIntent().getParcelableExtra("ZOOM_IMAGE_URI");
        if (zoomImageUri != null) {
            RequestManager requestManager = Glide.with(this);
            requestManager.load(zoomImageUri).into(imageView);
        } else {
            // With no image there is nothing to show, so the screen closes rather than staying
            // empty.
            adsHelper.logEvent("PinchZoom", "RunningApp", "mZoomImg_NULL");
            finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Sending the up arrow through onBackPressed gives it the same back-ad behaviour as
            // the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
