// Stand-in for the cloud engine's start-up: it marks the stand-in engine ready on a background thread.
package com.cmcm.cloud.engine.core.init;

import com.cmcm.cloud.engine.core.CloudEngine;

public class EngineInitializer {

    public interface ReadyListener {
        void onReady();
    }

    public static void waitForReady(ReadyListener listener) {
        new Thread(new StartRunnable(listener)).start();
    }

    static class StartRunnable implements Runnable {
        final ReadyListener listener;

        StartRunnable(ReadyListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            CloudEngine.markReady();
            listener.onReady();
        }
    }
}
