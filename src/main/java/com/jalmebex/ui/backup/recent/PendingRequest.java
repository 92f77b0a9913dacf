/*
 * Pairs a file with the view waiting for its thumbnail. Equality uses only the file, so two
 * requests for the same file with different views are equal.
 */
package com.jalmebex.ui.backup.recent;

import android.widget.ImageView;

import com.jalmebex.media.FileItem;

class PendingRequest {
  FileItem item;
  ImageView view;
  @Override
  public boolean equals(Object o) {
    boolean r;
    if(this == o)
      r = true;
    else if (o instanceof PendingRequest) {
      PendingRequest other = (PendingRequest) o;
      // item must be non-null when compared, because equals is called on it directly.
      r = item.equals(other.item);
    } else {
      r = false;
    }
    return r;
  }
}
