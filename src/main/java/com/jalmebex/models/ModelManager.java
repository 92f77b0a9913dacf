/*
 * Provides a process-wide singleton whose reload re-queries the photo store through
 * MediaStoreAccess on the calling thread.
 */
package com.jalmebex.models;

import com.jalmebex.models.media.MediaStoreAccess;

public class ModelManager {
    private static final ModelManager instance = new ModelManager();

    public static ModelManager getInstance() {
        return instance;
    }

    public void reload() {
        MediaStoreAccess.getInstance().reload();
    }
}
