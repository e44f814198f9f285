/*
 * Runs one of three JSON loading jobs on an AsyncTask, chosen by a mode fixed at construction:
 * category items, latest items, or 4K wallpapers. doInBackground and onPostExecute both switch on
 * that mode, so load fetches and parses off the main thread and deliver hands the Boolean outcome
 * to the listener on the main thread. Modes 0 and 1 turn each response entry into a styled
 * CatalogItem and publish the lists through static AppConfig fields. The 4K mode collects
 * Wallpaper4K objects in items, and deliver appends them to AppConfig.listC and refreshes the grid
 * held by the AdLoadCallback. The listener, context and suggestions fields change type with the
 * mode, which is why they are declared as Object and cast at each use.
 */
package app.wallpaper;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.wallpaper.grid.AdLoadCallback;

import com.app.utils.AdNetworkClient;
import com.app.utils.AppConfig;
import com.app.utils.AppHelper;

import callbacks.ErrorCallback;

import model.CatalogItem;

import model.Wallpaper4K;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WallpaperLoadTask extends AsyncTask {
    // 0 = category items, 1 = latest items, anything else = 4K wallpapers
    public final int mode;
    /**
     * An ErrorCallback in modes 0 and 1 and an AdLoadCallback in the 4K mode; deliver and
     * onPreExecute cast it by mode, so the callback type passed in must match the mode.
     */
    public final Object listener;
    /**
     * Each task makes its own client; every mode treats a null from postJson as a failed load.
     */
    public final AdNetworkClient jsonClient;
    /**
     * The Context handed to AppHelper in modes 0 and 1; the 4K loop overwrites it with each
     * entry's "no" string, after which it no longer holds a Context.
     */
    public Object context;
    /**
     * CatalogItem objects in modes 0 and 1, where load replaces it with a new list, and
     * Wallpaper4K objects in the 4K mode, where entries are appended to the list made by the
     * constructor.
     */
    public ArrayList items;
    // Suggestion list in modes 0 and 1, the helper used for logging in the 4K mode
    public Object suggestions;

    /**
     * Builds the 4K mode task: mode is fixed at 2 so every switch takes its default branch, and
     * suggestions holds an AppHelper for error logging rather than a list.
     */
    public WallpaperLoadTask(FragmentActivity fragmentActivity, AdLoadCallback callback) {
        this.mode = 2;
        this.listener = callback;
        this.items = new ArrayList();
        this.jsonClient = new AdNetworkClient(0);
        this.suggestions = new AppHelper(fragmentActivity);
    }

    /**
     * Fetches urls[0] and parses it according to mode, returning TRUE on success and FALSE when
     * the response is null or a required JSON field is missing; any further URLs are ignored.
     */
    public final Boolean load(String... urls) {
        switch (this.mode) {
            case 0:
                // A fresh helper per run supplies text styles and error logging for this mode.
                AppHelper appHelper = new AppHelper((Context) this.context);
                this.items = new ArrayList();
                JSONObject response = this.jsonClient.postJson(urls[0], new HashMap());
                if (response != null) {
                    try {
                        JSONArray wallpapers = response.getJSONArray("HDwallpaper");
                        for (int i = 0; i < wallpapers.length(); i++) {
                            int templateId;
                            JSONObject entry = wallpapers.getJSONObject(i);
                            CatalogItem catalogItem = new CatalogItem();
                            String catName = entry.getString("cat_name");
                            String cid = entry.getString("cid");
                            // allbody arrives as a string and is parsed to an int; only the value
                            // 1 narrows the template range below.
                            int allBody = Integer.parseInt(entry.getString("allbody"));
                            // The sequence value is read before advanceSequence is called, so the
                            // item stores the value from before that call.
                            int sequence = AppHelper.getSequence();
                            AppHelper.advanceSequence();
                            // Example: an entry with allbody "1" gets a template from
                            // randomInRange(1, 5), while "0" or any other number uses
                            // randomInRange(1, 9).
                            if (allBody == 1) {
                                templateId = AppHelper.randomInRange(1, 5);
                            } else {
                                templateId = AppHelper.randomInRange(1, 9);
                            }
                            // getTextStyle returns an Object array read by position: 0 text size,
                            // 1 text color, 2 font name, 3 background; these casts fail if that
                            // layout changes.
                            Object[] style = appHelper.getTextStyle();
                            int textSize = (Integer) style[0];
                            int textColor = (Integer) style[1];
                            String fontName = (String) style[2];
                            String background = (String) style[3];
                            String images;
                            String message;
                            int vip;
                            String autoImage;
                            String headline;
                            String meaning;
                            String author;
                            // With content type "P" the entry must carry images, mesg, vip,
                            // autoimg and headline; any other content type reads mesg, mean and
                            // author and fills the rest with fixed defaults such as autoImage "N"
                            // and vip 0. A missing key throws JSONException and fails the whole
                            // load.
                            if (AppConfig.contentType.equals("P")) {
                                images = entry.getString("images");
                                message = entry.getString("mesg");
                                vip = Integer.parseInt(entry.getString("vip"));
                                autoImage = entry.getString("autoimg");
                                headline = entry.getString("headline");
                                meaning = "";
                                author = "";
                            } else {
                                message = entry.getString("mesg");
                                meaning = entry.getString("mean");
                                author = entry.getString("author");
                                autoImage = "N";
                                headline = "";
                                vip = 0;
                                images = "";
                            }
                            catalogItem.catName = catName;
                            catalogItem.images = images;
                            catalogItem.message = message;
                            catalogItem.meaning = meaning;
                            catalogItem.author = author;
                            catalogItem.cid = cid;
                            catalogItem.sequence = sequence;
                            catalogItem.vip = vip;
                            catalogItem.autoImage = autoImage;
                            catalogItem.headline = headline;
                            // Every item from these loaders is tagged "Q", whatever the content
                            // type.
                            catalogItem.itemType = "Q";
                            catalogItem.textSize = textSize;
                            catalogItem.textColor = textColor;
                            catalogItem.templateId = templateId;
                            catalogItem.fontName = fontName;
                            catalogItem.background = background;
                            this.items.add(catalogItem);
                        }
                        // Published only after every HDwallpaper entry has parsed, so a JSON error
                        // above leaves the previous AppConfig.categoryItems in place.
                        AppConfig.categoryItems = this.items;
                        // Suggestions get their own try so a missing or malformed HDsuggest array
                        // cannot undo the category result already published.
                        try {
                            // suggestions becomes a list here, replacing the null left by the
                            // three-argument constructor.
                            this.suggestions = new ArrayList();
                            JSONArray suggested = response.getJSONArray("HDsuggest");
                            for (int i = 0; i < suggested.length(); i++) {
                                int templateId;
                                JSONObject entry = suggested.getJSONObject(i);
                                CatalogItem catalogItem = new CatalogItem();
                                String catName = entry.getString("cat_name");
                                String cid = entry.getString("cid");
                                int allBody = Integer.parseInt(entry.getString("allbody"));
                                int sequence = AppHelper.getSequence();
                                AppHelper.advanceSequence();
                                if (allBody == 1) {
                                    templateId = AppHelper.randomInRange(1, 5);
                                } else {
                                    templateId = AppHelper.randomInRange(1, 9);
                                }
                                Object[] style = appHelper.getTextStyle();
                                int textSize = (Integer) style[0];
                                int textColor = (Integer) style[1];
                                String fontName = (String) style[2];
                                String background = (String) style[3];
                                String images;
                                int vip;
                                String message;
                                String headline;
                                String meaning;
                                String author;
                                String autoImage;
                                // Same content-type split as the category entries above.
                                if (AppConfig.contentType.equals("P")) {
                                    images = entry.getString("images");
                                    message = entry.getString("mesg");
                                    vip = Integer.parseInt(entry.getString("vip"));
                                    autoImage = entry.getString("autoimg");
                                    headline = entry.getString("headline");
                                    meaning = "";
                                    author = "";
                                } else {
                                    message = entry.getString("mesg");
                                    meaning = entry.getString("mean");
                                    author = entry.getString("author");
                                    autoImage = "N";
                                    headline = "";
                                    images = "";
                                    vip = 0;
                                }
                                catalogItem.catName = catName;
                                catalogItem.images = images;
                                catalogItem.message = message;
                                catalogItem.meaning = meaning;
                                catalogItem.author = author;
                                catalogItem.cid = cid;
                                catalogItem.sequence = sequence;
                                catalogItem.vip = vip;
                                catalogItem.autoImage = autoImage;
                                catalogItem.headline = headline;
                                catalogItem.itemType = "Q";
                                catalogItem.textSize = textSize;
                                catalogItem.textColor = textColor;
                                catalogItem.templateId = templateId;
                                catalogItem.fontName = fontName;
                                catalogItem.background = background;
                                ((ArrayList) this.suggestions).add(catalogItem);
                            }
                            // Reached only when every suggestion entry has parsed; a partly built
                            // suggestion list is never published.
                            AppConfig.suggestedImages = (ArrayList) this.suggestions;
                            return Boolean.TRUE;
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            appHelper.logError("LoadCatItem", "JSON", e1.getMessage());
                            // On a suggestion error the category items double as the suggestion
                            // list, and the load still reports TRUE.
                            AppConfig.suggestedImages = AppConfig.categoryItems;
                            return Boolean.TRUE;
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        appHelper.logError("LoadCatItem", "JSON", e2.getMessage());
                        return Boolean.FALSE;
                    }
                } else {
                    appHelper.logError("LoadCatItem", "JSON", "jsonObject Null");
                    return Boolean.FALSE;
                }
            // Parses latest items like mode 0, but the suggestion list is parsed inside the same
            // try. A missing or non-array HDsuggest gives no suggestions; a bad suggestion entry
            // returns FALSE even though latestItems was already replaced.
            case 1:
                // Same helper role as in mode 0, but its errors are logged under LoadLatest.
                AppHelper latestHelper = new AppHelper((Context) this.context);
                this.items = new ArrayList();
                JSONObject latestResponse = this.jsonClient.postJson(urls[0], new HashMap());
                if (latestResponse != null) {
                    try {
                        JSONArray wallpapers = latestResponse.getJSONArray("HDwallpaper");
                        int index = 0;
                        // Walks HDwallpaper by index; once the index reaches the array length, the
                        // finished list is published and the suggestions are parsed before
                        // returning.
                        while (true) {
                            if (index >= wallpapers.length()) {
                                // Set before any suggestion is read, so an empty HDwallpaper array
                                // still leaves an empty latestItems list.
                                AppConfig.latestItems = this.items;
                                this.suggestions = new ArrayList();
                                JSONArray suggested = latestResponse.optJSONArray("HDsuggest");
                                for (int i = 0; suggested != null && i < suggested.length(); i++) {
                                    JSONObject entry = suggested.getJSONObject(i);
                                    CatalogItem catalogItem = new CatalogItem();
                                    String catName = entry.getString("cat_name");
                                    String cid = entry.getString("cid");
                                    int sequence = AppHelper.getSequence();
                                    AppHelper.advanceSequence();
                                    // Suggestions in this mode read no allbody field and always
                                    // draw from randomInRange(1, 9).
                                    int templateId = AppHelper.randomInRange(1, 9);
                                    Object[] style = latestHelper.getTextStyle();
                                    int textSize = (Integer) style[0];
                                    int textColor = (Integer) style[1];
                                    String fontName = (String) style[2];
                                    String background = (String) style[3];
                                    String author;
                                    int vip;
                                    String meaning;
                                    String headline;
                                    String images;
                                    String message;
                                    String autoImage;
                                    if (AppConfig.contentType.equals("P")) {
                                        images = entry.getString("images");
                                        message = entry.getString("mesg");
                                        vip = Integer.parseInt(entry.getString("vip"));
                                        autoImage = entry.getString("autoimg");
                                        headline = entry.getString("headline");
                                        author = "";
                                        meaning = "";
                                    } else {
                                        message = entry.getString("mesg");
                                        meaning = entry.getString("mean");
                                        author = entry.getString("author");
                                        autoImage = "N";
                                        images = "";
                                        vip = 0;
                                        headline = "";
                                    }
                                    catalogItem.catName = catName;
                                    catalogItem.images = images;
                                    catalogItem.message = message;
                                    catalogItem.meaning = meaning;
                                    catalogItem.author = author;
                                    catalogItem.cid = cid;
                                    catalogItem.sequence = sequence;
                                    catalogItem.vip = vip;
                                    catalogItem.autoImage = autoImage;
                                    catalogItem.headline = headline;
                                    catalogItem.itemType = "Q";
                                    catalogItem.textSize = textSize;
                                    catalogItem.textColor = textColor;
                                    catalogItem.templateId = templateId;
                                    catalogItem.fontName = fontName;
                                    catalogItem.background = background;
                                    ((ArrayList) this.suggestions).add(catalogItem);
                                }
                                // Reached with an empty list when HDsuggest is absent, so
                                // suggestedImages is cleared rather than left at its previous
                                // value.
                                AppConfig.suggestedImages = (ArrayList) this.suggestions;
                                return Boolean.TRUE;
                            } else {
                                int templateId;
                                JSONObject entry = wallpapers.getJSONObject(index);
                                CatalogItem catalogItem = new CatalogItem();
                                String catName = entry.getString("cat_name");
                                String cid = entry.getString("cid");
                                // Same allbody rule as in mode 0: "1" limits the template to
                                // randomInRange(1, 5).
                                int allBody = Integer.parseInt(entry.getString("allbody"));
                                int sequence = AppHelper.getSequence();
                                AppHelper.advanceSequence();
                                if (allBody == 1) {
                                    templateId = AppHelper.randomInRange(1, 5);
                                } else {
                                    templateId = AppHelper.randomInRange(1, 9);
                                }
                                Object[] style = latestHelper.getTextStyle();
                                int textSize = (Integer) style[0];
                                int textColor = (Integer) style[1];
                                String fontName = (String) style[2];
                                String background = (String) style[3];
                                int vip;
                                String autoImage;
                                String meaning;
                                String message;
                                String images;
                                String headline;
                                String author;
                                if (AppConfig.contentType.equals("P")) {
                                    images = entry.getString("images");
                                    message = entry.getString("mesg");
                                    vip = Integer.parseInt(entry.getString("vip"));
                                    autoImage = entry.getString("autoimg");
                                    headline = entry.getString("headline");
                                    meaning = "";
                                    author = "";
                                } else {
                                    message = entry.getString("mesg");
                                    meaning = entry.getString("mean");
                                    author = entry.getString("author");
                                    autoImage = "N";
                                    vip = 0;
                                    images = "";
                                    headline = "";
                                }
                                catalogItem.catName = catName;
                                catalogItem.images = images;
                                catalogItem.message = message;
                                catalogItem.meaning = meaning;
                                catalogItem.author = author;
                                catalogItem.sequence = sequence;
                                catalogItem.vip = vip;
                                catalogItem.cid = cid;
                                catalogItem.autoImage = autoImage;
                                catalogItem.headline = headline;
                                catalogItem.itemType = "Q";
                                catalogItem.textSize = textSize;
                                catalogItem.textColor = textColor;
                                catalogItem.templateId = templateId;
                                catalogItem.fontName = fontName;
                                catalogItem.background = background;
                                this.items.add(catalogItem);
                                index++;
                            }
                        }
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                        latestHelper.logError("LoadLatest", "JSON", e4.getMessage());
                        return Boolean.FALSE;
                    }
                } else {
                    latestHelper.logError("LoadLatest", "JSON", "jsonObject Null");
                    return Boolean.FALSE;
                }
            default:
                // The 4K mode builds no AppHelper of its own and logs through the one stored in
                // suggestions.
                JSONObject wallpaperResponse = this.jsonClient.postJson(urls[0], new HashMap());
                if (wallpaperResponse != null) {
                    try {
                        // Entries are appended to items, the list created by the constructor,
                        // rather than to a new one.
                        JSONArray wallpapers = wallpaperResponse.getJSONArray("4K_WALLPAPER");
                        int index = 0;
                        while (true) {
                            if (index >= wallpapers.length()) {
                                // An empty 4K_WALLPAPER array returns TRUE with nothing added;
                                // deliver then shows the no-item view.
                                return Boolean.TRUE;
                            }
                            JSONObject entry = wallpapers.getJSONObject(index);
                            this.context = entry.getString("no");
                            String imageId = entry.getString("image_id");
                            String imageUrl = entry.getString("image_url");
                            String thumbUrl = entry.getString("image_thumb_url");
                            String imageName = entry.getString("image_name");
                            String type = entry.getString("type");
                            // getInt accepts numbers or numeric strings and throws JSONException
                            // otherwise, which is caught below.
                            int viewCount = entry.getInt("view_count");
                            int downloadCount = entry.getInt("download_count");
                            int setCount = entry.getInt("set_count");
                            int shareCount = entry.getInt("share_count");
                            // These values are discarded, but getString still throws when a key is
                            // missing, so each entry must carry cat_id, cat_name, tags, clid and
                            // clname to be accepted.
                            entry.getString("cat_id");
                            entry.getString("cat_name");
                            entry.getString("tags");
                            entry.getString("clid");
                            entry.getString("clname");
                            Wallpaper4K wallpaper4K = new Wallpaper4K(imageId, imageName, imageUrl, thumbUrl, type, viewCount, downloadCount, setCount, shareCount, entry.getInt("vip"));
                            this.items.add(wallpaper4K);
                            index++;
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        ((AppHelper) this.suggestions).logError("Load4KWall", "JSON", e5.getMessage());
                        return Boolean.FALSE;
                    }
                } else {
                    ((AppHelper) this.suggestions).logError("Load4KWall", "JSON", "jsonObject Null");
                    return Boolean.FALSE;
                }
        }
    }

    /**
     * Runs on the main thread with load's result. Modes 0 and 1 only forward it to the
     * ErrorCallback; the 4K mode updates the grid views itself.
     */
    public final void deliver(Boolean result) {
        switch (this.mode) {
            case 0:
                ((ErrorCallback) this.listener).onResult(result);
                super.onPostExecute(result);
                break;
            case 1:
                ((ErrorCallback) this.listener).onResult(result);
                super.onPostExecute(result);
                break;
            default:
                AdLoadCallback adLoadCallback = (AdLoadCallback) this.listener;
                ArrayList arrayList = this.items;
                // On success the load-more view is hidden and AppConfig.wallpapersLoaded is set
                // even when no wallpaper came back.
                if (result.booleanValue()) {
                    adLoadCallback.instance.loadMoreLayout.setVisibility(View.GONE);
                    AppConfig.wallpapersLoaded = true;
                    // An empty result shows the no-item view; otherwise the new wallpapers are
                    // appended to AppConfig.listC, the adapter is notified and set again on the
                    // RecyclerView.
                    if (arrayList.size() <= 0) {
                        adLoadCallback.instance.noItemView.setVisibility(View.VISIBLE);
                    } else {
                        AppConfig.listC.addAll(arrayList);
                        adLoadCallback.instance.adapter.notifyDataSetChanged();
                        adLoadCallback.instance.recyclerView.setAdapter(adLoadCallback.instance.adapter);
                    }
                } else {
                    // On failure the no-item view is shown and the load-more view is left as it
                    // was.
                    adLoadCallback.instance.noItemView.setVisibility(View.VISIBLE);
                }
                super.onPostExecute(result);
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Every mode goes to load; mode 1 wraps params[0] into a one-element varargs array while
        // the others cast the whole params array, and load reads only the first URL either way.
        switch (this.mode) {
            case 0:
                return load((String[]) params);
            case 1:
                return load((String) params[0]);
            default:
                return load((String[]) params);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // All three branches do the same thing; the mode-specific work happens in deliver.
        switch (this.mode) {
            case 0:
                deliver((Boolean) result);
                return;
            case 1:
                deliver((Boolean) result);
                return;
            default:
                deliver((Boolean) result);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        // Only modes 0 and 1 tell their ErrorCallback that loading has started; the 4K mode has no
        // start hook here.
        switch (this.mode) {
            case 0:
                ((ErrorCallback) this.listener).onStart();
                super.onPreExecute();
                return;
            case 1:
                ((ErrorCallback) this.listener).onStart();
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    /**
     * Takes the mode from the caller along with an ErrorCallback, which only modes 0 and 1 cast
     * the listener to. Both branches set the same fields; items and suggestions stay null here and
     * are created by load in those modes.
     */
    public WallpaperLoadTask(Context context, ErrorCallback callback, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.listener = callback;
            this.jsonClient = new AdNetworkClient(0);
            this.context = context;
            return;
        }
        this.listener = callback;
        this.context = context;
        this.jsonClient = new AdNetworkClient(0);
    }
}
