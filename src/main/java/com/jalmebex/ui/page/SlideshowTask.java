/*
 * Displays one photo of a list full screen on black, loading it through ThumbLoader; each tap
 * moves to the next item and wraps at the end. setItems picks the starting photo by matching the
 * intent's data path, and onCreateView shows it. When the slide-show boolean extra is set,
 * onCreateView also starts a timer that advances the same way every three seconds.
 */
package com.jalmebex.ui.page;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.jalmebex.media.FileItem;
import com.jalmebex.ui.backup.recent.ThumbLoader;

import java.util.List;

/**
 * Shows the intent's photo; a tap shows the next item, and with the slide-show extra it moves on by itself.
 */
public class SlideshowTask extends Task implements View.OnClickListener, Runnable {
    static final long SLIDE_DELAY_MS = 3000;
    private final Handler handler = new Handler();
    private List items;
    private int index = 0;
    private ImageView imageView;
    private ThumbLoader loader;

    /**
     * Needs intent to be set already. With several matches the last one wins, and with none index
     * keeps its value. It does not redraw, so items set after onCreateView appear only on the next
     * tap or tick.
     */
    public void setItems(List items) {
        this.items = items;
        String path = intent.getData() == null ? null : intent.getData().getPath();
        for (int i = 0; i < items.size(); i++) {
            if (((FileItem) items.get(i)).getPath().equals(path)) {
                index = i;
            }
        }
    }

    @Override
    protected View onCreateView() {
        imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(this);
        loader = new ThumbLoader(handler);
        show();
        if (intent.getBooleanExtra("QuickPic.slide_show", false)) {
            handler.postDelayed(this, SLIDE_DELAY_MS);
        }
        return imageView;
    }

    private void show() {
        if (items != null && !items.isEmpty()) {
            FileItem item = (FileItem) items.get(index);
            imageView.setContentDescription(item.getPath());
            loader.display(item, imageView);
        }
    }

    @Override
    public void onClick(View v) {
        if (items != null && !items.isEmpty()) {
            // With three items, index 2 wraps back to 0.
            index = (index + 1) % items.size();
            show();
        }
    }

    /**
     * Moves on while the page shows.
     */
    @Override
    public void run() {
        // Once the view is detached nothing is reposted, so the chain of delayed posts ends.
        if (imageView.getParent() != null) {
            onClick(imageView);
            handler.postDelayed(this, SLIDE_DELAY_MS);
        }
    }
}
