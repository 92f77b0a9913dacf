package com.jalmebex.ui.backup.recent;

import com.jalmebex.media.FileItem;

// Tag for photo items.
public class HorizontalItemTag {
    // Item associated with this tag.
    public FileItem item;
    // Position in the panel.
    public int position;
}
