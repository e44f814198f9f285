/*
 * Shows the privacy page bundled as assets/privacy.html in a WebView, under a toolbar with an up
 * arrow. A banner is added only when AppConfig.bannerEnabled is true, and bannerPosition chooses
 * between the regular banner and the native one.
 */
package com.app.wallpaper.greetings.Activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppHelper;
import com.app.utils.AppConfig;

import app.listeners.ClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class Activity_Privacy extends AppCompatActivity {
    public AppHelper adHelper;
    public Toolbar toolbar;
    public WebView webView;


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_privacy);
        this.adHelper = new AppHelper(this);
        Toolbar toolbar2 = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = toolbar2;
        setSupportActionBar(toolbar2);
        this.toolbar.setTitle((CharSequence) getResources().getString(R.string.menu_privacy));
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar is non-null after setSupportActionBar; this check fails fast if the
        // layout lacks a toolbar.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new ClickListener(this, 0));
        if (AppConfig.bannerEnabled) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adView);
            // Position 0 uses the instance's showBanner; any other value uses the static native
            // banner loader.
            if (AppConfig.bannerPosition == 0) {
                this.adHelper.showBanner(linearLayout);
            } else {
                AppHelper.loadNativeBanner(linearLayout);
            }
        }
        this.webView = (WebView) findViewById(R.id.webView1);
        try {
            InputStream open = getAssets().open("privacy.html");
            byte[] bArr = new byte[open.available()];
            open.read(bArr);
            open.close();
            // From API 24 the HTML bytes become a string with the platform default charset and
            // load with no base URL, so relative links in the page do not resolve.
            if (Build.VERSION.SDK_INT >= 24) {
                this.webView.loadDataWithBaseURL((String) null, new String(bArr), "text/html;charset=UTF-8", "UTF-8", (String) null);
            } else {
                // loadData takes the page base64 encoded, so '#' and '%' in it stay as they are.
                this.webView.loadData(Base64.encodeToString(bArr, Base64.NO_PADDING), "text/html;charset=UTF-8", "base64");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
