package com.jalmebex.ui.backup.recent;

/**
 * What the panels ask of their presenter.
 */
public interface PanelPresenter {
    void onRefresh();

    void onSelectionChanged();
}
