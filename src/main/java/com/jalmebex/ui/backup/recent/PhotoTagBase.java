package com.jalmebex.ui.backup.recent;

import com.jalmebex.media.FileItem;

/**
 * Click tag of a photo view: the item it shows.
 */
public class PhotoTagBase {
    public FileItem item;
}
