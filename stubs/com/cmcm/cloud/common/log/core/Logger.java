// Stand-in for the cloud library's logger: writes to android.util.Log.
package com.cmcm.cloud.common.log.core;

import android.util.Log;

public class Logger {
    public static void debug(LogTag tag, String message) {
        Log.d(tag.name(), message);
    }
}
