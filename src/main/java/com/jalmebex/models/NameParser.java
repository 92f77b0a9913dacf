package com.jalmebex.models;

import android.content.Context;

import java.io.File;

/**
 * Names the folder that holds a file.
 */
public class NameParser {

    public NameParser(Context context) {
    }

    /**
     * "" for a null path or a file without a folder.
     */
    public String parse(String path) {
        File parent = path == null ? null : new File(path).getParentFile();
        return parent == null ? "" : parent.getName();
    }
}
