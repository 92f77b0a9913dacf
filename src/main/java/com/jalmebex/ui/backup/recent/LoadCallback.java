/*
 * Handles one finished thumbnail load for one view. It stores the result in the cache, lets the
 * owning ThumbLoader drop waiting requests for the same file, and passes the entry to loading
 * requests for that file. It then posts its own view update to the loader's handler.
 */
package com.jalmebex.ui.backup.recent;

import android.widget.ImageView;

import com.jalmebex.core.cache.Cacheable;
import com.jalmebex.core.cache.ImageCache;
import com.jalmebex.core.image.CacheEntry;
import com.jalmebex.media.FileItem;
import com.jalmebex.media.LoadListener;

class LoadCallback implements LoadListener {
  final ThumbLoader owner;
  final ImageCache cache;
  final ImageView view;

  LoadCallback(ThumbLoader owner, ImageCache cache, ImageView view) {
    this.owner = owner;
    this.cache = cache;
    this.view = view;
  }

  @Override
  public void onLoaded(Object item, CacheEntry entry) {
    // Any item that is not a FileItem is ignored: nothing is cached, delivered or shown.
    if(item instanceof FileItem) {
      FileItem fileItem = (FileItem) item;
      Cacheable value = (Cacheable) entry.getValue();
      // The cache is filled first, so a later display call for this file hits the cache instead of
      // loading again.
      cache.put(fileItem, value);
      owner.cancelPending(fileItem);
      owner.deliver(fileItem, entry);
      // The view is updated through the handler rather than here, so the change runs on that
      // handler's thread.
      owner.handler.post(new BitmapApplier(this, entry));
    }
  }
}
