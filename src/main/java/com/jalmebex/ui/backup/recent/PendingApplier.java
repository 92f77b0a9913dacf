/*
 * Posted by ThumbLoader.deliver for each loading request that matches a finished file. When the
 * entry is ready, it sets the bitmap on that request's view and makes the view visible.
 */
package com.jalmebex.ui.backup.recent;

import android.view.View;

import com.jalmebex.core.image.CacheEntry;

class PendingApplier implements Runnable {

  final ThumbLoader owner;
  final CacheEntry entry;
  final PendingRequest request;

  PendingApplier(ThumbLoader owner, CacheEntry entry,
      PendingRequest request) {
    this.owner = owner;
    this.entry = entry;
    this.request = request;
  }

  @Override
  public void run() {
    if(entry.isReady()) {
      request.view.setImageBitmap(entry.getBitmap());
      request.view.setVisibility(View.VISIBLE);
    }
  }
}
