// Stand-in for the cloud account service: accounts live in this process's memory.
package com.cmcm.cloud.engine.core;

import java.util.HashMap;
import java.util.Map;

public class CloudEngine {
    private static volatile boolean ready = false;
    private static final Map<String, String> accounts = new HashMap<String, String>();

    public static boolean isReady() {
        return ready;
    }

    /** Called by EngineInitializer once the engine has started. */
    public static void markReady() {
        ready = true;
    }

    /** 0, or -12001 when the email already has an account. */
    public static synchronized int register(String email, String password) {
        if (accounts.containsKey(email)) {
            return -12001;
        }
        accounts.put(email, password);
        return 0;
    }

    /** 0, -11001 for an unknown email, -11002 for a wrong password. */
    public static synchronized int login(String email, String password) {
        if (!accounts.containsKey(email)) {
            return -11001;
        }
        return accounts.get(email).equals(password) ? 0 : -11002;
    }
}
