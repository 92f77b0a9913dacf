/*
 * Shows a status line at the top of a container and, between start and stop, registers a content
 * observer on the external image store. The TextView is created on the first start and inserted at
 * index 0; after that it is only shown and hidden. The started flag makes repeated start calls
 * register once and makes stop unregister only a registered observer.
 */
package com.jalmebex.ui.backup.recent;

import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.viedsdhhh.R;

/**
 * While started: a one-line status in the container, and the image store watched for changes.
 */
public class SyncPanel {
    private final ViewGroup container;
    private final SyncCallback callback;
    private TextView view;
    private boolean started = false;
    private int mode = 0;

    public SyncPanel(ViewGroup container, SyncCallback callback) {
        this.container = container;
        this.callback = callback;
    }

    public void start() {
        if (view == null) {
            view = new TextView(container.getContext());
            view.setText(R.string.sync_watching);
            // Index 0 puts the status line above whatever the container already holds.
            container.addView(view, 0);
        }
        view.setVisibility(View.VISIBLE);
        if (!started) {
            container.getContext().getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, callback);
            started = true;
        }
    }

    public void stop() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (started) {
            container.getContext().getContentResolver().unregisterContentObserver(callback);
            started = false;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public View getView() {
        return view;
    }
}
