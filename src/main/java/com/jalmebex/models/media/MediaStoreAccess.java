/*
 * Caches the image store's rows as FileItems, newest first, in one process-wide instance.
 * getPhotoList loads lazily and reload replaces the list. Both are synchronized on the instance,
 * so a reader never sees a half-built list. The volatile pending flag is raised for the duration
 * of a reload and is read and cleared by PhotoRepository.
 */
package com.jalmebex.models.media;

import android.database.Cursor;
import android.provider.MediaStore;

import com.jalmebex.PicFolder.QuickApp;
import com.jalmebex.media.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of the device's image store, newest first, as last loaded.
 */
public class MediaStoreAccess {
    private static final MediaStoreAccess instance = new MediaStoreAccess();
    /**
     * null means never loaded. After any load it is a list, empty when the query returned no
     * cursor.
     */
    private List photos = null;
    volatile boolean pending = false;

    public static MediaStoreAccess getInstance() {
        return instance;
    }

    /**
     * Loads the list on first use.
     */
    public synchronized List getPhotoList() {
        if (photos == null) {
            reload();
        }
        return photos;
    }

    /**
     * Queries the store again; pending while it runs.
     */
    public synchronized void reload() {
        pending = true;
        List list = new ArrayList();
        // The column order here fixes the cursor indexes below: 0 is the id, 1 the path, 2 the
        // date added in seconds.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED};
        // Runs on the caller's thread. getAppContext needs QuickApp to have been created.
        Cursor cursor = QuickApp.getAppContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(new FileItem(cursor.getString(1), cursor.getLong(0), cursor.getLong(2)));
            }
            cursor.close();
        }
        // The new list is swapped in only once it is complete.
        photos = list;
        pending = false;
    }
}
