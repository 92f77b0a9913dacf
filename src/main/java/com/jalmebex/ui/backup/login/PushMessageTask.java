/*
 * Posts a push of the given type, with a null second argument, through PushClient when run, on
 * whichever thread runs it.
 */
package com.jalmebex.ui.backup.login;

import android.app.Activity;

import com.cmcm.cloud.push.PushClient;

class PushMessageTask implements Runnable {
    final String type;
    final Activity activity;

    PushMessageTask(String type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        PushClient.post(type, null);
    }
}
