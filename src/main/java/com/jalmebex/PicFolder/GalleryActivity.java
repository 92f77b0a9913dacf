/*
 * Runs the launcher gallery screen. onCreate inflates gallery_activity, builds a BackupPresenter
 * and calls its onSelectionChanged once. When the launching intent carries data, it also starts a
 * SlideshowTask over the whole MediaStoreAccess photo list. Lifecycle and touch events are passed
 * on to the presenter.
 */
package com.jalmebex.PicFolder;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.jalmebex.models.media.MediaStoreAccess;
import com.jalmebex.ui.backup.recent.BackupPresenter;
import com.jalmebex.ui.page.HostActivity;
import com.jalmebex.ui.page.PrefsHost;
import com.jalmebex.ui.page.SlideshowTask;
import com.android.viedsdhhh.R;

/**
 * The gallery, the launcher: it holds the recent-photos panels and their presenter. Opened with a
 * photo, it plays it in a slideshow.
 */
public class GalleryActivity extends PrefsHost implements HostActivity {
    private BackupPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);
        // Must be set here: onResume, onPause, onDestroy and dispatchTouchEvent all dereference
        // presenter without a null check.
        presenter = new BackupPresenter(this, this);
        presenter.onSelectionChanged();
        if (getIntent().getData() != null) {
            // getPhotoList queries the store on this thread the first time it is called, so a cold
            // start with data runs that query on the UI thread.
            SlideshowTask task = (SlideshowTask) createTask(SlideshowTask.class, getIntent());
            task.setItems(MediaStoreAccess.getInstance().getPhotoList());
            startTask(task, null);
        }
    }

    @Override
    public ViewGroup getPanelContainer() {
        return (ViewGroup) findViewById(R.id.panel_container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResumePanels();
        presenter.autoSync();
        presenter.onActivityVisible(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter tears its panels down before the superclass destroy runs, while the
        // activity's views still exist.
        presenter.onDestroyPanels();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The presenter sees every touch first, and its result is not used. It cannot consume the
        // event, so the normal dispatch always follows.
        presenter.dispatchTouch(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Back closes a page, then hides the top panel, then the cloud panel's content, before it leaves.
     */
    @Override
    public void onBackPressed() {
        // closeTask returning true means a page was closed and this press is used up.
        if (closeTask()) {
            return;
        }
        if (presenter.isTopVisible()) {
            presenter.hideTopPanel();
        } else if (presenter.isCloudShown()) {
            presenter.hideCloudContent();
        } else {
            super.onBackPressed();
        }
    }
}
