/*
 * Closes the given TipDialog when its button is clicked. UserRegisterActivity attaches it to the
 * single-button invite dialog.
 */
package com.jalmebex.ui.backup.login;

import android.view.View;

import com.jalmebex.ui.backup.share.ui.dialog.TipDialog;

class DialogDismissListener implements View.OnClickListener {

    final UserRegisterActivity activity;
    final TipDialog dialog;

    DialogDismissListener(UserRegisterActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
