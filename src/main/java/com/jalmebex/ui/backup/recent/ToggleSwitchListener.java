/*
 * Adapts a compound button's checked-state change to ToggleListener.onToggle. It passes only the
 * new checked state and drops the button itself.
 */
package com.jalmebex.ui.backup.recent;

import android.widget.CompoundButton;

import com.jalmebex.ui.view.ToggleListener;

/**
 * Hands the bottom panel's toggle to a ToggleListener.
 */
class ToggleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ToggleListener listener;

    ToggleSwitchListener(ToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        listener.onToggle(isChecked);
    }
}
