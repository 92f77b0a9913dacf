/*
 * Clears the email error tip of UserLoginActivity when the email field gains focus, so the tip
 * goes away as the user starts correcting it.
 */
package com.jalmebex.ui.backup.login;

import android.view.View;

class EmailFocusListener implements View.OnFocusChangeListener {
    final UserLoginActivity activity;

    EmailFocusListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            if (activity.tipState == 1) {
                activity.dismissErrorTip();
            }
        }
    }
}
