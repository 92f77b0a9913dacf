package com.jalmebex.ui.backup.login;

/**
 * Dismisses the error tip on the filter's activity, which also resets tipState to 0.
 */
class ErrorTipHideRunnable implements Runnable {
    final LoginPasswordLengthFilter outer;

    ErrorTipHideRunnable(LoginPasswordLengthFilter filter) {
        this.outer = filter;
    }

    @Override
    public void run() {
        this.outer.activity.dismissErrorTip();
    }
}
