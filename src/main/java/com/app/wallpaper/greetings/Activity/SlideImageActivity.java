/*
 * Shows a swipeable pager of images described by parallel arrays in AppConfig, all indexed by the
 * same page position, and acts on the image that is currently shown. Menu actions update favorites
 * in a SQLite table, toggle a help overlay, a suggestions strip and a timed auto-play, or start a
 * save, share, set-wallpaper or zoom action. The save, share, set-wallpaper and zoom actions go
 * through a storage-permission gate and then loadCurrentImage, which fetches the bitmap with Glide
 * and hands it to SlideImageLoadListener together with a SlideImageAction carrying the pending
 * action. The fields position, pendingAction, savedUri, autoPlaying and menu carry state between
 * these steps, so pendingAction must be set before the gate runs and menu must exist before
 * updateMenuVisibility. Accelerometer shakes also move the pager, and the banner ads and AdManager
 * are started and stopped with the activity lifecycle.
 */
package com.app.wallpaper.greetings.Activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppHelper;
import com.app.utils.AppConfig;
import com.app.utils.DelayedTask;
import com.bumptech.glide.RequestBuilder;
import com.safedk.android.utils.Logger;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import service.AdManager;
import service.FavoriteDbHelper;

import app.listeners.ActivityCallback;
import app.listeners.PageChangeListener;
import app.listeners.SlideImageAction;
import app.listeners.SlideImageLoadListener;
import app.listeners.ImagePagerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Acts as its own accelerometer listener: it is registered in onResume and unregistered in onPause
 * and again in onDestroy.
 */
public class SlideImageActivity extends AppCompatActivity implements SensorEventListener {

    public LinearLayout suggestLayout;
    public CoordinatorLayout coordinatorLayout;
    public ViewPager viewPager;
    public Handler handler;
    public FrameLayout helpLayout;
    public Menu menu;
    public SensorManager sensorManager;
    public AppHelper helper;
    public FavoriteDbHelper favoriteDb;
    public AdManager adManager;
    /**
     * These hold values read from the AppConfig arrays at one position; onCreate fills imageUrl
     * and category, and the favorite handler refills most of the rest before it inserts a row.
     */
    public String style, category, imageUrl, autoImage, message, headline, savedSubtitle, savedTitle;
    public boolean suggestVisible, autoPlaying, helpShown;
    /**
     * lastIndex is imageUrls.length - 1, so with 20 images it is 19; vipFlag is the parsed entry
     * of imageVipFlags, where 1 marks an image that must be unlocked.
     */
    public int position, lastIndex, vipFlag, pattern, headlineColor;
    public int counter = 0;
    /**
     * Cleared before each image load and set by saveBitmap to the location of the written JPEG.
     */
    public Uri savedUri = null;
    /**
     * One of "save", "setwall", "share" or "zoom"; it is read after a permission prompt returns,
     * so it outlives the menu click that set it.
     */
    public String pendingAction;
    /**
     * Shakes less than 200 ms after the last accepted one are ignored; onCreate seeds it with the
     * current time.
     */
    public long lastShakeTime;
    /**
     * Flipped after every accepted shake, which makes shakes alternate between the two branches of
     * onSensorChanged.
     */
    public boolean reverseDirection = false;

    /**
     * Swaps the shared image list for the suggestions, refreshes this pager, then opens a new
     * instance of this screen at the given page; the new instance's onCreate finishes at once if
     * AppConfig.allImages is null, which is the outcome when suggestedImages is null.
     */
    public static void reopenAt(SlideImageActivity activity, int position) {
        AppHelper helper = activity.helper;
        ArrayList suggestedImages = AppConfig.suggestedImages;
        helper.getClass();
        AppHelper.prepareImageList(suggestedImages);
        AppConfig.allImages = AppConfig.suggestedImages;
        // The adapter is told about the changed list before the new screen starts, so this
        // screen's pager does not keep showing pages from the old list.
        activity.viewPager.getAdapter().notifyDataSetChanged();
        Intent intent = new Intent(activity.getApplicationContext(), SlideImageActivity.class);
        intent.putExtra("POSITION_ID", position);
        safeStartActivity(activity, intent);
    }

    // Writes the bitmap as a JPEG to the public pictures collection and keeps its Uri in savedUri.
    public static boolean saveBitmap(SlideImageActivity activity, Bitmap bitmap) {
        activity.getClass();
        boolean saved = false;
        // The name comes from the millisecond clock, so two saves within the same millisecond
        // would get the same name.
        String fileName = System.currentTimeMillis() + ".jpg";
        // API 29 and above write through MediaStore; older versions write a file straight into the
        // public Pictures directory.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", fileName);
            contentValues.put("mime_type", "image/jpeg");
            // MediaStore expects date_added in seconds and datetaken in milliseconds, which is why
            // only the first value is divided by 1000.
            contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
            contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
            ContentResolver contentResolver = activity.getContentResolver();
            Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // When insert returns null, nothing is written, savedUri keeps its previous value and
            // the method returns false.
            if (imageUri != null) {
                try (OutputStream outputStream = contentResolver.openOutputStream(imageUri)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    saved = true;
                } catch (IOException e) {
                    // Deleting the inserted row on a write error keeps an empty entry out of the
                    // image collection.
                    contentResolver.delete(imageUri, null, null);
                }
                activity.savedUri = imageUri;
            }
        } else {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString(), fileName);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                saved = true;
            } catch (IOException ignored) {
            }
            activity.savedUri = Uri.fromFile(file);
        }
        return saved;
    }

    /**
     * Builds the URL of the current page's image and loads it as a bitmap; the listener that
     * receives it runs the given action through actionRunner. For category "Flowers", file "a.jpg"
     * and auto flag "N", the URL is baseUrl + imagePath + "Flowers/a.jpg"; any other flag uses
     * autoImagePath instead.
     */
    public final void loadCurrentImage(String action) {
        int currentItem = this.viewPager.getCurrentItem();
        this.position = currentItem;
        String[] categoryNames = AppConfig.imageCategoryNames;
        String categoryName = categoryNames[currentItem];
        String fileName = AppConfig.imageUrls[currentItem];
        String autoFlag = AppConfig.imageAutoFlags[currentItem];
        String url;
        if (autoFlag.equals("N")) {
            url = AppConfig.baseUrl + AppConfig.imagePath + categoryName + "/" + fileName;
        } else {
            url = AppConfig.baseUrl + AppConfig.autoImagePath + categoryName + "/" + fileName;
        }
        int index = this.position;
        SlideImageAction actionRunner = new SlideImageAction(1, this, action);
        // Cleared so that a Uri left from an earlier save is not used for this image.
        this.savedUri = null;
        // Pages are found by an Integer tag equal to their position, so the current page must be
        // attached with that tag; findViewWithTag returns null otherwise.
        View pageView = this.viewPager.findViewWithTag(index);
        ImageView imageView = pageView.findViewById(R.id.image);
        // The three overlay groups (centre, top, bottom), each with a headline and a message view,
        // are handed to the listener, which decides how to fill them.
        LinearLayout l1Auto = pageView.findViewById(R.id.ll_auto);
        TextView l2Headline = pageView.findViewById(R.id.img_headline);
        TextView l3Message = pageView.findViewById(R.id.img_mesg);
        LinearLayout l4Auto = pageView.findViewById(R.id.ll_autoTop);
        TextView l5Headline = pageView.findViewById(R.id.img_headlineTop);
        TextView l6Message = pageView.findViewById(R.id.img_mesgTop);
        LinearLayout l7Auto = pageView.findViewById(R.id.ll_autoBottom);
        TextView l8Headline = pageView.findViewById(R.id.img_headlineBottom);
        TextView l9Message = pageView.findViewById(R.id.img_mesgBottom);
        // Memory caching stays on and the disk cache strategy is chosen by Glide, so reopening the
        // same URL can be served without a new download.
        RequestBuilder request = com.bumptech.glide.Glide.with(this).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false);
        DownsampleStrategy scaleStrategy = DownsampleStrategy.DEFAULT;
        RequestBuilder transformedRequest = (RequestBuilder) request.transform(new CenterCrop());
        transformedRequest.into(new SlideImageLoadListener(this, autoFlag, imageView, index, l1Auto, l4Auto, l7Auto, l2Headline, l3Message, l5Headline, l6Message, l8Headline, l9Message, pageView, url, actionRunner));
    }

    /**
     * Sets the menu to one of three states. A locked VIP image shows only the VIP item and hides
     * save, share, set-wallpaper and overflow. During auto-play all five are hidden. Otherwise VIP
     * is hidden and the four are shown. For example, vipFlag 1 with isVipUnlocked false gives the
     * first state, while vipFlag 0 never does. this.menu must already be set.
     */
    public final void updateMenuVisibility() {
        AppHelper helper = this.helper;
        String category = this.category;
        String url = this.imageUrl;
        helper.getClass();
        boolean unlocked = AppHelper.isVipUnlocked(category, url);
        int vip = this.vipFlag;
        Menu menu;
        // The unlock check uses the category and imageUrl fields, so they must describe the image
        // the check is meant for.
        if (vip == 1 && !unlocked) {
            this.menu.findItem(R.id.menu_vip).setVisible(true);
            menu = this.menu;
            int[] itemIds = {R.id.menu_save, R.id.menu_share, R.id.menu_setaswallaper, R.id.menu_overflow};
            for (int index = 0; index < 4; index++) {
                menu.findItem(itemIds[index]).setVisible(false);
            }
            return;
        }
        this.menu.findItem(R.id.menu_vip).setVisible(false);
        if (this.autoPlaying) {
            menu = this.menu;
            int[] itemIds = {R.id.menu_save, R.id.menu_share, R.id.menu_setaswallaper, R.id.menu_overflow};
            for (int index = 0; index < 4; index++) {
                menu.findItem(itemIds[index]).setVisible(false);
            }
            return;
        }
        menu = this.menu;
        int[] itemIds = {R.id.menu_save, R.id.menu_share, R.id.menu_setaswallaper, R.id.menu_overflow};
        for (int index = 0; index < 4; index++) {
            menu.findItem(itemIds[index]).setVisible(true);
        }
    }

    /**
     * Fills the horizontal suggestions strip; when AppConfig.suggestedImages is null no adapter is
     * set and the strip stays empty.
     */
    public final void setupSuggestions() {
        RecyclerView recyclerView = findViewById(R.id.rv_suggest_today);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList suggestedImages = AppConfig.suggestedImages;
        if (suggestedImages != null) {
            recyclerView.setAdapter(new adapters.SuggestAdapter(this, suggestedImages, new ActivityCallback(this)));
        }
    }

    /**
     * Runs the pending action at once on API 30 and above, where this permission is not requested.
     * Below that, a missing WRITE_EXTERNAL_STORAGE grant (checkSelfPermission returns 0 for
     * granted) triggers a request with code 102, and the action resumes in
     * onRequestPermissionsResult. Below API 23 permissions cannot be requested at run time, so the
     * action runs directly.
     */
    public final void checkStoragePermissionAndRun() {
        if (Build.VERSION.SDK_INT >= 30) {
            loadCurrentImage(this.pendingAction);
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
            } else {
                loadCurrentImage(this.pendingAction);
            }
        } else {
            loadCurrentImage(this.pendingAction);
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes need no handling here.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onBackPressed() {
        // On this branch super.onBackPressed is not called; the helper is given the back event
        // together with the back ad unit.
        if (AppConfig.backAdEnabled) {
            this.helper.showInterstitialAd(0, "back", true, false, AppConfig.backAdUnit);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Inflates the screen, sets up the toolbar, banner ad, suggestions, favorites database and
     * AdManager, then reads the page from the POSITION_ID extra (default 0). The pager, handler
     * and sensor manager are created only when AppConfig.allImages is non-null; otherwise the
     * error is logged and the activity finishes with those fields still null.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.image_slider);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        this.coordinatorLayout = findViewById(R.id.bgLayout);
        LinearLayout suggestLayout = findViewById(R.id.ll_suggest);
        this.suggestLayout = suggestLayout;
        this.suggestVisible = AppConfig.showSuggestions;
        // The panel starts as showSuggestions says, and the suggest menu item toggles it.
        suggestLayout.setVisibility(this.suggestVisible ? View.VISIBLE : View.GONE);
        this.helper = new AppHelper(this, new ActivityCallback(this));
        LinearLayout linearLayout = findViewById(R.id.adView);
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        this.helper.loadBannerAd(frameLayout, linearLayout);
        setupSuggestions();
        this.favoriteDb = new FavoriteDbHelper(this, 0);
        this.adManager = AdManager.INSTANCE;
        this.adManager.start(getApplicationContext());
        // The extra indexes every AppConfig array below, so it must be within their bounds.
        int intExtra = getIntent().getIntExtra("POSITION_ID", 0);
        this.position = intExtra;
        if (AppConfig.allImages != null) {
            this.imageUrl = AppConfig.imageUrls[intExtra];
            this.category = AppConfig.imageCategoryNames[intExtra];
            // The flag must parse as an integer; a non-numeric value throws NumberFormatException
            // here.
            this.vipFlag = Integer.parseInt(AppConfig.imageVipFlags[intExtra]);
            this.lastIndex = AppConfig.imageUrls.length - 1;
            this.viewPager = findViewById(R.id.image_slider);
            this.handler = new Handler();
            ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this);
            this.viewPager.setAdapter(pagerAdapter);
            // The position is set after the adapter so the pager has pages to move to.
            this.viewPager.setCurrentItem(this.position);
            this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // Seeding with the current time means a shake within the first 200 ms is ignored.
            this.lastShakeTime = System.currentTimeMillis();
            this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
            return;
        }
        this.helper.logError("SlideImageActivity", "onCreate", "OBJITEM_ALL_IMAGEURL_NULL");
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is stored before updateMenuVisibility runs, because that method reads this.menu
        // rather than its argument.
        getMenuInflater().inflate(R.menu.photo_menu, menu);
        this.menu = menu;
        updateMenuVisibility();
        boolean suggestEnabled = AppConfig.suggestEnabled;
        // The suggest item is shown while suggestEnabled is set.
        menu.findItem(R.id.menu_suggest).setVisible(suggestEnabled);
        // Uses the pager's current page, which exists only if onCreate took its non-null branch.
        int currentItem = this.viewPager.getCurrentItem();
        String url = AppConfig.imageUrls[currentItem];
        ArrayList favorites = this.favoriteDb.getFavoritesByUrl(url);
        // With no stored row the heart is drawn as an outline; with a row whose URL matches it is
        // drawn filled; if the first row's URL differs, the inflated icon is left as it is.
        if (favorites.size() == 0) {
            this.menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_fav_outline);
        } else if (((model.CatalogItem) favorites.get(0)).images.equals(url)) {
            this.menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_fav_hover);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each cleanup is guarded because onCreate may finish before the handler and sensor manager
     * are created.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            // Removing the pending task stops an auto-play tick from running after the activity is
            // gone.
            this.handler.removeCallbacks(this.autoPlayTask);
        }
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
        }
        AdManager adManager = this.adManager;
        if (adManager != null) {
            adManager.stop();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true for handled items; the suggest item and unknown items fall through to the
        // superclass result.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Toggles the current image in the Favorite table: with no row for its URL, a row is
            // built from the AppConfig arrays at the current position and inserted; when the first
            // matching row's URL is the same, every row with that URL is deleted. The icon and a
            // snackbar show which way it went.
            case R.id.menu_fav:
                int currentItem = this.viewPager.getCurrentItem();
                this.position = currentItem;
                this.imageUrl = AppConfig.imageUrls[currentItem];
                ArrayList favorites = this.favoriteDb.getFavoritesByUrl(this.imageUrl);
                String[] ids = AppConfig.imageIds;
                String[] categoryNames = AppConfig.imageCategoryNames;
                String[] urls = AppConfig.imageUrls;
                String[] messages = AppConfig.imageMessages;
                String[] titles = AppConfig.imageTitles;
                String[] descriptions = AppConfig.imageDescriptions;
                String[] downloadCounts = AppConfig.imageDownloadCounts;
                String[] vipFlags = AppConfig.imageVipFlags;
                String[] autoFlags = AppConfig.imageAutoFlags;
                String[] headlines = AppConfig.imageHeadlines;
                String[] styles = AppConfig.imageStyles;
                String[] patterns = AppConfig.imagePatterns;
                String[] headlineColors = AppConfig.imageHeadlineColors;
                String[] bodyColors = AppConfig.imageBodyColors;
                String[] fonts = AppConfig.imageFonts;
                // Every AppConfig array is read at the same index, so they must all be at least as
                // long as imageUrls.
                if (favorites.size() == 0) {
                    int index = this.position;
                    String id = ids[index];
                    this.category = categoryNames[index];
                    this.imageUrl = urls[index];
                    this.message = messages[index];
                    String title = titles[index];
                    String description = descriptions[index];
                    Integer.parseInt(downloadCounts[index]);
                    this.vipFlag = Integer.parseInt(vipFlags[index]);
                    this.autoImage = autoFlags[index];
                    this.headline = headlines[index];
                    this.style = styles[index];
                    // pattern, headline colour and body colour must be numeric strings, or
                    // parseInt throws before anything is written.
                    this.pattern = Integer.parseInt(patterns[index]);
                    this.headlineColor = Integer.parseInt(headlineColors[index]);
                    int bodyColor = Integer.parseInt(bodyColors[index]);
                    String font = fonts[index];
                    SQLiteOpenHelper dbHelper = this.favoriteDb;
                    String categoryName = this.category;
                    String url = this.imageUrl;
                    String imageMessage = this.message;
                    int vip = this.vipFlag;
                    String autoImageFlag = this.autoImage;
                    String imageHeadline = this.headline;
                    String imageStyle = this.style;
                    int imagePattern = this.pattern;
                    int imageHeadlineColor = this.headlineColor;
                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("imagecatname", categoryName);
                    contentValues.put("imageurl", url);
                    contentValues.put("imagevip", Integer.valueOf(vip));
                    contentValues.put("imgstyle", imageStyle);
                    contentValues.put("imgpatern", Integer.valueOf(imagePattern));
                    contentValues.put("imgautoimg", autoImageFlag);
                    contentValues.put("imgheadline", imageHeadline);
                    contentValues.put("imgmesg", imageMessage);
                    contentValues.put("imghlcolor", Integer.valueOf(imageHeadlineColor));
                    contentValues.put("imgbdcolor", Integer.valueOf(bodyColor));
                    contentValues.put("imghlfont", font);
                    contentValues.put("imgbdfont", font);
                    writableDatabase.insert("Favorite", null, contentValues);
                    // The database handle is closed right after the single insert; the next toggle
                    // opens a new one.
                    writableDatabase.close();
                    AppHelper helper = this.helper;
                    CoordinatorLayout coordinatorLayout = this.coordinatorLayout;
                    helper.getClass();
                    AppHelper.showSnackbar(coordinatorLayout, "Added to Favorite");
                    this.menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_fav_hover);
                } else if (((model.CatalogItem) favorites.get(0)).images.equals(this.imageUrl)) {
                    this.imageUrl = urls[this.position];
                    SQLiteDatabase writableDatabase = this.favoriteDb.getWritableDatabase();
                    // The delete matches by URL, so it removes every row for this image, not only
                    // the first one returned by the lookup.
                    writableDatabase.delete("Favorite", "imageurl = ?", new String[]{this.imageUrl});
                    writableDatabase.close();
                    AppHelper helper = this.helper;
                    CoordinatorLayout coordinatorLayout = this.coordinatorLayout;
                    helper.getClass();
                    AppHelper.showSnackbar(coordinatorLayout, "Removed from Favorite");
                    this.menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_fav_outline);
                }
                return true;
            case R.id.menu_help:
                // Each press inflates the help layout into fl_help or removes it again; helpShown
                // records which case is next.
                if (!this.helpShown) {
                    this.helpLayout = findViewById(R.id.fl_help);
                    LinearLayout helpView = (LinearLayout) ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_help, null);
                    this.helpLayout.addView(helpView);
                    this.helpShown = true;
                } else {
                    this.helpLayout.removeAllViews();
                    this.helpShown = false;
                }
                return true;
            case R.id.menu_play:
                // Three cases: a running auto-play is cancelled and the icon reset; on the last
                // page (lastIndex) a snackbar refuses to start; otherwise a new task is posted
                // with a 5000 ms delay.
                if (this.autoPlaying) {
                    this.handler.removeCallbacks(this.autoPlayTask);
                    menuItem.setIcon(getResources().getDrawable(R.drawable.ic_play));
                    this.autoPlaying = false;
                    updateMenuVisibility();
                } else if (this.viewPager.getCurrentItem() == this.lastIndex) {
                    AppHelper helper = this.helper;
                    CoordinatorLayout coordinatorLayout = this.coordinatorLayout;
                    helper.getClass();
                    AppHelper.showSnackbar(coordinatorLayout, "Currently Last Image!! Not Start Auto Play");
                } else {
                    // The task is kept in autoPlayTask so the stop branch, the VIP handler and
                    // onDestroy can remove the same instance from the handler.
                    this.autoPlayTask = new DelayedTask(this, 1);
                    this.handler.postDelayed(this.autoPlayTask, 5000L);
                    menuItem.setIcon(getResources().getDrawable(R.drawable.ic_stop));
                    this.autoPlaying = true;
                    // Called after autoPlaying changes so the menu switches to, or out of, its
                    // auto-play state.
                    updateMenuVisibility();
                }
                return true;
            case R.id.menu_save:
                // pendingAction is set before the gate, because after a permission prompt only
                // this field tells which action to run.
                this.pendingAction = "save";
                checkStoragePermissionAndRun();
                return true;
            case R.id.menu_setaswallaper:
                this.pendingAction = "setwall";
                checkStoragePermissionAndRun();
                return true;
            case R.id.menu_share:
                this.pendingAction = "share";
                checkStoragePermissionAndRun();
                return true;
            case R.id.menu_suggest:
                LinearLayout suggestLayout = this.suggestLayout;
                // Flips the stored flag and shows or removes the strip; GONE also frees its layout
                // space.
                boolean visible = !this.suggestVisible;
                this.suggestVisible = visible;
                if (visible) {
                    suggestLayout.setVisibility(View.VISIBLE);
                } else {
                    suggestLayout.setVisibility(View.GONE);
                }
                return super.onOptionsItemSelected(menuItem);
            case R.id.menu_vip:
                // Auto-play is stopped first, by the same steps as the play toggle, before the
                // rewarded ad for the current position is requested.
                if (this.autoPlaying) {
                    this.handler.removeCallbacks(this.autoPlayTask);
                    this.menu.findItem(R.id.menu_play).setIcon(R.drawable.ic_play);
                    this.autoPlaying = false;
                    updateMenuVisibility();
                }
                this.helper.showRewardedAd(this.position, "reward");
                return true;
            case R.id.menu_zoom:
                this.pendingAction = "zoom";
                checkStoragePermissionAndRun();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdManager adManager = this.adManager;
        // The AdManager is stopped only if it is still running; onResume restarts it.
        if (!adManager.stopped) {
            adManager.stop();
        }
        // Unregistering means no shake can move the pager while the screen is paused.
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 102 is the code used in checkStoragePermissionAndRun; an empty grantResults, as from a
        // cancelled prompt, counts as a denial, and a first result of 0 means granted.
        if (requestCode == 102) {
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                AppHelper helper = this.helper;
                CoordinatorLayout coordinatorLayout = this.coordinatorLayout;
                String string = getResources().getString(R.string.no_permission);
                helper.getClass();
                AppHelper.showSnackbar(coordinatorLayout, string);
                return;
            }
            loadCurrentImage(this.pendingAction);
        }
    }

    @Override
    public final void onResume() {
        // A null AdManager is fetched and started again, and a stopped one is restarted, so each
        // resume leaves it running.
        super.onResume();
        AdManager adManager = this.adManager;
        if (adManager == null) {
            this.adManager = AdManager.INSTANCE;
            this.adManager.start(getApplicationContext());
        } else if (adManager.stopped) {
            adManager.start(getApplicationContext());
        }
        SensorManager sensorManager = this.sensorManager;
        // Registration is undone in onPause, so listening happens only while the screen is in the
        // foreground.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    // A shake of the accelerometer alternately moves to the next page and stays on the current one.
    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Type 1 is the accelerometer constant, matching the sensor registered in onResume.
        if (sensorEvent.sensor.getType() == 1) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            long currentTimeMillis = System.currentTimeMillis();
            // The squared reading length divided by 96.17039 must reach 2: a reading of (10, 10,
            // 10) gives 300 / 96.17 ≈ 3.1 and counts, while (0, 0, 9.8) gives about 1.0 and is
            // ignored. lastShakeTime moves forward only on accepted shakes.
            if ((((z * z) + ((y * y) + (x * x))) / 96.17039f >= 2.0f) && currentTimeMillis - this.lastShakeTime >= 200) {
                this.lastShakeTime = currentTimeMillis;
                if (this.reverseDirection) {
                    int currentItem = this.viewPager.getCurrentItem();
                    this.position = currentItem;
                    this.viewPager.setCurrentItem(currentItem);
                } else {
                    this.position = this.viewPager.getCurrentItem() + 1;
                    // ViewPager keeps the requested item within its adapter range.
                    this.viewPager.setCurrentItem(this.position);
                }
                this.reverseDirection = !this.reverseDirection;
            }
        }
    }

    /**
     * Logs a fixed line through Logger, does nothing for a null intent and otherwise starts it
     * from the given context; being static, it can be called from reopenAt with an activity passed
     * in.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Null until auto-play is first started; each start replaces it with a new task.
     */
    public DelayedTask autoPlayTask;

}
