/*
 * Builds the about screen. It fills version and credit text, optionally places a banner ad, and
 * shows three connection values read from AppConfig. It then renders a bundled HTML asset in a
 * WebView.
 */
package app.ui.screen;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.app.utils.AppHelper;

import java.io.IOException;
import java.io.InputStream;

public final class AboutFragment extends Fragment {

    public AppHelper helper;
    public WebView webView;

    /**
     * Clears the shared AppConfig.pageFlag that CategoryFragment sets to true, then returns the
     * inflated view even when the asset cannot be read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppConfig.pageFlag = false;

        View rootView = inflater.inflate(R.layout.about, container, false);

        TextView textVersion = rootView.findViewById(R.id.text_version);
        // Major and minor are joined with no separator, followed by the first character of the
        // literal.
        String appVersion = "Version "+AppConfig.versionMajor+AppConfig.versionMinor+"GG".charAt(0);
        textVersion.setText(appVersion);

        TextView textCopyright = rootView.findViewById(R.id.text_copyright);
        textCopyright.setText("-- Northwind Studio --");

        setHasOptionsMenu(true);

        //Ads
        helper = new AppHelper(getActivity());
        if (AppConfig.showAds) {
            LinearLayout adMobView = rootView.findViewById(R.id.adView);
            // An adPosition of 0 calls showBanner; every other value calls loadBanner on the same
            // container.
            if (AppConfig.adPosition == 0) {
                helper.showBanner(adMobView);
            } else {
                helper.loadBanner(adMobView);
            }
        }

        TextView textConnection1 = rootView.findViewById(R.id.text_conn0);
        TextView textConnection2 = rootView.findViewById(R.id.text_conn1);
        TextView textConnection3 = rootView.findViewById(R.id.text_conn2);

        textConnection1.setText("["+AppConfig.connectionLabel+"] Connect");
        // Double.toString prints the raw value; for example, 1.5 shows as "1.5", with no
        // formatting.
        textConnection2.setText(Double.toString(AppConfig.connectionValue1));
        textConnection3.setText(Double.toString(AppConfig.connectionValue2));

        webView = rootView.findViewById(R.id.webView1);
        try {
            InputStream inputStream = getActivity().getAssets().open("disclaimer.html");
            // The whole asset is read into one array sized by available() and decoded with the
            // platform default charset.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            // From API 24 the HTML goes through loadDataWithBaseURL with no base URL; older
            // versions use loadData with the same MIME type and encoding.
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                webView.loadDataWithBaseURL(null, new String(buffer), "text/html;charset=UTF-8", "UTF-8", null);
            } else {
                webView.loadData(new String(buffer),"text/html;charset=UTF-8", "UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the error is logged under this screen's tag, and the WebView stays
            // empty.
            helper.logError("Fragment_About", "onCreateView", e.toString());
        }

        return rootView;
    }

}
