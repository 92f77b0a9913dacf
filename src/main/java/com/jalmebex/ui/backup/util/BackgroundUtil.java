/*
 * Static helper that applies a drawable resource id as a view's background.
 */
package com.jalmebex.ui.backup.util;

import android.view.View;

public class BackgroundUtil {
    /**
     * A null view is ignored.
     */
    public static void setBackground(View view, int drawableRes) {
        if (view != null) {
            view.setBackgroundResource(drawableRes);
        }
    }
}
