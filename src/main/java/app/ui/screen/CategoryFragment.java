/*
 * Shows the category list. It builds a category URL in AppConfig and runs CategoryLoadTask with a
 * CategoryFragmentCallback of kind 1. That callback shows a progress dialog and later calls
 * setupAdapter. Row clicks go to ItemClickHandler, which stores the chosen category on this
 * fragment.
 */
package app.ui.screen;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import adapters.CategoryAdapter;
import model.CategoryItem;
import app.wallpaper.CategoryLoadTask;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.app.utils.AppHelper;

public final class CategoryFragment extends Fragment {

    public AppHelper helper;
    public ListView listView;
    public ProgressDialog progressDialog;
    public CategoryItem category;

    public int viewType;
    public String page = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Sets the shared flag that the about, favorite and latest screens clear.
        AppConfig.pageFlag = true;
        
        View rootView = inflater.inflate(R.layout.layout_category, container, false);

        listView = rootView.findViewById(R.id.lsv_allphotos);

        helper = new AppHelper(getActivity(), new CategoryFragmentCallback(this, 0));
        helper.attachBannerAd(rootView);

        listView.setOnItemClickListener(new ItemClickHandler(this, 0));

        // A viewType of 0 selects ctype P; any other value selects M.
        String typ = "&ctype=M";
        if (viewType == 0) {typ = "&ctype=P";}

        // With an empty page and viewType 0, the URL ends "&catlist&cpage=&ctype=P&auto".
        AppConfig.categoryUrl = AppConfig.baseUrl + AppConfig.apiPath + AppConfig.apiQuery + "&catlist&cpage=" + page;
        AppConfig.categoryUrl += typ + "&auto";

        CategoryLoadTask categoryLoadTask = new CategoryLoadTask(getActivity(), new CategoryFragmentCallback(this, 1));
        categoryLoadTask.execute(AppConfig.categoryUrl);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Binds the adapter to the shared AppConfig.categoryList. That same list is what
     * ItemClickHandler indexes by row position. The connection check's result is discarded.
     */
    public void setupAdapter() {
        helper.checkConnection().booleanValue();
        CategoryAdapter adapter = new CategoryAdapter(getActivity(), AppConfig.categoryList);
        listView.setAdapter(adapter);
    }
}
