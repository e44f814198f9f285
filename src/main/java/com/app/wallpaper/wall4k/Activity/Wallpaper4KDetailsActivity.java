/*
 * Detail screen for one 4K wallpaper taken from a list passed in the intent. onCreate reads the
 * extras, builds the helper and banner, then calls refreshViews and showWallpaper, which both ask
 * isLocked, so the panels and the image quality follow the lock state. Unlock starts the helper's
 * reward flow; the set button opens a chooser whose row picks the setter kind, and Glide then
 * loads the full image as a bitmap into WallpaperSetter. Back and the toolbar's up arrow both go
 * through onBackPressed, so the optional back ad applies to either.
 */
package com.app.wallpaper.wall4k.Activity;

import app.library.CallbackHandler;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppHelper;
import com.app.utils.AppConfig;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.Wallpaper4K;

import wallpaper.WallpaperSetter;

/**
 * Shows one 4K wallpaper, chosen by the extras POSITION (index), array (the list) and imgType
 * ("photo" or another type). A VIP wallpaper stays locked until the "reward" action of the
 * helper's callback marks it unlocked; an unlocked one can be set on the home screen, the lock
 * screen or both.
 */
public class Wallpaper4KDetailsActivity extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    public String type;
    public int position;
    public ArrayList wallpapers;
    public AppHelper helper;
    public ProgressDialog progressDialog;
    public ImageView imageView;
    public LinearLayout lockedLayout;
    public Button setButton;

    /**
     * Row order matters: the dialog's which index (0, 1, 2) selects the setter kind in onClick.
     */
    public final CharSequence screenOptions[] = new CharSequence[]{" Home Screen ", " Lock Screen ", " Both Screen "};

    /**
     * The unlocked flag is read from AppConfig's list of this type, the list the "reward" action
     * marks. The extra holds a copy once the intent has been parcelled.
     */
    public final boolean isLocked() {
        // Any imgType other than "photo" reads otherWallpapers; position must be valid in that
        // list as well as in the extra's list.
        ArrayList list = this.type.equals("photo") ? AppConfig.photoWallpapers : AppConfig.otherWallpapers;
        Wallpaper4K wallpaper = (Wallpaper4K) this.wallpapers.get(this.position);
        // Locking needs vip exactly 1 in the extra's copy and unlocked false in AppConfig's list;
        // e.g. vip 1 with unlocked true counts as unlocked.
        return wallpaper.vip == 1 && !((Wallpaper4K) list.get(this.position)).unlocked;
    }

    /** Shows the unlock panel for a locked wallpaper and the set button for any other. */
    public final void refreshViews() {
        Wallpaper4K wallpaper = (Wallpaper4K) this.wallpapers.get(this.position);
        // Needs the action bar that onCreate installs before calling this.
        getSupportActionBar().setTitle(wallpaper.imageName);
        if (isLocked()) {
            this.lockedLayout.setVisibility(View.VISIBLE);
            this.setButton.setVisibility(View.GONE);
        } else {
            this.lockedLayout.setVisibility(View.GONE);
            this.setButton.setVisibility(View.VISIBLE);
        }
    }

    /** A locked wallpaper shows only its thumbnail. */
    public final void showWallpaper() {
        Wallpaper4K wallpaper = (Wallpaper4K) this.wallpapers.get(this.position);
        if (isLocked()) {
            // A locked wallpaper gets only its thumbnail, so the full image isn't loaded until it
            // is unlocked.
            Glide.with(this).load(wallpaper.thumbUrl).into(this.imageView);
        } else {
            // The thumbnail request shows first and is replaced when the full image arrives.
            Glide.with(this).load(wallpaper.imageUrl).thumbnail(Glide.with(this).load(wallpaper.thumbUrl)).into(this.imageView);
        }
    }

    /**
     * Position 0 because back has no item, and counted is false, so the click interval never skips
     * the back ad; AppConfig.backAdUnit decides whether an ad runs at all.
     */
    @Override
    public final void onBackPressed() {
        // With the back ad enabled, the "back" action of the callback finishes the screen.
        if (AppConfig.backAdEnabled)
            this.helper.showAd(0, "back", true, false, AppConfig.backAdUnit);
        else
            super.onBackPressed();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btn_wallpaper4k_unlock) {
            // The current position and the "reward" action come back through the helper's callback
            // when the flow ends.
            this.helper.showRewardedAd(this.position, "reward");
        } else if (view.getId() == R.id.btn_wallpaper4k_set) {
            // The screen handles the list click itself, through its DialogInterface onClick.
            new AlertDialog.Builder(this).setTitle(R.string.setaswallpaper).setItems(this.screenOptions, this).show();
        }
    }

    /** The chosen row picks the DelayedTask kind of the setter: 4 home, 5 lock, 3 both. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind;
        // E.g. which 2 (" Both Screen ") falls to the else and gives kind 3; any index past 1 does
        // the same.
        if (which == 0) {
            kind = 4;
        } else if (which == 1) {
            kind = 5;
        } else {
            kind = 3;
        }
        // Shown before the asynchronous load starts; this method doesn't dismiss it.
        this.progressDialog.show();
        Wallpaper4K wallpaper = (Wallpaper4K) this.wallpapers.get(this.position);
        // asBitmap delivers a decoded Bitmap to WallpaperSetter, the target that holds this screen
        // and the kind.
        Glide.with(this).asBitmap().load(wallpaper.imageUrl).into(new WallpaperSetter(this, kind));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper4k_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar must come first, since getSupportActionBar is null before it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Defaults to 0 when the extra is absent; the "array" extra must be present since every
        // view method indexes it.
        this.position = getIntent().getIntExtra("POSITION", 0);
        this.wallpapers = (ArrayList) getIntent().getSerializableExtra("array");
        this.type = getIntent().getStringExtra("imgType");
        // The helper needs a callback because this screen runs the back and reward ad flows.
        this.helper = new AppHelper(this, new CallbackHandler(this, 7));
        this.helper.loadBannerAd((FrameLayout) findViewById(R.id.fl_adplaceholder), (LinearLayout) findViewById(R.id.adView));
        // Built here because the chooser's onClick shows it without a null check.
        this.progressDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        this.progressDialog.setMessage(getString(R.string.wallpaper4k_progress));
        this.progressDialog.setCancelable(false);
        this.imageView = findViewById(R.id.iv_wallpaper4k);
        this.lockedLayout = findViewById(R.id.ll_wallpaper4k_locked);
        this.setButton = findViewById(R.id.btn_wallpaper4k_set);
        findViewById(R.id.btn_wallpaper4k_unlock).setOnClickListener(this);
        this.setButton.setOnClickListener(this);
        // Both run last: they need the toolbar, the views and the extras read above.
        refreshViews();
        showWallpaper();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The up arrow takes the same path as back, including the back ad.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
