/*
 * Posted runnable that hides the soft keyboard and then shows a TipDialog, so the keyboard is
 * closed when the dialog appears.
 */
package com.jalmebex.ui.backup.login;

import com.jalmebex.ui.backup.share.ui.dialog.TipDialog;

class ShowDialogRunnable implements Runnable {
	final UserRegisterActivity activity;
	final TipDialog dialog;

	ShowDialogRunnable(UserRegisterActivity activity, TipDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {

		activity.hideKeyboard();

		dialog.show();
	}
}
