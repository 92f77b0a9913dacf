// Stand-in for the account report service: each report is one log line of its values.
package com.cmcm.quickpic.report;

import android.util.Log;

public class AccountReporter {
    public static void report(byte page, byte group, byte action) {
        Log.i("AccountReporter", page + " " + group + " " + action);
    }
}
