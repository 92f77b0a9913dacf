/*
 * Manages the login password field's error tip as focus moves. Gaining focus clears a password
 * tip. Losing focus with non-empty text that fails the password check marks the field and shows
 * the format tip.
 */
package com.jalmebex.ui.backup.login;

import android.view.View;

import com.jalmebex.ui.backup.util.BackgroundUtil;
import com.jalmebex.ui.backup.util.InputValidator;
import com.android.viedsdhhh.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final UserLoginActivity activity;

    PasswordFocusListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (activity.tipState == 2) {
                activity.dismissErrorTip();
            }
        } else {
            // An empty field is left alone, so merely passing through it shows no error.
            if (activity.passwordInput.length() <= 0) {
                return;
            }
            if (!InputValidator.isValidPassword(activity.passwordInput.getEditableText().toString())) {
                BackgroundUtil.setBackground(activity.passwordInput, R.drawable.photostrim_tag_user_register_edit_text_bg_error);
                activity.showErrorTip(activity.passwordErrorTip, R.string.photostrim_tag_user_error_password_format_incorrect, false);
            }
        }
    }
}
