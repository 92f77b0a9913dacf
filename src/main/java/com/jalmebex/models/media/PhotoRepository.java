package com.jalmebex.models.media;

import android.content.Context;

import com.jalmebex.media.FileItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoRepository {

    /**
     * The FileItems of the list, the photos a slideshow plays.
     */
    public static List toPhotoList(List items) {
        List photos = new ArrayList();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof FileItem) {
                    photos.add(item);
                }
            }
        }
        return photos;
    }

    /**
     * True while a reload of the photo list is under way.
     */
    public static boolean checkPending(Context context) {
        return MediaStoreAccess.getInstance().pending;
    }

    public static void clearPending(Context context) {
        MediaStoreAccess.getInstance().pending = false;
    }
}
