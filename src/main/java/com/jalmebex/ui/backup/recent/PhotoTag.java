package com.jalmebex.ui.backup.recent;

/**
 * Click tag on a grid image; position counts from 1.
 */
public class PhotoTag extends PhotoTagBase {
    // Flat position across all groups.
    public int position;
}
