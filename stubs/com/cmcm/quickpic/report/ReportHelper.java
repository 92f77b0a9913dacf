// Stand-in for the report service: each report is one log line of its values.
package com.cmcm.quickpic.report;

import android.util.Log;

public class ReportHelper {
    public static void report(byte page, byte group, byte action, int source, byte flag, int position,
                              String path, byte extra, int count) {
        Log.i("ReportHelper", page + " " + group + " " + action + " " + source + " " + flag + " "
                + position + " " + path + " " + extra + " " + count);
    }

    public static void reportAction(byte action) {
        Log.i("ReportHelper", "action " + action);
    }
}
