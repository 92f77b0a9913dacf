/*
 * Handles both buttons of the already-registered dialog, and each button reports the choice
 * through AccountReporter. Yes then calls LoginController.login, which signs in on TaskExecutor
 * and shows the code on the UI thread.
 */
package com.jalmebex.ui.backup.login;

import android.view.View;

import com.jalmebex.ui.backup.widget.ConfirmDialogCallback;

/**
 * The already-registered dialog: Yes signs in with the email and password just entered.
 */
class RegisteredDialogListener implements ConfirmDialogCallback {
    final UserRegisterActivity activity;
    final String email;
    final String password;

    RegisteredDialogListener(UserRegisterActivity activity, String email, String password) {
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onNegativeClick(View dialogView) {
        // The three bytes are passed as given; only the last differs, 6 here and 5 for Yes.
        com.cmcm.quickpic.report.AccountReporter.report((byte) 2, (byte) 3, (byte) 6);
    }

    @Override
    public void onPositiveClick(View dialogView) {
        com.cmcm.quickpic.report.AccountReporter.report((byte) 2, (byte) 3, (byte) 5);
        LoginController.login(activity, email, password);
    }
}
