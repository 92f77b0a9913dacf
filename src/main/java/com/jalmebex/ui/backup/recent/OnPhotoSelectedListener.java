package com.jalmebex.ui.backup.recent;

/**
 * RecentPhotoAdapter passes a position counted from 1 across all groups.
 */
public interface OnPhotoSelectedListener {
    // Occurs when a photo in the grid is selected.
    void onPhotoSelected(String path, int position);
}
