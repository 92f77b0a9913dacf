package com.jalmebex.ui.backup.recent;

/**
 * As RecentCallbackA, but the cloud popup restores the activity's panel.
 */
class CloudCallbackA extends RecentCallbackA {

    CloudCallbackA(BackupPresenter presenter) {
        super(presenter);
    }

    @Override
    public void onShow() {
        presenter.restoreActivityPanel();
        changed(true);
    }
}
