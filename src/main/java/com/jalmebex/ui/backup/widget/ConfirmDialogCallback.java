/*
 * Receives ConfirmDialog's button clicks together with the dialog's root view.
 */
package com.jalmebex.ui.backup.widget;

import android.view.View;

public interface ConfirmDialogCallback {
    void onNegativeClick(View dialogView);

    void onPositiveClick(View dialogView);
}
