/*
 * Shows file thumbnails in image views. A cache hit with a live bitmap is applied at once on the
 * calling thread. A miss, or a null or recycled bitmap, starts an async load through the
 * application's thumbnail loader with a LoadCallback. When that load finishes, the callback calls
 * cancelPending, then deliver, and then posts its own update to handler.
 */
package com.jalmebex.ui.backup.recent;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.jalmebex.PicFolder.QuickApp;
import com.jalmebex.core.cache.ImageCache;
import com.jalmebex.core.image.CacheEntry;
import com.jalmebex.media.FileItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThumbLoader {
  Handler handler;
  /**
   * Passes this loader to the cache and a maximum capacity of 50 to ImageCache.
   */
  private ImageCache cache = new ThumbCache(this, 50);

  public ThumbLoader(Handler handler) {
    this.handler = handler;
  }

  /**
   * Guards both request lists, since cancelPending and deliver may run on the load callback's
   * thread.
   */
  private final Object lock = new Object();
  private final List loadingRequests = new ArrayList();
  private final List waitingRequests = new ArrayList();

  /**
   * Removes every waiting request for the file, matching by file equality, without applying any
   * bitmap.
   */
  final void cancelPending(FileItem item) {
    synchronized(lock) {
      if(waitingRequests.size() > 0) {
        Iterator iterator = waitingRequests.iterator();
        PendingRequest pendingRequest;
        while(iterator.hasNext()) {
          pendingRequest = (PendingRequest) iterator.next();
          if(pendingRequest.item.equals(item)) {
            iterator.remove();
          }
        }
      }
    }
  }

  private void showOrLoad(
      FileItem item, ImageView view, ImageCache cache) {
    CacheEntry entry = (CacheEntry) cache.get(item);
    if(entry != null) {
      // A cached entry whose bitmap is gone or recycled is removed before reloading, so it is
      // never set on a view.
      if(entry.getBitmap() == null || entry.getBitmap().isRecycled()) {
        cache.remove(item);
        loadAsync(item, view, cache);
      } else {
        view.setImageBitmap(entry.getBitmap());
        view.setVisibility(View.VISIBLE);
      }
    } else {
      loadAsync(item, view, cache);
    }

  }

  private void loadAsync(
      FileItem item, ImageView view, ImageCache cache) {
    QuickApp.thumbLoader.load(item, false, new LoadCallback(this, cache, view));

  }

  /**
   * For each loading request whose file matches, the request is removed from the list and a
   * PendingApplier is posted to apply the entry to that request's view.
   */
  final void deliver(FileItem item, CacheEntry entry) {
    synchronized (lock) {
      if(loadingRequests.size() > 0) {
        Iterator iterator = loadingRequests.iterator();
        while(iterator.hasNext()) {
          PendingRequest request = (PendingRequest) iterator.next();
          if(request.item.equals(item)) {
            iterator.remove();
            handler.post(new PendingApplier(this, entry, request));
          }
        }
      }
    }
  }

  public void display(FileItem item, ImageView view) {
    showOrLoad(item, view, cache);
  }
}
