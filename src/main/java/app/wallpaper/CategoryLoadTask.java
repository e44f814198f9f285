/*
 * Fetches a JSON response from the URL given as the first execute argument, turns each entry of
 * its "HDwallpaper" array into a CategoryItem, and publishes the list in AppConfig.categoryList.
 * The callback's onStart runs before the background work, and onResult gets TRUE on success or
 * FALSE when the response is null or an entry lacks a field.
 */
package app.wallpaper;

import android.app.Activity;
import android.os.AsyncTask;

import com.app.utils.AdNetworkClient;
import com.app.utils.AppConfig;
import com.app.utils.AppHelper;

import callbacks.ErrorCallback;

import model.CategoryItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryLoadTask extends AsyncTask {
    public final ErrorCallback listener;
    public final AdNetworkClient jsonClient = new AdNetworkClient(0);
    public final AppHelper utils;
    /**
     * Rebuilt on every run; after a JSON error it may hold the entries parsed before the failure,
     * while AppConfig.categoryList keeps its previous value.
     */
    public ArrayList categories;

    public CategoryLoadTask(Activity activity, ErrorCallback callback) {
        this.listener = callback;
        this.utils = new AppHelper(activity);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        this.categories = new ArrayList();
        JSONObject response = jsonClient.postJson((String) params[0], new HashMap());
        AppHelper appHelper = utils;
        if (response != null) {
            try {
                // getJSONArray throws when the key is missing or not an array, which leads to
                // FALSE; an empty array still gives TRUE with an empty list.
                JSONArray categoryArray = response.getJSONArray("HDwallpaper");
                for (int i = 0; i < categoryArray.length(); i++) {
                    JSONObject entry = categoryArray.getJSONObject(i);
                    CategoryItem item = new CategoryItem();
                    String name = entry.getString("category_name");
                    String id = entry.getString("cid");
                    String image = entry.getString("category_image");
                    String type = entry.getString("cattype");
                    item.name = name;
                    item.id = id;
                    item.image = image;
                    item.type = type;
                    this.categories.add(item);
                }
                AppConfig.categoryList = this.categories;
                return Boolean.TRUE;
            } catch (JSONException e) {
                e.printStackTrace();
                appHelper.logError("LoadCategory", "JSON", e.getMessage());
                return Boolean.FALSE;
            }
        } else {
            appHelper.logError("LoadCategory", "JSON", "jsonObject Null");
            return Boolean.FALSE;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean loaded = (Boolean) result;
        // Runs on the main thread with doInBackground's Boolean, so the callback cannot tell a
        // null response from a parse error.
        listener.onResult(loaded);
        super.onPostExecute(loaded);
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }
}
