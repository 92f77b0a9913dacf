/*
 * Keeps a strip of one day's photos at the bottom of the host's panel container. init must run
 * before refresh or any getter: it inflates the views, creates the adapter and wires the strip's
 * tap and the toggle's change to listeners built on that adapter. refresh reuses TopPanel's day
 * grouping on the media store's current photo list and keeps only the first group.
 */
package com.jalmebex.ui.backup.recent;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.jalmebex.models.media.MediaStoreAccess;
import com.jalmebex.ui.page.BaseActivity;
import com.jalmebex.ui.page.HostActivity;
import com.jalmebex.ui.view.HorizontalListView;
import com.android.viedsdhhh.R;

import java.util.List;

/**
 * The strip of the newest day's photos, with a handle and a toggle, at the bottom of the panel container.
 */
public class BottomPanel {
    private final BaseActivity activity;
    private final HostActivity host;
    private View panelView;
    private View contentView;
    private View handle;
    private HorizontalListView strip;
    private HorizontalPhotoAdapter adapter;
    private int mode = 0;

    public BottomPanel(BaseActivity activity, HostActivity host, PanelPresenter presenter) {
        this.activity = activity;
        this.host = host;
    }

    public void init() {
        // The layout is inflated with attachToRoot false so the container's layout params apply,
        // and the view is added only once, at the end of init.
        panelView = LayoutInflater.from(activity).inflate(R.layout.bottom_panel_layout, host.getPanelContainer(), false);
        contentView = panelView.findViewById(R.id.bottom_panel_content);
        handle = panelView.findViewById(R.id.bottom_panel_handle);
        strip = (HorizontalListView) panelView.findViewById(R.id.bottom_panel_strip);
        adapter = new HorizontalPhotoAdapter(activity);
        strip.setAdapter(adapter);
        // The tap listener and the toggle listener both act on the same adapter, so they see the
        // list that refresh fills.
        strip.setOnItemClickListener(new StripClickListener(adapter));
        ((CompoundButton) panelView.findViewById(R.id.bottom_panel_toggle))
                .setOnCheckedChangeListener(new ToggleSwitchListener(adapter.createToggleListener()));
        host.getPanelContainer().addView(panelView);
    }

    /**
     * Puts the newest day's photos in the strip.
     */
    public void refresh() {
        // Groups follow the photo list's order, so element 0 is the day of the list's first photo.
        List groups = TopPanel.groupByDay(MediaStoreAccess.getInstance().getPhotoList());
        // The adapter's own list is cleared in place rather than replaced, because
        // StripClickListener reads that same list object. When the store is empty, the strip ends
        // up empty.
        adapter.getItems().clear();
        if (!groups.isEmpty()) {
            adapter.getItems().addAll((List) groups.get(0));
        }
        adapter.notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public View getContentView() {
        return contentView;
    }

    public HorizontalListView getGestureView() {
        return strip;
    }

    public View getTouchView() {
        return handle;
    }

    public View getPanelView() {
        return panelView;
    }
}
