/*
 * Caches the one photo view of a horizontal strip item, kept as the item view's tag.
 */
package com.jalmebex.ui.backup.recent;

import com.jalmebex.ui.backup.widget.ImageViewWrap;

public class HorizontalItemHolder {
    final HorizontalPhotoAdapter owner;
    public ImageViewWrap photoView;

    public HorizontalItemHolder(HorizontalPhotoAdapter owner) {
        this.owner = owner;
    }
}
