package com.jalmebex.ui.backup.recent;

/**
 * Told when a popup panel shows or is dismissed.
 */
public interface PanelListener {
    void onPanelChanged(boolean shown);
}
