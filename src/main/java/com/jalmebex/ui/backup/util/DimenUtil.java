/*
 * Reads display metrics from the context's resources: dp values are converted with the density
 * factor, and screen size is the current width and height in pixels.
 */
package com.jalmebex.ui.backup.util;

import android.content.Context;

public class DimenUtil {
    /**
     * Truncates: 50.5 dp at density 3 gives 151 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
