/*
 * Inflates the recent-photos grid into the host's panel container and fills it from the media
 * store, one group per calendar day. init must run first: it creates the adapter with an empty
 * group list and adds the view, and every other method dereferences view, listView or adapter.
 * load regroups the current photo list and notifies the adapter. collapse, expand and hide switch
 * the visibility of the list or of the whole panel.
 */
package com.jalmebex.ui.backup.recent;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.jalmebex.media.FileItem;
import com.jalmebex.models.media.MediaStoreAccess;
import com.jalmebex.ui.page.BaseActivity;
import com.jalmebex.ui.page.HostActivity;
import com.android.viedsdhhh.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The recent photos grid, grouped by day, at the top of the panel container.
 */
public class TopPanel {
    private final BaseActivity activity;
    private final HostActivity host;
    private View view;
    private ExpandableListView listView;
    private RecentPhotoAdapter adapter;
    private int mode = 0;

    public TopPanel(BaseActivity activity, HostActivity host, PanelPresenter presenter) {
        this.activity = activity;
        this.host = host;
    }

    public void init() {
        view = LayoutInflater.from(activity).inflate(R.layout.top_panel_layout, host.getPanelContainer(), false);
        listView = (ExpandableListView) view.findViewById(R.id.top_panel_list);
        adapter = new RecentPhotoAdapter();
        adapter.context = activity;
        // An empty group list lets the adapter show nothing until the first load.
        adapter.groups = new ArrayList();
        listView.setAdapter(adapter);
        host.getPanelContainer().addView(view);
    }

    /**
     * The photos, newest first, in one list a day.
     */
    static ArrayList groupByDay(List photos) {
        ArrayList groups = new ArrayList();
        // Days are compared as yyyyMMdd strings in the default time zone that SimpleDateFormat
        // uses. Locale.US keeps the digits ASCII, so equal days give equal strings.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String lastDay = null;
        for (Object photo : photos) {
            // time is treated as seconds and multiplied by 1000 to get the milliseconds Date
            // expects.
            String day = format.format(new Date(((FileItem) photo).time * 1000));
            // A new group starts only when the day differs from the previous photo's day, so
            // grouping follows input order. For example, photos of days A, A, B, A give three
            // groups: [A, A], [B], [A].
            if (!day.equals(lastDay)) {
                groups.add(new ArrayList());
                lastDay = day;
            }
            ((List) groups.get(groups.size() - 1)).add(photo);
        }
        return groups;
    }

    public void load() {
        adapter.groups = groupByDay(MediaStoreAccess.getInstance().getPhotoList());
        adapter.notifyDataSetChanged();
    }

    /**
     * The panel takes up to height, sharing the container with the panels below it.
     */
    public void setPanelHeight(int height) {
        // These are LinearLayout params, so they take effect only in a LinearLayout container.
        // Weight 1 gives the panel a share of any space left over.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height, 1f));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnPhotoSelectedListener(OnPhotoSelectedListener listener) {
        adapter.setListener(listener);
    }

    public View getView() {
        return view;
    }

    public View getContentView() {
        return listView;
    }

    /**
     * collapse hides only the list and leaves the panel's frame; expand undoes both collapse and
     * hide.
     */
    public void collapse() {
        listView.setVisibility(View.GONE);
    }

    public void expand() {
        view.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
