/*
 * Runnable that hides the login screen's error tip through the activity held by its
 * LoginPasswordLengthFilter.
 */
package com.jalmebex.ui.backup.login;

class ErrorTipHideRunnable implements Runnable {
    final LoginPasswordLengthFilter filter;

    ErrorTipHideRunnable(LoginPasswordLengthFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        this.filter.activity.dismissErrorTip();
    }
}
