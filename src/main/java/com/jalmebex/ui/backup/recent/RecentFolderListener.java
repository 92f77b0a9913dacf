package com.jalmebex.ui.backup.recent;

import com.jalmebex.models.FolderInfo;

/**
 * The recent popup's folder choice opens the folder page in the popup's mode.
 */
class RecentFolderListener implements OnItemChosenListener {
    final BackupPresenter presenter;

    RecentFolderListener(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemChosen(FolderInfo info) {
        presenter.openFolderPage(presenter.recentPanel.getMode(), info);
    }
}
