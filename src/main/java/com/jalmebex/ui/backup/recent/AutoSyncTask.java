package com.jalmebex.ui.backup.recent;

import com.cmcm.cloud.config.CloudConfig;

import java.util.List;

/**
 * Reloads the photo list, then shows the new photos, and the cloud panel when cloud is still enabled.
 */
class AutoSyncTask extends ReloadTask {

    AutoSyncTask(BackupPresenter presenter) {
        super(presenter);
    }

    @Override
    void onReloaded(List list) {
        presenter.refreshRecentByTime(list, presenter.getSyncInterval());
        if (CloudConfig.getInstance().isCloudEnabled()) {
            presenter.showCloudPanel();
        }
    }
}
