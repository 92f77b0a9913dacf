/*
 * Wraps the login_config preferences, which hold the from value (default 0) and a status int.
 * getInstance builds a new wrapper on each call, but all wrappers read the same file through the
 * application context.
 */
package com.jalmebex.ui.backup.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the account screens were opened from, and the login status, kept in SharedPreferences.
 */
public class LoginConfig {
    private final SharedPreferences prefs;

    private LoginConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("login_config", Context.MODE_PRIVATE);
    }

    public static LoginConfig getInstance(Context context) {
        return new LoginConfig(context);
    }

    public int getFrom() {
        return prefs.getInt("from", 0);
    }

    public void setFrom(int from) {
        // apply writes to disk in the background; reads in this process see the new value at once.
        prefs.edit().putInt("from", from).apply();
    }

    public void setStatus(int status) {
        prefs.edit().putInt("status", status).apply();
    }

    public void onDefaultFromHandled() {
        // Resets from to 0, the same value getFrom returns when nothing was stored.
        setFrom(0);
    }
}
