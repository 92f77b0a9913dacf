/*
 * Starts an activity from any context, logging a warning with the intent instead of throwing when
 * nothing can handle it. The caller cannot tell whether the start happened.
 */
package com.jalmebex.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ActivityStarter {
    /**
     * A missing activity is logged, not thrown.
     */
    public static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("ActivityStarter", "no activity for " + intent, e);
        }
    }
}
