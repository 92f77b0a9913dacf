package com.jalmebex.ui.backup.login;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * The sign-up screen's password filter: cut at max characters with the length tip, as
 * LoginPasswordLengthFilter does on the sign-in screen.
 */
class PasswordLengthFilter extends InputFilter.LengthFilter {
    final UserRegisterActivity activity;

    PasswordLengthFilter(UserRegisterActivity activity, int max) {
        super(max);
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence cut = super.filter(source, start, end, dest, dstart, dend);
        if (cut != null || activity.tipState == 2) {
            activity.handler.post(new PasswordTipRunnable(activity, cut != null));
        }
        return cut;
    }
}
