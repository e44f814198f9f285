/*
 * Loads an image Uri from the launching intent as a Bitmap through Glide, hands it to
 * WallpaperLoadListener, and applies a bitmap as the device wallpaper scaled to the screen size.
 * onCreate sets up the toolbar, the ad helpers and the set button, or logs an event and finishes
 * if no Uri arrived. The static setWallpaper takes the activity explicitly and reads its adsHelper
 * and progressDialog fields, so both must be assigned before it is called. Back and the toolbar
 * home item show a back ad when AppConfig.backAdEnabled is set.
 */
package com.app.wallpaper.greetings.Activity;

import app.library.CallbackHandler;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppHelper;
import com.app.utils.AppConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;


import app.listeners.ClickListener;
import app.listeners.WallpaperLoadListener;
import app.listeners.DelayedTask;

import java.io.IOException;

import lib.cropper.wallpaper.CropImageView;

public class SetAsWallpaperActivity extends AppCompatActivity {

    /**
     * No method in this class creates the dialog, yet setWallpaper calls isShowing on it, so it
     * must be assigned before setWallpaper runs.
     */
    public ProgressDialog progressDialog;
    public Toolbar toolbar;
    public Uri imageUri;
    public CropImageView cropImageView;
    public AppHelper adsHelper;
    public AlertDialog alertDialog;

    public final CharSequence screenOptions[] = new CharSequence[]{" Home Screen ", " Lock Screen ", " Both Screen "};

    /**
     * Scales the bitmap to the exact pixel size of the default display without keeping its aspect
     * ratio, sets it as wallpaper, then schedules a follow-up task; any IOException is logged
     * through the activity's adsHelper.
     */
    public static void setWallpaper(SetAsWallpaperActivity setAsWallpaperActivity, Bitmap bitmap) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(setAsWallpaperActivity);
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            setAsWallpaperActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            // The aspect ratio is not kept: a 1000x1000 image on a 1080x2340 screen becomes
            // 1080x2340, stretched vertically.
            Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (Build.VERSION.SDK_INT >= 24) {
                wallpaperManager.getDesiredMinimumWidth();
                wallpaperManager.getDesiredMinimumHeight();
                wallpaperManager.suggestDesiredDimensions(width, height);
                // This overload exists from API 24 on; a null crop hint uses the whole bitmap,
                // true allows backup, and FLAG_SYSTEM targets only the home screen.
                wallpaperManager.setBitmap(resizeBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                wallpaperManager.setBitmap(resizeBitmap);
            }
            // Reached only when setBitmap did not throw; the no-argument Handler posts to the
            // calling thread's looper, so this must run on a thread that has one.
            new Handler().postDelayed(new DelayedTask(setAsWallpaperActivity, 0), 2000);
        } catch (IOException e) {
            e.printStackTrace();
            setAsWallpaperActivity.adsHelper.logEvent("SetAsWallapperActivity", "setWallpaperToHomeScreen", e.toString());
        }
        // Runs after both success and a caught IOException, so the dialog closes in either case.
        if (setAsWallpaperActivity.progressDialog.isShowing()) {
            setAsWallpaperActivity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onBackPressed() {
        if (AppConfig.backAdEnabled)
            adsHelper.showAd(0, "back", true, false, AppConfig.backAdUnit);
        else
            super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_set_as_wallpaper);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.setaswallpaper));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        adsHelper = new AppHelper(this, new CallbackHandler(this, 9));
        AppHelper appHelper = new AppHelper(this);
        appHelper.showBanner((FrameLayout) findViewById(R.id.fl_adplaceholder), (LinearLayout) findViewById(R.id.adView));
        imageUri = getIntent().getParcelableExtra("WALLPAPER_IMAGE_URI");
        cropImageView = findViewById(R.id.CropImageView);
        CoordinatorLayout layoutView = findViewById(R.id.bgLayout);

        if (imageUri != null) {
            // asBitmap makes Glide deliver a decoded Bitmap rather than a Drawable, which is what
            // setWallpaper takes.
            RequestBuilder<Bitmap> bitmapRequest = Glide.with(this).asBitmap().load(imageUri);
            bitmapRequest.into(new WallpaperLoadListener(this));
        } else {
            adsHelper.logEvent("SetAsWallpaper", "RunningApp", "mImguri_NULL");
            // finish only schedules the close, so the rest of onCreate still runs and the button
            // listener is still attached.
            finish();
        }

        ((ImageView) findViewById(R.id.button_set)).setOnClickListener(new ClickListener(this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up arrow goes through onBackPressed so it shares the back-ad behaviour.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
