/*
 * Watches a login field and hides UserLoginActivity's error message as soon as the text is about
 * to change.
 */
package com.jalmebex.ui.backup.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginTextWatcher implements TextWatcher {
    final UserLoginActivity activity;
    LoginTextWatcher(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (activity.errorMessageView != null && activity.errorMessageView.getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the message's layout space, so the form does not
            // shift while the user types.
            activity.errorMessageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
