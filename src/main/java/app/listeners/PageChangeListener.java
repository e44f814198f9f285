/*
 * Runs on each page change of the image slideshow. It copies the selected index's url, category
 * and VIP flag from AppConfig's parallel arrays into SlideImageActivity's public fields. It then
 * looks the url up in the favourites database to pick the heart icon, and asks the activity to
 * refresh its menu items. The scroll and state callbacks are left empty.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;

/**
 * Keeps the image slideshow's current item in step with the pager: position, url, category and
 * VIP flag of the page shown, the favourite icon for its url, and the menu items it allows.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final SlideImageActivity activity;

    public PageChangeListener(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        SlideImageActivity activity = this.activity;
        activity.position = position;
        activity.imageUrl = AppConfig.imageUrls[position];
        activity.category = AppConfig.imageCategoryNames[position];
        // Each VIP flag must be a numeric string; any other value makes parseInt throw
        // NumberFormatException.
        activity.vipFlag = Integer.parseInt(AppConfig.imageVipFlags[position]);
        boolean favorite = activity.favoriteDb.getFavoritesByUrl(activity.imageUrl).size() != 0;
        // activity.menu must already exist when a page is selected, since findItem is called on it
        // directly. A url with at least one favourite row gets the filled icon, and any other url
        // gets the outline.
        activity.menu.findItem(R.id.menu_fav).setIcon(favorite ? R.drawable.ic_fav_hover : R.drawable.ic_fav_outline);
        activity.updateMenuVisibility();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
