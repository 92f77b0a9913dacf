/*
 * Click handler for the cloud popup's button. It starts the sign-up screen from the presenter's
 * activity and passes the fixed arguments 0 and 5 unchanged.
 */
package com.jalmebex.ui.backup.recent;

import android.view.View;

import com.jalmebex.ui.backup.login.UserRegisterActivity;

/**
 * The cloud popup's button opens the sign-up screen (from 5).
 */
class CloudSignUpClickListener implements View.OnClickListener {
    final BackupPresenter presenter;

    CloudSignUpClickListener(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        UserRegisterActivity.start(presenter.activity, 0, 5);
    }
}
