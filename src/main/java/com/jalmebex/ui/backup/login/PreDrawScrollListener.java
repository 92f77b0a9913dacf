/*
 * Pre-draw hook that shows the login screen's tip popup once the anchor view has been laid out.
 */
package com.jalmebex.ui.backup.login;

import android.view.View;
import android.view.ViewTreeObserver;

class PreDrawScrollListener implements ViewTreeObserver.OnPreDrawListener {

    final UserLoginActivity activity;
    final View view;
    final int position;

    PreDrawScrollListener(UserLoginActivity activity, View view, int position) {
        this.activity = activity;
        this.view = view;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        activity.tipPopup.showAt(view, position);
        // Removes the listener stored in preDrawListener so the popup is not shown again on every
        // frame. Returning true lets the frame draw.
        activity.passwordErrorTip.getViewTreeObserver().removeOnPreDrawListener(activity.preDrawListener);
        return true;
    }
}
