/*
 * Callbacks for a photo view that is moved to a position or clicked with an action code.
 */
package com.jalmebex.ui.backup.widget;

import android.view.View;

public interface PhotoItemListener {
    void onViewMoved(View view, float x, float y);

    void onViewClicked(View view, int action);
}
