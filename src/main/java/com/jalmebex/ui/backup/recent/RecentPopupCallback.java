package com.jalmebex.ui.backup.recent;

import com.jalmebex.ui.popup.BasePopup;

/**
 * The recent popup shows or goes: the activity's panel follows, the listener is told, and sync is
 * checked again.
 */
class RecentPopupCallback implements BasePopup.Callback {
    final BackupPresenter presenter;

    RecentPopupCallback(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onShow() {
        presenter.unbindActivityPanel();
        changed(true);
    }

    @Override
    public void onDismiss() {
        changed(false);
    }

    final void changed(boolean shown) {
        presenter.visible = shown;
        if (presenter.callback != null) {
            presenter.callback.onPanelChanged(shown);
        }
        presenter.checkAutoSync();
    }
}
