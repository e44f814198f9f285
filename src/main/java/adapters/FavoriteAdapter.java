/*
 * Fills the banner grid with the favourites list, using the category grid's cell layout and its
 * imageUrl rule. Ad rows are left to BannerGridAdapter, and clicks are reported by item index, not
 * adapter position.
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
import com.bumptech.glide.Glide;

import java.util.List;

import callbacks.ActionCallback;
import model.CatalogItem;

/**
 * Grid of the stored favourites, each showing its picture. A click sends the item's index with the
 * action "reward" to listener, which opens the slideshow there.
 */
public class FavoriteAdapter extends BannerGridAdapter {
    public ActionCallback listener;

    public FavoriteAdapter(Context context, List<?> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_catalog_grid, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int index) {
        ViewHolder holder = (ViewHolder) viewHolder;
        CatalogItem item = (CatalogItem) items.get(index);
        // Favourites always show a picture, so the shared layout's text view is hidden. The image
        // view's visibility is left as the layout sets it.
        holder.textView.setVisibility(View.GONE);
        // The URL follows the same autoImage rule as the category grid.
        Glide.with(context).load(CategoryItemAdapter.imageUrl(item)).centerCrop().into(holder.imageView);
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
            if (listener != null) {
                // The adapter position counts ad rows, so it is turned into the favourites index
                // first.
                listener.onAction(itemIndex(getBindingAdapterPosition()), "reward");
            }
        }
    }
}
