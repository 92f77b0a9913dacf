/*
 * A single hook for resuming the panels; each implementer decides what resuming does.
 */
package com.jalmebex.ui.backup.recent;

public interface Lifecycle {
    void onResumePanels();
}
