/*
 * Runs the home screen: four buttons, a banner ad, an optional "today" image with a greeting
 * picked by hour, an exit dialog, and a rate-app prompt. The gallery and message buttons set
 * AppConfig.contentType before AppHelper.openCategory opens the category screen, which reads that
 * value. Back and the exit menu item both lead to showExitDialog, which picks a dialog layout from
 * AppConfig.exitDialogType. On creation, launch, event and date counters in a ".appirater"
 * SharedPreferences file decide whether RateDialog appears.
 */
package com.app.wallpaper.greetings.Activity;

import app.library.CallbackHandler;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppHelper;
import com.app.utils.AppConfig;
import com.app.utils.ExitDialogClickListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.safedk.android.utils.Logger;

import app.listeners.ImageLoadListener;
import app.listeners.ViewClickListener;

import adapters.NativeAdListener;

import rating.RateDialog;

public class Activity_Home extends AppCompatActivity implements View.OnClickListener {
    public AppHelper adHelper;
    public Button galleryButton;
    public Button wallpaperButton;
    public Button messageButton;
    public Button shareButton;
    public ProgressBar todayProgress;
    public RelativeLayout todayLayout;
    public TextView todayText;

    /**
     * Type 1 always uses the layout with the text ad box, and type 2 always uses the banner
     * layout. Any other value picks one at random: randomChoice(1, 2) returning 1 gives the ad-box
     * layout, anything else gives the banner.
     */
    public final void showExitDialog() {
        Dialog dialog = new Dialog(this);
        int mode = AppConfig.exitDialogType;
        if (mode != 1) {
            if (mode != 2) {
                if (this.adHelper.randomChoice(1, 2) == 1) {
                    dialog.setContentView(R.layout.custom_exit_dialog);
                    setupAdsDialog(dialog);
                } else {
                    dialog.setContentView(R.layout.custom_exit_dialog_banner);
                    setupBannerAdDialog(dialog);
                }
            } else {
                dialog.setContentView(R.layout.custom_exit_dialog_banner);
                setupBannerAdDialog(dialog);
            }
        } else {
            dialog.setContentView(R.layout.custom_exit_dialog);
            setupAdsDialog(dialog);
        }
        // The buttons are looked up after setContentView, so both dialog layouts must contain
        // button_yes and button_no.
        Button yesButton = (Button) dialog.findViewById(R.id.button_yes);
        Button noButton = (Button) dialog.findViewById(R.id.button_no);
        yesButton.setOnClickListener(new ViewClickListener(this,2));
        noButton.setOnClickListener(new ExitDialogClickListener(1, this,dialog));
        dialog.show();
    }
    /**
     * The ad box shows only when dialog ads are enabled and both title and link are set. If either
     * is null, or ads are disabled, the whole dialog_ads area is hidden. The body may be null.
     */
    public final void setupAdsDialog(Dialog dialog) {
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.dialog_ads);
        if (AppConfig.dialogAdsEnabled) {
            if (AppConfig.dialogAdsTitle == null || AppConfig.dialogAdsLink == null) {
                relativeLayout.setVisibility(View.GONE);
                return;
            }
            TextView adsTitle = (TextView) dialog.findViewById(R.id.text_ads_title);
            TextView adsBody = (TextView) dialog.findViewById(R.id.text_ads_body);
            LinearLayout adsBox = (LinearLayout) dialog.findViewById(R.id.ads_box);
            adsTitle.setText(AppConfig.dialogAdsTitle);
            adsBody.setText(AppConfig.dialogAdsBody);
            adsBox.setOnClickListener(new ViewClickListener(this,3));
            return;
        }
        relativeLayout.setVisibility(View.GONE);
    }
    /**
     * When dialog ads are off, both ad containers are hidden and nothing loads. Otherwise a native
     * ad is requested for AppConfig.nativeAdUnitId, and the listener receives the frame layout to
     * place it in.
     */
    public final void setupBannerAdDialog(Dialog dialog) {
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.adView);
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.fl_adplaceholder);
        if (!AppConfig.dialogAdsEnabled) {
            frameLayout.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            return;
        }
        AppHelper helper = this.adHelper;
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(AppConfig.nativeAdUnitId, helper.activity);
        nativeAdLoader.setNativeAdListener(new NativeAdListener(helper, frameLayout, 3));
        nativeAdLoader.loadAd();
    }
    /**
     * Does not call super, so back never closes the screen directly; it always opens the exit
     * dialog.
     */
    public final void onBackPressed() {
        MyApplication application = (MyApplication) getApplication();
        Formatter.formatFileSize(application, application.getDiskCacheSize());
        showExitDialog();
    }
    /**
     * Gallery and message both open the "gallery" category and differ only in contentType, "P" or
     * "M". The wallpaper button opens "4kwall" without setting contentType, so the previous value
     * stays in place.
     */
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View view) {
        if (view.getId() == R.id.button_gallery) {
            AppConfig.contentType = "P";
            adHelper.openCategory(0, "gallery", true, false, AppConfig.adPlacement);
        } else if (view.getId() == R.id.button_message) {
            AppConfig.contentType = "M";
            adHelper.openCategory(0, "gallery", true, false, AppConfig.adPlacement);
        } else if (view.getId() == R.id.button_share) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_app) + "\n\"" + getResources().getString(R.string.app_name) + "\"\n" + AppConfig.shareUrl);
            safeStartActivity(this,Intent.createChooser(intent, "Share link!"));
        } else if (view.getId() == R.id.button_wallpaper) {
            this.adHelper.openCategory(0, "4kwall", true, false, AppConfig.adPlacement);
        }
    }

    /**
     * Wires the banner and buttons, then builds the optional today section, then runs the
     * rate-prompt bookkeeping. The bookkeeping may return early in test mode.
     */
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        this.adHelper = new AppHelper(this,new CallbackHandler(this,3));
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adView);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        this.adHelper.loadBanner(frameLayout, linearLayout);
        this.galleryButton = (Button) findViewById(R.id.button_gallery);
        this.wallpaperButton = (Button) findViewById(R.id.button_wallpaper);
        this.messageButton = (Button) findViewById(R.id.button_message);
        this.shareButton = (Button) findViewById(R.id.button_share);
        this.galleryButton.setOnClickListener(this);
        this.messageButton.setOnClickListener(this);
        this.wallpaperButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        ImageView imageView = (ImageView) findViewById(R.id.banner);
        this.todayLayout = (RelativeLayout) findViewById(R.id.rl_today);
        this.todayProgress = (ProgressBar) findViewById(R.id.pb_today);
        if (AppConfig.todayEnabled) {
            imageView.setVisibility(View.GONE);
            this.todayText = (TextView) findViewById(R.id.tv_today);
            // A fixed "Today Selection" label shows unless timeOfDayMode is 1 and the device is
            // not in landscape (orientation 2). Otherwise the hour picks the greeting: 5–11 gives
            // today_gm, 12–16 today_ga, 17–19 today_ge, and 20–4 today_gn. For example, hour 18
            // fails the first test, enters the second branch, and is ≥17 and <20, so it gives
            // today_ge. Hour 14 falls to the last else and gives today_ga.
            if (AppConfig.timeOfDayMode != 1 || this.adHelper.activity.getResources().getConfiguration().orientation == 2) {
                this.todayText.setText("Today Selection");
            } else {
                int hourOfDay = AppConfig.hourOfDay;
                if (hourOfDay >= 5 && hourOfDay < 12) {
                    this.todayText.setText(R.string.today_gm);
                } else if (hourOfDay < 12 || hourOfDay >= 17) {
                    int hour = AppConfig.hourOfDay;
                    if (hour < 17 || hour >= 20) {
                        this.todayText.setText(R.string.today_gn);
                    } else {
                        this.todayText.setText(R.string.today_ge);
                    }
                } else {
                    this.todayText.setText(R.string.today_ga);
                }
            }
            this.todayProgress.setVisibility(View.VISIBLE);
            LinearLayout center = (LinearLayout) findViewById(R.id.ll_auto);
            TextView headline = (TextView) findViewById(R.id.img_headline);
            TextView message = (TextView) findViewById(R.id.img_mesg);
            LinearLayout top = (LinearLayout) findViewById(R.id.ll_autoTop);
            TextView headlineTop = (TextView) findViewById(R.id.img_headlineTop);
            TextView messageTop = (TextView) findViewById(R.id.img_mesgTop);
            LinearLayout bottom = (LinearLayout) findViewById(R.id.ll_autoBottom);
            TextView headlineBottom = (TextView) findViewById(R.id.img_headlineBottom);
            TextView messageBottom = (TextView) findViewById(R.id.img_mesgBottom);
            // Only the first entry of each today array is used, so all three arrays must hold at
            // least one element.
            String todayTitle = AppConfig.todayTitles[0];
            String todayName = AppConfig.todayNames[0];
            String todayMessage = AppConfig.todayMessages[0];
            ImageView todayImage = (ImageView) findViewById(R.id.iv_today);
            todayImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String imageUrl;
            // A title of "N" hides all three text overlays and uses the normal image path. Any
            // other title uses the VIP path. The URL is baseUrl + path + name + "/" + message.
            if (todayTitle.equals("N")) {
                center.setVisibility(View.GONE);
                top.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                StringBuilder sb = new StringBuilder();
                sb.append(AppConfig.baseUrl);
                imageUrl = sb + AppConfig.imageUrlNormal + todayName + "/" + todayMessage;
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(AppConfig.baseUrl);
                imageUrl = sb + AppConfig.imageUrlVip + todayName + "/" + todayMessage;
            }
            // The listener receives the title and every overlay view, so it can fill or show them
            // once the image result is known.
            RequestBuilder imageRequest = Glide.with(this).load(imageUrl);
            ImageLoadListener imageLoadListener = new ImageLoadListener(this,todayTitle,todayImage,center,top,bottom, headline, message, headlineTop, messageTop, headlineBottom, messageBottom);
            imageRequest = imageRequest.listener(imageLoadListener);
            imageRequest = (RequestBuilder) imageRequest.centerCrop();
            imageRequest.into(todayImage);
            todayImage.setOnClickListener(new ViewClickListener(this,0));
        } else {
            this.todayLayout.setVisibility(View.GONE);
            this.todayProgress.setVisibility(View.GONE);
        }
        boolean testMode = getResources().getBoolean(R.bool.appirator_test_mode);
        // Mode 0 opens the preferences file as private to this app.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + ".appirater", 0);
        Log.i("AppiRater DONT_SHOW", String.valueOf(sharedPreferences.getBoolean("dontshow", false)));
        Log.i("AppiRater RATE_CLICKED", String.valueOf(sharedPreferences.getBoolean("rateclicked", false)));
        // In test mode the dialog always shows. Otherwise the whole prompt is skipped once
        // "dontshow" or "rateclicked" is true.
        if (testMode || !(sharedPreferences.getBoolean("dontshow", false) || sharedPreferences.getBoolean("rateclicked", false))) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            StringBuilder marketUrl = new StringBuilder();
            marketUrl.append("");
            marketUrl.append(Uri.parse(String.format(getString(R.string.appirator_market_url), new Object[]{getPackageName()})));
            Log.i("AppiRater MARKET_URL", marketUrl.toString());
            Log.i("AppiRater APP_NAME", getString(R.string.app_name));
            // Test mode shows the dialog and returns before any counter is updated or committed.
            if (testMode) {
                RateDialog.show(this,edit);
                return;
            }
            long launchCount = sharedPreferences.getLong("launch_count", 0);
            Log.i("AppiRater COUNT", String.valueOf(launchCount));
            long eventCount = sharedPreferences.getLong("event_count", 0);
            long firstLaunch = sharedPreferences.getLong("date_firstlaunch", 0);
            long reminderPressed = sharedPreferences.getLong("date_reminder_pressed", 0);
            try {
                // If the package lookup fails, the exception is swallowed and counting goes on
                // without a version reset.
                int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                Log.i("AppiRater VERSIONCODE", String.valueOf(versionCode));
                // A new app version starts the launch and event counters again
                if (sharedPreferences.getInt("versioncode", 0) != versionCode) {
                    launchCount = 0;
                    edit.putLong("event_count", 0);
                    eventCount = 0;
                }
                edit.putInt("versioncode", versionCode);
            } catch (Exception ignored) {
            }
            // The stored launch count rises by one on each onCreate, including recreation after a
            // rotation.
            long launches = launchCount + 1;
            edit.putLong("launch_count", launches);
            // A stored value of 0 means no first launch has been recorded yet, so the current time
            // is saved only once.
            if (firstLaunch == 0) {
                firstLaunch = System.currentTimeMillis();
                edit.putLong("date_firstlaunch", firstLaunch);
            }
            // The prompt needs enough launches, and then either enough days since first launch or
            // enough events. If "remind later" was pressed, the reminder delay must also have
            // passed. For example, 3 days becomes 3*24*60*60 = 259200 seconds, then 259,200,000 ms
            // after the multiply by 1000L.
            if (launches >= ((long) getResources().getInteger(R.integer.appirator_launches_until_prompt))) {
                Log.i("AppiRater LAUNCH", String.valueOf(getResources().getInteger(R.integer.appirator_launches_until_prompt)));
                if (System.currentTimeMillis() >= firstLaunch + (((long) (getResources().getInteger(R.integer.appirator_days_until_prompt) * 24 * 60 * 60)) * 1000L) || eventCount >= ((long) getResources().getInteger(R.integer.appirator_events_until_prompt))) {
                    if (reminderPressed == 0) {
                        RateDialog.show(this,edit);
                    } else if (System.currentTimeMillis() >= reminderPressed + (((long) (getResources().getInteger(R.integer.appirator_days_before_reminding) * 24 * 60 * 60)) * 1000L)) {
                        RateDialog.show(this,edit);
                    }
                }
            }
            // commit writes synchronously; this runs whether or not the dialog was shown.
            edit.commit();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Home is hidden because this is the home screen, while exit stays visible here.
        menu.findItem(R.id.menu_home).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Exit opens the same dialog as back. Share sends the same text as the share button but
     * without the new-document flag.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_exit) {
            showExitDialog();
            return true;
        } else if (itemId != R.id.menu_shareapp) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_app) + "\n\"" + getResources().getString(R.string.app_name) + "\"\n" + AppConfig.shareUrl);
            safeStartActivity(this,Intent.createChooser(intent, "Share link!"));
            return true;
        }
        
    }

    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);

    }
}
