/*
 * Shows the navigation drawer's rows in a RecyclerView. Each row is inflated from item_drawer_row,
 * filled from the NavigationDrawerItem at its position, and coloured by whether its position
 * equals selected. A click on a row reports that row's adapter position to listener, which the
 * owner sets after construction; with no listener, clicks do nothing. Changing selected does not
 * redraw rows by itself, so the owner must notify the adapter after updating it.
 */
package drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightNature.R;

import java.util.List;

/** The drawer's rows, icon and text; the selected row is highlighted and a click goes to listener. */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {
    /**
     * The list is held, not copied, so changes to it appear only after the adapter is notified.
     */
    public final List<NavigationDrawerItem> items;
    public NavigationDrawerCallbacks listener;
    /**
     * Position of the highlighted row; a value outside 0..size-1 highlights no row.
     */
    public int selected;

    public DrawerAdapter(List<NavigationDrawerItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NavigationDrawerItem item = items.get(position);
        holder.textView.setText(item.text);
        holder.iconView.setImageDrawable(item.drawable);
        // The selected row is drawn in the primary colour with light text, the others plain.
        Context context = holder.itemView.getContext();
        boolean isSelected = position == selected;
        // Colour 0 is fully transparent, so unselected rows show whatever lies behind them.
        // Setting it explicitly also clears a highlight left on a recycled holder.
        holder.itemView.setBackgroundColor(isSelected ? ContextCompat.getColor(context, R.color.myPrimaryColor) : 0);
        holder.textView.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.textColorLight : R.color.textColorPrimary));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.drawer_item_icon);
            textView = itemView.findViewById(R.id.drawer_item_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getBindingAdapterPosition gives the row's current position, or
                // RecyclerView.NO_POSITION (-1) while the holder is not bound to a position.
                listener.onNavigationDrawerItemSelected(getBindingAdapterPosition());
            }
        }
    }
}
