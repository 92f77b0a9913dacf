/*
 * Builds one untitled, non-cancelable Dialog from dialog_loading at construction and reuses it.
 * show sets the spinner visibility and the text each time. dismiss and dismissIfShowing close the
 * same dialog.
 */
package com.jalmebex.ui.backup.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.viedsdhhh.R;

/**
 * The loading dialog: a text, with a spinner in mode 1. A key pressed on it goes to the activity's
 * onKeyDown, which decides whether it closes the dialog.
 */
public class DialogHelper implements DialogInterface.OnKeyListener {
    private final Activity activity;
    private final Dialog dialog;

    public DialogHelper(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        // Back cannot cancel it by itself; key events reach onKey below instead.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is passed to the activity. Any other action returns false, so the
        // dialog's default handling applies.
        return event.getAction() == KeyEvent.ACTION_DOWN && activity.onKeyDown(keyCode, event);
    }

    public void show(int mode, int textRes) {
        // Any mode other than 1 hides the spinner and removes its space.
        dialog.findViewById(R.id.loading_progress).setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        ((TextView) dialog.findViewById(R.id.loading_text)).setText(textRes);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * True only when the dialog was on screen and has now been closed.
     */
    public boolean dismissIfShowing() {
        if (dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
