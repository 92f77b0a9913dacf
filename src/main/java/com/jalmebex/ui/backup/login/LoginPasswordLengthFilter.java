package com.jalmebex.ui.backup.login;

import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Cuts the sign-in password at max characters and shows the length tip; input that fits hides the
 * password tip.
 */
class LoginPasswordLengthFilter extends InputFilter.LengthFilter {
    final UserLoginActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    LoginPasswordLengthFilter(UserLoginActivity activity, int max) {
        super(max);
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence cut = super.filter(source, start, end, dest, dstart, dend);
        if (cut != null) {
            handler.post(new PasswordLengthErrorRunnable(this));
        } else if (activity.tipState == 2) {
            handler.post(new ErrorTipHideRunnable(this));
        }
        return cut;
    }
}
