/*
 * Runnable that shows the too-long password tip on the login screen, anchored at its password
 * error marker.
 */
package com.jalmebex.ui.backup.login;

import com.android.viedsdhhh.R;

class PasswordLengthErrorRunnable implements Runnable {
    final LoginPasswordLengthFilter filter;

    PasswordLengthErrorRunnable(LoginPasswordLengthFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        this.filter.activity.showErrorTip(this.filter.activity.passwordErrorTip, R.string.photostrim_tag_user_error_password_more_than_twenty, false);
    }
}
