/*
 * Fades each non-null view from fully transparent to opaque with its default animator, and redraws
 * a single view on request.
 */
package com.jalmebex.ui.view.gesture;

import android.view.View;

public class ViewTracker {
    /**
     * Fades the views in.
     */
    public void track(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setAlpha(0f);
                view.animate().alpha(1f).start();
            }
        }
    }

    public void refresh(View view) {
        if (view != null) {
            view.invalidate();
        }
    }
}
