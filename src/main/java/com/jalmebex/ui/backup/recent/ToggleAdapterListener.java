/*
 * Forwards toggle changes to one HorizontalPhotoAdapter inverted: switching the toggle on turns
 * taps off, and off turns them back on.
 */
package com.jalmebex.ui.backup.recent;

import com.jalmebex.ui.view.ToggleListener;

// Toggle the selectable state on the adapter.
class ToggleAdapterListener implements ToggleListener {
    final HorizontalPhotoAdapter owner;

    ToggleAdapterListener(HorizontalPhotoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onToggle(boolean toggleOn) {
        owner.setSelectable(!toggleOn);
    }
}
