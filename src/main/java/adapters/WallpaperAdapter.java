/*
 * Binds 4K wallpaper thumbnails into the banner grid. On a click it reports the item index
 * together with that wallpaper's type string.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightNature.R;
import com.bumptech.glide.Glide;

import java.util.List;

import model.Wallpaper4K;

/**
 * Grid of 4K wallpaper thumbnails for one pager page. The list is the shared one the load task
 * appends to, so it is kept, not copied. A click reports the wallpaper's index and type to
 * clickListener.
 */
public class WallpaperAdapter extends BannerGridAdapter {
    /** The pager page this grid shows. */
    public final int page;
    public SettingsClickListener clickListener;

    public WallpaperAdapter(Context context, List<?> items, int page) {
        super(context, items);
        this.page = page;
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper_grid, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int index) {
        Wallpaper4K wallpaper = (Wallpaper4K) items.get(index);
        // Only the thumbnail is loaded in the grid. The cast needs every element to be a
        // Wallpaper4K.
        Glide.with(context).load(wallpaper.thumbUrl).centerCrop().into(((ViewHolder) viewHolder).imageView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.wallpaper_item_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // The position is mapped past the ad rows, so the index and the type come from the
                // same list element.
                int index = itemIndex(getBindingAdapterPosition());
                clickListener.onAction(index, ((Wallpaper4K) items.get(index)).type);
            }
        }
    }
}
