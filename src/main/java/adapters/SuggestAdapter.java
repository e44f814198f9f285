/*
 * Plain RecyclerView adapter for suggestions, with no ad rows. It binds each cell through the
 * category grid's showItem and reports clicks by adapter position to the ActionCallback given at
 * construction.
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

import java.util.List;

import callbacks.ActionCallback;
import model.CatalogItem;

/**
 * The slideshows' row of suggestions: an image suggestion shows its picture, a message one its
 * text. A click sends the suggestion's index with the action "suggest" to listener.
 */
public class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.ViewHolder> {
    public final Context context;
    public final List<?> items;
    public final ActionCallback listener;

    public SuggestAdapter(Context context, List<?> items, ActionCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_suggest, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CatalogItem item = (CatalogItem) items.get(position);
        // This uses the category grid's rule, so a suggestion with no image file shows its message
        // instead.
        CategoryItemAdapter.showItem(context, item, holder.imageView, holder.textView);
    }

    @Override
    public int getItemCount() {
        // There are no ad rows here, so adapter positions and list indexes are the same.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.suggest_item_image);
            textView = itemView.findViewById(R.id.suggest_item_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // listener is called without a null check, so the constructor must receive one.
            listener.onAction(getBindingAdapterPosition(), "suggest");
        }
    }
}
