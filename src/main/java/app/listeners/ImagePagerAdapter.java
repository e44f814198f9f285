/*
 * Builds one ViewPager page per image in AppConfig's parallel arrays (imageUrls,
 * imageCategoryNames, imageAutoFlags), reading the same position from each array. instantiateItem
 * inflates the page, adds it to the container and tags it with its position. It then hands Glide a
 * SlideImageLoadListener with no action runner, so the page only shows its image and overlay.
 * Because getItemPosition always returns POSITION_NONE, notifyDataSetChanged drops and rebuilds
 * every live page. destroyItem removes the view that instantiateItem returned.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.bumptech.glide.Glide;

/**
 * Pages of the image slideshow, one per entry of AppConfig's image arrays. Each page is tagged
 * with its Integer position, which SlideImageActivity.loadCurrentImage looks up, and loads its
 * image through SlideImageLoadListener.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    public final SlideImageActivity activity;

    public ImagePagerAdapter(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Only imageUrls sets the count, so every other array read at a position must be at least
        // as long, or instantiateItem throws ArrayIndexOutOfBoundsException.
        return AppConfig.imageUrls.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page View itself is the key object returned by instantiateItem, so an identity check
        // is enough.
        return view == object;
    }

    /** Every page is built again after notifyDataSetChanged, since the arrays may be new. */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without attaching (false) because the adapter adds it to the
        // container itself below, as ViewPager expects of instantiateItem.
        View page = LayoutInflater.from(this.activity).inflate(R.layout.slide_image_page, container, false);
        page.setTag(position);
        String categoryName = AppConfig.imageCategoryNames[position];
        String fileName = AppConfig.imageUrls[position];
        String autoFlag = AppConfig.imageAutoFlags[position];
        // The same address as loadCurrentImage: "N" is a plain image, any other flag an auto image.
        String url = AppConfig.baseUrl + (autoFlag.equals("N") ? AppConfig.imagePath : AppConfig.autoImagePath) + categoryName + "/" + fileName;
        ImageView imageView = page.findViewById(R.id.image);
        LinearLayout center = page.findViewById(R.id.ll_auto);
        LinearLayout top = page.findViewById(R.id.ll_autoTop);
        LinearLayout bottom = page.findViewById(R.id.ll_autoBottom);
        TextView headline = page.findViewById(R.id.img_headline);
        TextView message = page.findViewById(R.id.img_mesg);
        TextView headlineTop = page.findViewById(R.id.img_headlineTop);
        TextView messageTop = page.findViewById(R.id.img_mesgTop);
        TextView headlineBottom = page.findViewById(R.id.img_headlineBottom);
        TextView messageBottom = page.findViewById(R.id.img_mesgBottom);
        container.addView(page);
        // Example: flag "N", category "Rose" and file "a.jpg" give baseUrl + imagePath +
        // "Rose/a.jpg". The null last argument means no save, share, wallpaper or zoom step runs
        // when this image arrives.
        Glide.with(this.activity).asBitmap().load(url).into(new SlideImageLoadListener(this.activity, autoFlag, imageView, position, center, top, bottom, headline, message, headlineTop, messageTop, headlineBottom, messageBottom, page, url, null));
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
