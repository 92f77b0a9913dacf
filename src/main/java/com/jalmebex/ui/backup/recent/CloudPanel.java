/*
 * Popup that inflates its layout when its content is created and shows, in a message, how many
 * photos the media store lists. setup stores the mode, which getSourceType reads back, and then
 * refreshes the text. setCallback and refresh need onCreateContentView to have run, because button
 * and message are set only there.
 */
package com.jalmebex.ui.backup.recent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmebex.models.media.MediaStoreAccess;
import com.jalmebex.ui.page.BaseActivity;
import com.jalmebex.ui.popup.BasePopup;
import com.android.viedsdhhh.R;

/**
 * A popup inviting the user to back photos up to the cloud, with a button.
 */
public class CloudPanel extends BasePopup {
    private TextView message;
    private View button;

    public CloudPanel(BaseActivity activity) {
        super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected View onCreateContentView() {
        // The layout is inflated with no parent. Its size comes from the MATCH_PARENT by
        // WRAP_CONTENT dimensions passed to the superclass.
        View contentView = LayoutInflater.from(context).inflate(R.layout.cloud_panel_layout, null);
        message = (TextView) contentView.findViewById(R.id.cloud_message);
        button = contentView.findViewById(R.id.cloud_button);
        return contentView;
    }

    public void setup(BaseActivity activity, int mode) {
        setMode(mode);
        refresh();
    }

    public void show(View anchor) {
        showAt(anchor);
    }

    /**
     * Counts the photos to back up again.
     */
    public void refresh() {
        // Uses the list's current size without reloading it. For example, 12 listed photos fill
        // the string's argument with 12.
        message.setText(context.getString(R.string.cloud_panel_message,
                MediaStoreAccess.getInstance().getPhotoList().size()));
    }

    public void hideContent() {
        hide();
    }

    /**
     * The mode the panel was set up with.
     */
    public int getSourceType() {
        return getMode();
    }

    public void setCallback(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
