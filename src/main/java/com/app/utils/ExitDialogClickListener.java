/*
 * Holds the dialog given to its constructor and dismisses it on any click; nothing else happens on
 * click, so the caller sets it on the button that should only close the exit dialog.
 */
package com.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The exit dialog's "no" button: kind 1 on the home screen, kind 2 on the main screen. Either way
 * the dialog closes and the screen stays.
 */
public final class ExitDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final Dialog dialog;

    public ExitDialogClickListener(int kind, Activity activity, Dialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
