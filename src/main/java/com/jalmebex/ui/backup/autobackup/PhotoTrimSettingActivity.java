/*
 * Shows a screen started for a result through start, which stores the caller's from value in the
 * intent extra "from". onCreate shows only the settings title, in the window title and in a
 * TextView.
 */
package com.jalmebex.ui.backup.autobackup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.viedsdhhh.R;

/**
 * The backup settings screen opened after a sign-up from the settings (from 2).
 */
public class PhotoTrimSettingActivity extends Activity {

    /**
     * The caller's onActivityResult receives requestCode. This screen never calls setResult, so it
     * comes back as canceled.
     */
    public static void start(Activity activity, int requestCode, int from) {
        Intent intent = new Intent(activity, PhotoTrimSettingActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.photo_trim_setting_title);
        TextView title = new TextView(this);
        title.setText(R.string.photo_trim_setting_title);
        setContentView(title);
    }
}
