package com.jalmebex.ui.page;

import android.view.ViewGroup;

/**
 * An activity that holds the gallery's panels.
 */
public interface HostActivity {
    ViewGroup getPanelContainer();
}
