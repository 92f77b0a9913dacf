package com.jalmebex.ui.backup.login;

import android.app.Activity;

import com.cmcm.cloud.engine.core.CloudEngine;

/**
 * First run, on the executor: signs in and posts itself to the UI thread. Second run: shows the code.
 */
class LoginTask implements Runnable {
    final Activity activity;
    final String email;
    final String password;
    private Integer result = null;

    LoginTask(Activity activity, String email, String password) {
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    @Override
    public void run() {
        if (result == null) {
            result = CloudEngine.login(email, password);
            activity.runOnUiThread(this);
        } else {
            LoginHelper.showLoginResult(activity, result);
        }
    }
}
