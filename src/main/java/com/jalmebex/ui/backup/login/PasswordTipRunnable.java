package com.jalmebex.ui.backup.login;

import com.android.viedsdhhh.R;

/**
 * Shows the over-twenty password tip on the sign-up screen, or dismisses the tip.
 */
class PasswordTipRunnable implements Runnable {
    final UserRegisterActivity activity;
    final boolean show;

    PasswordTipRunnable(UserRegisterActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        if (show) {
            activity.showErrorTip(activity.passwordErrorTip, R.string.photostrim_tag_user_error_password_more_than_twenty, false);
        } else {
            activity.dismissErrorTip();
        }
    }
}
