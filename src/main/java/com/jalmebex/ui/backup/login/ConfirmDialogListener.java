/*
 * Handles the two buttons of the sign-up confirmation dialog shown by UserRegisterActivity. Each
 * button first sends a usage report, and only the positive one can start registration, and only
 * when the device is online.
 */
package com.jalmebex.ui.backup.login;

import android.view.View;

import com.jalmebex.ui.backup.util.NetworkUtil;
import com.jalmebex.ui.backup.util.ToastUtil;
import com.jalmebex.ui.backup.widget.ConfirmDialogCallback;
import com.android.viedsdhhh.R;

class ConfirmDialogListener implements ConfirmDialogCallback {

    final UserRegisterActivity activity;

    ConfirmDialogListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick(View dialogView) {
        com.cmcm.quickpic.report.AccountReporter.report((byte) 2, (byte) 3, (byte) 6);
    }

    @Override
    public void onPositiveClick(View dialogView) {
        com.cmcm.quickpic.report.AccountReporter.report((byte) 2, (byte) 3, (byte) 5);
        // Connectivity is checked again because validateInput ran earlier. When offline, only a
        // toast appears and no sign-up starts.
        if (NetworkUtil.isConnected(activity)) {
            activity.startSignUp();
        } else {
            ToastUtil.show(activity, activity.getString(R.string.photostrim_tag_user_error_no_connection));
        }
    }
}
