package com.jalmebex.ui.backup.login;

import android.app.Activity;

import com.jalmebex.cmbackup.ui.activity.PhotoCloudTimeLineActivity;
import com.cmcm.cloud.engine.core.CloudEngine;
import com.cmcm.cloud.push.task.TaskExecutor;

/**
 * Runs the account calls against the cloud engine and routes their results to the screens.
 */
public class LoginController {

    /**
     * Runs on the calling thread. The password rides back in the reserved string.
     */
    static void register(String account, String password, AccountCallback callback) {
        callback.onStart();
        int code = CloudEngine.register(account, password);
        callback.onResult(code, password, 0);
    }

    /**
     * Signs in on TaskExecutor; the code is shown on the UI thread by LoginHelper.showLoginResult.
     */
    static void login(Activity activity, String email, String password) {
        TaskExecutor.submit(new LoginTask(activity, email, password));
    }

    static void onRegisterResult(UserRegisterActivity activity, int code, String email, String message, int extra) {
        activity.handleRegisterResult(code, email, message);
        if (code == 0) {
            activity.onRegisterSuccess();
            activity.finish();
        }
    }

    static void onLoginSuccess(Activity activity, int result) {
        LoginConfig.getInstance(activity).setStatus(2);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    static void openAfterLogin(Activity activity) {
        PhotoCloudTimeLineActivity.start(activity, 0);
    }
}
