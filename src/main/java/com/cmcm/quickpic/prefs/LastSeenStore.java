package com.cmcm.quickpic.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The time (seconds) of the newest photo the recent-photos popup has shown; 0 when none was seen.
 */
public class LastSeenStore {
    private final SharedPreferences prefs;

    private LastSeenStore(Context context) {
        prefs = context.getSharedPreferences("last_seen", Context.MODE_PRIVATE);
    }

    public static LastSeenStore getInstance(Context context) {
        return new LastSeenStore(context.getApplicationContext());
    }

    public void setLastSeen(long time) {
        prefs.edit().putLong("last_seen", time).apply();
    }

    public long getLastSeenTime() {
        return prefs.getLong("last_seen", 0);
    }
}
