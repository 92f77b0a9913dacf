/*
 * Defers a sign-up. When run, it passes the email and password captured at construction to the
 * activity's registerAccount, on the thread that runs it.
 */
package com.jalmebex.ui.backup.login;

class RegisterRunnable implements Runnable {
    final UserRegisterActivity activity;
    final String email;
    final String password;

    RegisterRunnable(UserRegisterActivity activity, String email, String password) {
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    @Override
    public void run() {
        activity.registerAccount(email, password);
    }
}
