/*
 * Ties the sign-up email field's focus to the shared error tip in UserRegisterActivity. A password
 * tip, tipState 2, stays up when focus arrives here, and leaving the field validates its whole
 * text.
 */
package com.jalmebex.ui.backup.login;

import android.view.View;

class RegisterEmailFocusListener implements View.OnFocusChangeListener {
    final UserRegisterActivity activity;

    RegisterEmailFocusListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus dismisses only the email tip; losing it checks the email.
        if (hasFocus) {
            if (activity.tipState == 1) {
                activity.dismissErrorTip();
            }
        } else {
            activity.validateEmail(activity.emailInput.getText().toString());
        }
    }
}
