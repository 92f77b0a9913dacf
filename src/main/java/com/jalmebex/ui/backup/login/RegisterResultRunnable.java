/*
 * Runs on the main thread with one register result. It first closes the loading dialog opened by
 * startSignUp, then passes the code, the stored email and the extra values to
 * LoginController.onRegisterResult.
 */
package com.jalmebex.ui.backup.login;

class RegisterResultRunnable implements Runnable {
    final RegisterCallback owner;
    final int resultCode;
    final String message;
    final int extra;

    RegisterResultRunnable(RegisterCallback owner, int resultCode, String message, int extra) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public void run() {
        owner.activity.loadingDialog.dismiss();
        LoginController.onRegisterResult(owner.activity, resultCode, owner.email, message, extra);
    }
}
