/*
 * Builds and shows a three-button AlertDialog each time show is called. The caller decides when to
 * call it and supplies the editor. Each button writes one preference and commits at once, so the
 * choice is stored before the dialog closes.
 */
package rating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.AngleApp.GoodMorningNightNature.R;

/**
 * The rating prompt. Each button records the choice in the appirater preferences through the
 * caller's editor: rate ("rateclicked", then the store page) and never ("dontshow") end the
 * prompt for good; remind later ("date_reminder_pressed" = now) puts it off for
 * appirator_days_before_reminding days.
 */
public final class RateDialog {

    /**
     * Private constructor, so the class is used only through its static show method.
     */
    private RateDialog() {
    }

    public static void show(final Context context, final SharedPreferences.Editor editor) {
        String appName = context.getString(R.string.app_name);
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.rate_dialog_title, appName))
                .setMessage(context.getString(R.string.rate_dialog_message, appName))
                .setPositiveButton(R.string.rate_dialog_rate, (dialog, which) -> {
                    editor.putBoolean("rateclicked", true);
                    // commit writes synchronously on the calling thread and returns whether it
                    // succeeded; the result is ignored here.
                    editor.commit();
                    // The market URL resource is a format pattern whose format specifier receives
                    // this app's package name.
                    String marketUrl = String.format(context.getString(R.string.appirator_market_url), context.getPackageName());
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
                })
                .setNeutralButton(R.string.rate_dialog_later, (dialog, which) -> {
                    // Stored as epoch milliseconds from System.currentTimeMillis.
                    editor.putLong("date_reminder_pressed", System.currentTimeMillis());
                    editor.commit();
                })
                .setNegativeButton(R.string.rate_dialog_never, (dialog, which) -> {
                    editor.putBoolean("dontshow", true);
                    editor.commit();
                })
                .show();
    }
}
