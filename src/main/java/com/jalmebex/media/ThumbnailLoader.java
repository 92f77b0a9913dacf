/*
 * Queues decode jobs on one background thread, so files decode one at a time in request order.
 * Each DecodeTask reads the image bounds, picks a power-of-two sample size and decodes. It then
 * hands the result, wrapped in a CacheEntry, to the listener on that same worker thread.
 */
package com.jalmebex.media;

import android.graphics.BitmapFactory;

import com.jalmebex.core.image.CacheEntry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes thumbnails of photo files on a background thread.
 */
public class ThumbnailLoader {
    private static final int THUMB_SIZE = 256;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * full decodes the whole image; otherwise it is sampled down to about THUMB_SIZE pixels.
     */
    public void load(FileItem item, boolean full, LoadListener listener) {
        executor.execute(new DecodeTask(item, full, listener));
    }

    static class DecodeTask implements Runnable {
        final FileItem item;
        final boolean full;
        final LoadListener listener;

        DecodeTask(FileItem item, boolean full, LoadListener listener) {
            this.item = item;
            this.full = full;
            this.listener = listener;
        }

        @Override
        public void run() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(item.path, options);
            int sample = 1;
            // Doubles sample while one more halving still leaves the longer side at least
            // THUMB_SIZE. For a 4000 x 3000 image, 4000/2, /4 and /8 stay at or above 256, but
            // 4000/16=250 stops the loop, so sample is 8 and the bitmap is 500 wide.
            while (!full && Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMB_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            // A failed decode yields a null bitmap, which is still delivered, so listeners should
            // check isReady.
            listener.onLoaded(item, new CacheEntry(BitmapFactory.decodeFile(item.path, options)));
        }
    }
}
