package com.jalmebex.ui.backup.recent;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * A change of the image store runs the presenter's autoSync.
 */
class SyncCallback extends ContentObserver {
    final BackupPresenter presenter;

    SyncCallback(BackupPresenter presenter) {
        super(new Handler(Looper.getMainLooper()));
        this.presenter = presenter;
    }

    @Override
    public void onChange(boolean selfChange) {
        presenter.autoSync();
    }
}
