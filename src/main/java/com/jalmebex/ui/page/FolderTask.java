/*
 * Builds a white grid of thumbnails, with as many columns as fit, for every photo in the shared
 * photo list whose parent directory equals the parent of the file in the extra_folder_path extra.
 */
package com.jalmebex.ui.page;

import android.widget.GridView;
import android.view.View;

import com.jalmebex.media.FileItem;
import com.jalmebex.models.media.MediaStoreAccess;
import com.jalmebex.ui.backup.recent.HorizontalPhotoAdapter;

import java.io.File;
import java.util.List;

/**
 * Shows the photos of the folder of extra_folder_path as thumbnails.
 */
public class FolderTask extends Task {

    @Override
    protected View onCreateView() {
        // A missing extra becomes the path "null", which has no parent, so no photo matches and
        // the grid stays empty.
        String folder = new File(String.valueOf(intent.getStringExtra("extra_folder_path"))).getParent();
        HorizontalPhotoAdapter adapter = new HorizontalPhotoAdapter(activity);
        List photos = MediaStoreAccess.getInstance().getPhotoList();
        for (Object photo : photos) {
            if (folder != null && folder.equals(new File(((FileItem) photo).getPath()).getParent())) {
                adapter.getItems().add(photo);
            }
        }
        GridView grid = new GridView(activity);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setBackgroundColor(0xFFFFFFFF);
        grid.setAdapter(adapter);
        return grid;
    }
}
