package com.jalmebex.media;

/**
 * A photo of the device's store. Two items are equal when their paths are.
 */
public class FileItem {
    public String path;
    public long id;
    public long time; // seconds

    public FileItem(String path, long id, long time) {
        this.path = path;
        this.id = id;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FileItem && String.valueOf(path).equals(String.valueOf(((FileItem) o).path));
    }

    @Override
    public int hashCode() {
        return String.valueOf(path).hashCode();
    }
}
