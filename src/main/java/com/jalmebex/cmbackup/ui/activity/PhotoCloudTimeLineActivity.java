/*
 * Shows a screen opened through start, which puts the caller's from value in the intent extra
 * "from". onCreate shows only the timeline title, both as the window title and as a single
 * TextView filling the content.
 */
package com.jalmebex.cmbackup.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.viedsdhhh.R;

/**
 * The cloud timeline screen opened after a sign-up or sign-in.
 */
public class PhotoCloudTimeLineActivity extends Activity {

    /**
     * Started with the caller as context and without a request code, so no result comes back.
     */
    public static void start(Activity activity, int from) {
        Intent intent = new Intent(activity, PhotoCloudTimeLineActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.photo_cloud_timeline_title);
        TextView title = new TextView(this);
        title.setText(R.string.photo_cloud_timeline_title);
        setContentView(title);
    }
}
