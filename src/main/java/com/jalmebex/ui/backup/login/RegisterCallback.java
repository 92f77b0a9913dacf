/*
 * Receives the outcome of a register request for one email and hands it to the activity's
 * main-looper handler. The start notice in onStart is ignored.
 */
package com.jalmebex.ui.backup.login;

class RegisterCallback implements AccountCallback {
    final UserRegisterActivity activity;
    final String email;
    RegisterCallback(UserRegisterActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(int statusCode, String reserved, int reserved2) {
        activity.handler.post(new RegisterResultRunnable(this, statusCode, reserved, reserved2));
    }
}
