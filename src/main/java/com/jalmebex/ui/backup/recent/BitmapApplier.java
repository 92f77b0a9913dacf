/*
 * Runs on the loader's handler after a load and, only when the entry is ready, puts its bitmap
 * into the callback's view and makes that view visible.
 */
package com.jalmebex.ui.backup.recent;

import android.view.View;

import com.jalmebex.core.image.CacheEntry;

class BitmapApplier implements Runnable {
  final LoadCallback callback;
  final CacheEntry entry;

  BitmapApplier(LoadCallback callback, CacheEntry entry) {
    this.callback = callback;
    this.entry = entry;
  }

  @Override
  public void run() {
    if(entry.isReady()) {
      callback.view.setImageBitmap(entry.getBitmap());
      callback.view.setVisibility(View.VISIBLE);
    }

  }
}
