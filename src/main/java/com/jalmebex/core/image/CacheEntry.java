/*
 * Wraps one decoded Bitmap as a Cacheable that ImageCache can hold. isReady turns false after
 * recycle, or from the start when decoding gave null.
 */
package com.jalmebex.core.image;

import android.graphics.Bitmap;

import com.jalmebex.core.cache.Cacheable;

/**
 * A decoded thumbnail; ready while its bitmap is there and not recycled.
 */
public class CacheEntry implements Cacheable {
    private final Bitmap bitmap;

    public CacheEntry(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isReady() {
        return bitmap != null && !bitmap.isRecycled();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Object getValue() {
        return this;
    }

    public void recycle() {
        // A null bitmap, as from a failed decode, is skipped.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
