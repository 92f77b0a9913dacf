package com.jalmebex.ui.backup.recent;

import java.util.List;

/**
 * Reloads the photo list, then refreshes the recent list.
 */
class SaveTask extends ReloadTask {
    final boolean animate;

    SaveTask(BackupPresenter presenter, boolean animate) {
        super(presenter);
        this.animate = animate;
    }

    @Override
    void onReloaded(List list) {
        presenter.refreshRecentList(list, animate);
    }
}
