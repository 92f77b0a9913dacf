/*
 * A thumbnail cache that holds up to 50 entries. When ImageCache releases a value, this class
 * calls recycle on the entry.
 */
package com.jalmebex.ui.backup.recent;

import com.jalmebex.core.cache.Cacheable;
import com.jalmebex.core.cache.ImageCache;
import com.jalmebex.core.image.CacheEntry;

class ThumbCache extends ImageCache {
  final ThumbLoader owner;
  ThumbCache(ThumbLoader owner, int maxCapacity) {
    super(maxCapacity);
    this.owner = owner;
  }

  @Override
  protected void releaseValue(Cacheable value) {
    releaseEntry((CacheEntry)value);
  }

  protected void releaseEntry(CacheEntry entry) {
    entry.recycle();
  }
}
