// Stand-in for material's MaterialAutoCompleteTextView (its popup is private there): a drop-down whose list shows in popup.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import app.ui.screen.ItemClickHandler;

public class PopupSpinner extends AppCompatAutoCompleteTextView {
    public final ListPopupWindow popup;

    public PopupSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ListPopupWindow(context);
        popup.setModal(true);
        popup.setAnchorView(this);
        popup.setOnItemClickListener(new ItemClickHandler(this, 1));
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        popup.setAdapter(getAdapter());
    }

    @Override
    public void showDropDown() {
        popup.show();
    }

    // Shows the chosen item's text without filtering the list again.
    public static void applySelection(PopupSpinner spinner, Object selectedItem) {
        spinner.setText(spinner.convertSelectionToString(selectedItem), false);
    }
}
