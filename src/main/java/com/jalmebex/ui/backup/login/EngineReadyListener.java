/*
 * Waits for the cloud engine to report ready, then runs the sign-up screen's doRegister on
 * whatever thread calls onReady.
 */
package com.jalmebex.ui.backup.login;

import com.cmcm.cloud.engine.core.init.EngineInitializer;

class EngineReadyListener implements EngineInitializer.ReadyListener {
    final UserRegisterActivity activity;

    EngineReadyListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.doRegister();
    }
}
