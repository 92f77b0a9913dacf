// Stand-in for the push service: it keeps the last message it was sent.
package com.cmcm.cloud.push;

public class PushClient {
    public static volatile String lastType;
    public static volatile String lastOpen;

    public static synchronized void post(String type, String open) {
        lastType = type;
        lastOpen = open;
    }
}
