/*
 * Handles taps on the bottom strip: it reads the tapped FileItem from the adapter and opens a
 * slideshow over the adapter's whole item list, starting at that item's file.
 */
package com.jalmebex.ui.backup.recent;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.jalmebex.media.FileItem;

import java.io.File;

/**
 * A tap on the bottom strip plays the strip's photos from the one tapped.
 */
class StripClickListener implements AdapterView.OnItemClickListener {
    final HorizontalPhotoAdapter adapter;

    StripClickListener(HorizontalPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's items, so the chosen item is always a member of the list
        // passed below. The start Uri is built from its file path with an image MIME type.
        FileItem item = (FileItem) adapter.getItem(position);
        HorizontalPhotoAdapter.openSlideshow(parent.getContext(), adapter.getItems(),
                Uri.fromFile(new File(item.getPath())), "image/*", false);
    }
}
