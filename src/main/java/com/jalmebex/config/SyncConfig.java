/*
 * Reads the Wi-Fi and mobile sync intervals from the sync_config preferences through the
 * application context. It therefore works only after QuickApp.onCreate has set its instance.
 */
package com.jalmebex.config;

import android.content.Context;

import com.jalmebex.PicFolder.QuickApp;

/**
 * Sync intervals in seconds, kept in SharedPreferences; -1 when never set.
 */
public class SyncConfig {
    private static final SyncConfig instance = new SyncConfig();

    public static SyncConfig getInstance() {
        return instance;
    }

    private long read(String key) {
        // Each call opens the preferences again, and a missing key yields -1.
        return QuickApp.getAppContext().getSharedPreferences("sync_config", Context.MODE_PRIVATE).getLong(key, -1);
    }

    public long getWifiInterval() {
        return read("wifi_interval");
    }

    public long getMobileInterval() {
        return read("mobile_interval");
    }
}
