package com.jalmebex.ui.backup.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done action checks the input and asks for confirmation, as the sign-up button does.
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    final UserRegisterActivity activity;

    PasswordEditorActionListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        if (activity.validateInput()) {
            activity.showConfirmDialog();
        }
        return true;
    }
}
