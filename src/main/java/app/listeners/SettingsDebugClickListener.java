/*
 * One listener type serves both debugger rows, which are told apart by kind. Each click fetches
 * the AppLovin SDK instance for the settings activity and opens the matching debugger screen.
 */
package app.listeners;

import android.view.View;

import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.applovin.sdk.AppLovinSdk;

/**
 * The settings screen's debugger rows: kind 0 opens AppLovin's mediation debugger, kind 1 its
 * creative debugger.
 */
public final class SettingsDebugClickListener implements View.OnClickListener {
    public final Activity_Settings activity;
    public final int kind;

    public SettingsDebugClickListener(Activity_Settings activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0, not only 1, opens the creative debugger.
        if (this.kind == 0) {
            AppLovinSdk.getInstance(this.activity).showMediationDebugger();
        } else {
            AppLovinSdk.getInstance(this.activity).showCreativeDebugger();
        }
    }
}
