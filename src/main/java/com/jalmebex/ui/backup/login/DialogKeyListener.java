/*
 * Key listener for the confirmation dialog. It sends a usage report when the back key is released
 * and otherwise leaves key handling to the dialog.
 */
package com.jalmebex.ui.backup.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

    final UserRegisterActivity activity;

    DialogKeyListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reports only a single back-key release (ACTION_UP, with no repeat).
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_UP) {
            com.cmcm.quickpic.report.AccountReporter.report((byte) 2, (byte) 3, (byte) 7);
        }

        // Returning false leaves the event unconsumed, so the dialog still gets its default back
        // handling.
        return false;
    }
}
