/*
 * Row-click listener whose target is cast by kind. Kind 0 expects a CategoryFragment, and any
 * other kind expects a PopupSpinner, so a mismatched pair throws ClassCastException.
 */
package app.ui.screen;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.app.utils.AppConfig;

import model.CategoryItem;
import widget.PopupSpinner;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Object selectedItem;
        switch (this.kind) {
            case 0:
                CategoryFragment categoryFragment = (CategoryFragment) this.target;

                // position indexes AppConfig.categoryList, so the list must still match the
                // adapter's data.
                AppConfig.selectedCategoryId = ((CategoryItem) AppConfig.categoryList.get(position)).id;
                Log.e("cat_id", "" + AppConfig.selectedCategoryId);

                categoryFragment.category = (CategoryItem) AppConfig.categoryList.get(position);

                // Show Ad when it load/switch
                categoryFragment.helper.showAdThenOpen(position, "cats", true, true, AppConfig.adEnabled);

                break;
            default:
                PopupSpinner popupSpinner = (PopupSpinner) this.target;
                // A negative position means there is no row, so the popup's current selection is
                // used instead.
                if (position < 0) {
                    ListPopupWindow listPopupWindow = popupSpinner.popup;
                    selectedItem = listPopupWindow.getSelectedItem();
                } else {
                    selectedItem = popupSpinner.getAdapter().getItem(position);
                }
                PopupSpinner.applySelection(popupSpinner, selectedItem);
                AdapterView.OnItemClickListener onItemClickListener = popupSpinner.getOnItemClickListener();
                ListPopupWindow popup = popupSpinner.popup;
                if (onItemClickListener != null) {
                    // The spinner's own listener always gets a usable view and position, taken
                    // from the popup when either is missing. The popup is dismissed whether or not
                    // a listener exists.
                    if (view == null || position < 0) {
                        view = popup.getSelectedView();
                        position = popup.getSelectedItemPosition();
                        id = popup.getSelectedItemId();
                    }
                    onItemClickListener.onItemClick(popup.getListView(), view, position, id);
                }
                popup.dismiss();
                break;
        }
    }
}
