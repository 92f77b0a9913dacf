package com.jalmebex.ui.backup.recent;

import com.jalmebex.models.FolderInfo;

/**
 * The recent popup's folder choice opens the folder page in the popup's mode.
 */
class RecentCallbackB implements PanelListener2 {
    final BackupPresenter presenter;

    RecentCallbackB(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemChosen(FolderInfo info) {
        presenter.openFolderPage(presenter.recentPanel.getMode(), info);
    }
}
