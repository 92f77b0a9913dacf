package com.jalmebex.ui.backup.recent;

import com.jalmebex.models.media.MediaStoreAccess;

import java.util.List;

/**
 * First run, off the UI thread: reloads the photo list and posts itself. Second run, on the UI thread:
 * hands the list to onReloaded.
 */
abstract class ReloadTask implements Runnable {
    final BackupPresenter presenter;
    private List list = null;

    ReloadTask(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    abstract void onReloaded(List list);

    @Override
    public void run() {
        if (list == null) {
            MediaStoreAccess.getInstance().reload();
            list = MediaStoreAccess.getInstance().getPhotoList();
            presenter.activity.runOnUiThread(this);
        } else {
            onReloaded(list);
        }
    }
}
