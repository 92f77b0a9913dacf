/*
 * Turns each photo selection in the grid into one ReportHelper.report call that carries the
 * photo's path and position, with every other argument fixed.
 */
package com.jalmebex.ui.backup.recent;

import com.cmcm.quickpic.report.ReportHelper;

/**
 * Reports the grid's photo selection.
 */
class PhotoClickListener implements OnPhotoSelectedListener {
    final BackupPresenter presenter;

    PhotoClickListener(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPhotoSelected(String path, int position) {
        ReportHelper.report((byte) 2, (byte) 2, (byte) 1, 0, (byte) 0, position, path, (byte) 0, 0);
    }
}
