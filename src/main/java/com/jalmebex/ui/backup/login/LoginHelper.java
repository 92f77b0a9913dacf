/*
 * Static helpers for the login flow. One turns a numeric login result into a toast and, on
 * success, notifies LoginController; the other two wrap a push message or notice in a task and
 * submit it to TaskExecutor. Each method does nothing when given a null activity.
 */
package com.jalmebex.ui.backup.login;

import android.app.Activity;

import com.jalmebex.ui.backup.util.ToastUtil;
import com.android.viedsdhhh.R;
import com.cmcm.cloud.common.log.core.LogTag;
import com.cmcm.cloud.common.log.core.Logger;
import com.cmcm.cloud.push.task.TaskExecutor;

public class LoginHelper {
    public static void showLoginResult(Activity activity, int result) {
        if (activity == null) {
            return;
        }
        Logger.debug(LogTag.alone, "jamais: handleLoginComplete re;" + result);

        String message = null;

        // The seven listed negative codes give the failure text and 0 gives the success text. Any
        // other value, e.g. 5, falls through to the network-error text. In every case the code is
        // passed as a format argument.
        switch (result) {
            case -11013:
            case -11012:
            case -11011:
            case -11004:
            case -11003:
            case -11002:
            case -11001:
                message = activity.getString(R.string.login_failed, result);
                break;
            case 0:
                LoginController.onLoginSuccess(activity, result);
                message = activity.getString(R.string.login_success, result);
                break;

            default:
                message = activity.getString(R.string.login_net_work_error, result);
                break;
        }

        ToastUtil.show(activity, message);
    }

    public static void postPushMessage(Activity activity, final String type) {
        if (activity == null) {
            return;
        }
        TaskExecutor.submit(new PushMessageTask(type, activity));
    }

    public static void postPushNotice(Activity activity, final String type, final String open) {
        if (activity != null) {
            TaskExecutor.submit(new PushNoticeTask(type, open, activity));
        }
    }
}
