/*
 * Builds the settings screen: it marks exiting as not allowed in the shared AppConfig, reloads the
 * suggest flag from default preferences, sets up a toolbar with an up arrow and places a banner
 * whose kind depends on AppConfig.adType. The consent row and the two debugger rows hand their
 * clicks to listener objects that receive this activity, and the debugger listener is told apart
 * by a 0 or 1 argument. The up arrow goes through onBackPressed, which only defers to the default
 * back behaviour.
 */
package com.app.wallpaper.greetings.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.app.utils.AppHelper;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.listeners.ConsentClickListener;
import app.listeners.SettingsDebugClickListener;

import java.util.Objects;

public class Activity_Settings extends AppCompatActivity {
    public Toolbar toolbar;
    public AppHelper adManager;
    public ConsentInformation consentInformation;
    public LinearLayout consentLayout;
    public TextView consentAdTypeText;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Shared static flag; NavigationDrawerMain sets it true in its own onCreate and uses it to
        // show or hide its exit menu item.
        AppConfig.exitAllowed = false;
        adManager = new AppHelper(this);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key defaults to true, the same default Activity_Splash uses when it reads this
        // key.
        AppConfig.suggestEnabled = prefs.getBoolean("setSuggest", true);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_settings));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar just above supplies this action bar; requireNonNull makes a missing
        // one fail here with a NullPointerException.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        if (AppConfig.showBanner) {
            LinearLayout layout = findViewById(R.id.adView);
            // adType 0 binds the regular banner; every other value takes the static banner path.
            if (AppConfig.adType == 0) {
                adManager.bindBanner(layout);
            } else {
                adManager.bindBannerStatic(layout);
            }
        }

        // Stored in public fields, together with the consent row and its label, so code holding
        // this activity can read them.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentLayout = findViewById(R.id.ll_consent);
        consentAdTypeText = findViewById(R.id.text_consent_adtype);
        consentLayout.setOnClickListener(new ConsentClickListener(this));

        LinearLayout suggestLayout = findViewById(R.id.ll_suggest);
        // The suggest row is hidden whatever value was loaded into suggestEnabled above.
        suggestLayout.setVisibility(View.GONE);

        LinearLayout MBoxll = findViewById(R.id.ll_MaxBox);
        MBoxll.setVisibility(View.GONE);
        LinearLayout debugger_layout = findViewById(R.id.ll_mxdebugger);
        // One listener class serves both debugger rows; the second argument, 0 here and 1 below,
        // is what tells them apart.
        debugger_layout.setOnClickListener(new SettingsDebugClickListener(this, 0));
        LinearLayout mediadebugger_layout = findViewById(R.id.ll_mxMediaDebug);
        mediadebugger_layout.setOnClickListener(new SettingsDebugClickListener(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

}
