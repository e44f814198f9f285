/*
 * Feeds a list view from the caller's list. It inflates a row layout only when no recycled row is
 * offered, then sets the row's name and its Glide-loaded image on every call.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.AngleApp.GoodMorningNightNature.R;
import com.bumptech.glide.Glide;

import java.util.List;

import model.CategoryItem;

/** Rows of the category list: the category's image and name. Clicks go to the list's own listener. */
public class CategoryAdapter extends BaseAdapter {
    public final Context context;
    public final List<?> items;

    public CategoryAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so a row's id changes when items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row still holds its old text and image, so both are set again below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_category_row, parent, false);
        }
        // Every element must be a CategoryItem; any other type fails this cast.
        CategoryItem item = (CategoryItem) items.get(position);
        ((TextView) view.findViewById(R.id.category_row_name)).setText(item.name);
        Glide.with(context).load(item.image).centerCrop().into((ImageView) view.findViewById(R.id.category_row_image));
        return view;
    }
}
