/*
 * Shows catalog items in the banner grid, filling each cell through showItem, which picks picture
 * or text by whether the item has an image file. imageUrl and showItem are static, so the
 * favourites grid and the suggestion row reuse the same URL rule and display rule. Clicks map the
 * adapter position back to an item index before reporting it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.bumptech.glide.Glide;

import java.util.List;

import model.CatalogItem;

/**
 * Grid of a category's (or the latest) items: an image item shows its picture, a message item
 * (no image file) its text. A click reports the item's index to clickListener, or to listener
 * when no clickListener is set.
 */
public class CategoryItemAdapter extends BannerGridAdapter {
    public ItemSelectListener clickListener;
    public ItemSelectListener listener;

    public CategoryItemAdapter(Context context, List<?> items) {
        super(context, items);
    }

    /**
     * An item's picture as the slideshow builds it: baseUrl, then imagePath when autoImage is "N"
     * (autoImagePath otherwise), then catName + "/" + images.
     */
    public static String imageUrl(CatalogItem item) {
        // A null autoImage is not "N", so it picks autoImagePath. Example: autoImage "N", catName
        // "Morning" and images "a.jpg" give baseUrl + imagePath + "Morning/a.jpg".
        String path = "N".equals(item.autoImage) ? AppConfig.imagePath : AppConfig.autoImagePath;
        return AppConfig.baseUrl + path + item.catName + "/" + item.images;
    }

    /** A message item (no image file) shows its text, any other item its picture. */
    public static void showItem(Context context, CatalogItem item, ImageView imageView, TextView textView) {
        // Both views are set on every call because holders are reused: a cell that showed a
        // picture may next show text.
        if (item.images == null || item.images.isEmpty()) {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.message);
        } else {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(imageUrl(item)).centerCrop().into(imageView);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_catalog_grid, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int index) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // index is already the index in items, from itemIndex, with ad rows skipped.
        CatalogItem item = (CatalogItem) items.get(index);
        showItem(context, item, holder.imageView, holder.textView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.catalog_item_image);
            textView = itemView.findViewById(R.id.catalog_item_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter position counts ad rows, so it is mapped back to the index in items
            // before it is reported.
            int index = itemIndex(getBindingAdapterPosition());
            // clickListener takes precedence. With neither listener set, the click does nothing.
            if (clickListener != null) {
                clickListener.onItemSelected(index);
            } else if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }
}
