/*
 * Ties the sign-up password field's focus to the activity's shared error tip and to the field's
 * background.
 */
package com.jalmebex.ui.backup.login;

import android.view.View;

import com.jalmebex.ui.backup.util.BackgroundUtil;
import com.jalmebex.ui.backup.util.InputValidator;
import com.android.viedsdhhh.R;

class RegisterPasswordFocusListener implements View.OnFocusChangeListener {
    final UserRegisterActivity activity;

    RegisterPasswordFocusListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus dismisses only the password tip; losing it flags non-empty bad text.
        if (hasFocus) {
            if (activity.tipState == 2) {
                activity.dismissErrorTip();
            }
        } else if (activity.passwordInput.length() > 0
                && !InputValidator.isValidPassword(activity.passwordInput.getText().toString())) {
            BackgroundUtil.setBackground(activity.passwordInput, R.drawable.photostrim_tag_user_register_edit_text_bg_error);
            activity.showErrorTip(activity.passwordErrorTip, R.string.photostrim_tag_user_error_password_format_incorrect, false);
        }
    }
}
