package com.jalmebex.models;

import java.util.List;

/**
 * A folder of photos: the path it was opened from, its name, its items and the page mode.
 */
public class FolderInfo {
    public String path;
    public String name;
    public List items;
    public int mode;
}
