/*
 * Callback that receives a toggle's new on or off state.
 */
package com.jalmebex.ui.view;

public interface ToggleListener {
    void onToggle(boolean toggleOn);
}
