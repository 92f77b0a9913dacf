/*
 * Posts a push of the given type, with the open value as its second argument, through PushClient
 * on whichever thread runs it. A null open makes the same call PushMessageTask makes.
 */
package com.jalmebex.ui.backup.login;

import android.app.Activity;

import com.cmcm.cloud.push.PushClient;

class PushNoticeTask implements Runnable {
    final String type;
    final String open;
    final Activity activity;

    PushNoticeTask(String type, String open, Activity activity) {
        this.type = type;
        this.open = open;
        this.activity = activity;
    }

    @Override
    public void run() {
        PushClient.post(type, open);
    }
}
