package com.jalmebex.ui.backup.recent;

/**
 * As RecentPopupCallback, but the cloud popup restores the activity's panel.
 */
class CloudPopupCallback extends RecentPopupCallback {

    CloudPopupCallback(BackupPresenter presenter) {
        super(presenter);
    }

    @Override
    public void onShow() {
        presenter.restoreActivityPanel();
        changed(true);
    }
}
