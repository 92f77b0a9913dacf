package com.jalmebex.ui.backup.recent;

import com.jalmebex.models.media.MediaStoreAccess;
import com.cmcm.cloud.config.CloudConfig;

import java.util.List;

/**
 * First run, off the UI thread: reloads the photo list and posts itself. Second run: shows the new
 * photos, and the cloud panel when cloud is still enabled.
 */
class AutoSyncTask implements Runnable {
    final BackupPresenter presenter;
    private List list = null;

    AutoSyncTask(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (list == null) {
            MediaStoreAccess.getInstance().reload();
            list = MediaStoreAccess.getInstance().getPhotoList();
            presenter.activity.runOnUiThread(this);
        } else {
            presenter.refreshRecentByTime(list, presenter.getSyncInterval());
            if (CloudConfig.getInstance().isCloudEnabled()) {
                presenter.showCloudPanel();
            }
        }
    }
}
