/*
 * One-method callback through which the category grid and the category screen's listener report a
 * clicked row.
 */
package adapters;

/** Told which row of a grid or suggestion list was clicked; position indexes the adapter's list. */
public interface ItemSelectListener {
    void onItemSelected(int position);
}
