/*
 * Receives each decoded thumbnail. ThumbnailLoader calls it on its worker thread.
 */
package com.jalmebex.media;

import com.jalmebex.core.image.CacheEntry;

public interface LoadListener {
    void onLoaded(Object item, CacheEntry entry);
}
