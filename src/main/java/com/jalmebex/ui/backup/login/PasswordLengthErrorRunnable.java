package com.jalmebex.ui.backup.login;

import com.android.viedsdhhh.R;

/**
 * Shows the over-twenty password tip, anchored at the password tip view of the filter's activity.
 */
class PasswordLengthErrorRunnable implements Runnable {
    final LoginPasswordLengthFilter outer;

    PasswordLengthErrorRunnable(LoginPasswordLengthFilter filter) {
        this.outer = filter;
    }

    @Override
    public void run() {
        this.outer.activity.showErrorTip(this.outer.activity.passwordErrorTip, R.string.photostrim_tag_user_error_password_more_than_twenty, false);
    }
}
