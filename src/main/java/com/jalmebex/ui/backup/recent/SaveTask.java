package com.jalmebex.ui.backup.recent;

import com.jalmebex.models.media.MediaStoreAccess;

import java.util.List;

/**
 * First run, off the UI thread: reloads the photo list and posts itself. Second run: refreshes the
 * recent list.
 */
class SaveTask implements Runnable {
    final BackupPresenter presenter;
    final boolean animate;
    private List list = null;

    SaveTask(BackupPresenter presenter, boolean animate) {
        this.presenter = presenter;
        this.animate = animate;
    }

    @Override
    public void run() {
        if (list == null) {
            MediaStoreAccess.getInstance().reload();
            list = MediaStoreAccess.getInstance().getPhotoList();
            presenter.activity.runOnUiThread(this);
        } else {
            presenter.refreshRecentList(list, animate);
        }
    }
}
