/*
 * Both setFileItem and setLoadPhotos must be called for the reload path to work. If either is
 * missing, a recycled bitmap only leaves the view empty.
 */
package com.jalmebex.ui.backup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalmebex.media.FileItem;
import com.jalmebex.ui.backup.recent.ThumbLoader;

/**
 * A thumbnail view. A bitmap that the thumbnail cache has recycled is not drawn; the loader is asked
 * for the item again.
 */
public class ImageViewWrap extends ImageView {
    private FileItem fileItem;
    private ThumbLoader loader;

    public ImageViewWrap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFileItem(FileItem item) {
        fileItem = item;
    }

    public void setLoadPhotos(ThumbLoader loader) {
        this.loader = loader;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                && ((BitmapDrawable) drawable).getBitmap().isRecycled()) {
            // Clearing the drawable first keeps the recycled bitmap from being drawn, which Canvas
            // rejects with an exception.
            setImageDrawable(null);
            if (loader != null && fileItem != null) {
                loader.display(fileItem, this);
            }
            // Returning here skips drawing for this frame; the loader supplies the image later.
            return;
        }
        super.onDraw(canvas);
    }
}
