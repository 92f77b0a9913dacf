package com.jalmebex.ui.backup.recent;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * On the bottom panel: a downward fling shows the panels, an upward one collapses the top panel.
 */
class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final BackupPresenter presenter;

    TouchGestureListener(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityY) <= Math.abs(velocityX)) {
            return false;
        }
        if (velocityY > 0) {
            presenter.showBottomPanel();
        } else {
            presenter.onRefresh();
        }
        return true;
    }
}
