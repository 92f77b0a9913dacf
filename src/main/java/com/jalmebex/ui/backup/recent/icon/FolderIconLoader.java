/*
 * Singleton that asks the app's thumbnail loader for a folder's photo and sets it on an ImageView
 * on the handler's thread. Each load creates an IconTask that receives the cache entry as a
 * LoadListener, then posts itself as a Runnable so the view is touched only through the handler.
 * The folder name is captured at request time and compared with the TextView when the result
 * arrives, so a reused row now showing another folder keeps its icon.
 */
package com.jalmebex.ui.backup.recent.icon;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmebex.PicFolder.QuickApp;
import com.jalmebex.core.image.CacheEntry;
import com.jalmebex.media.FileItem;
import com.jalmebex.media.LoadListener;

/**
 * Loads a small image of a folder's photo for its icon.
 */
public class FolderIconLoader {
    private static final FolderIconLoader instance = new FolderIconLoader();

    public static FolderIconLoader getInstance() {
        return instance;
    }

    /**
     * Decodes in the background and sets the icon through the handler, unless the TextView by then
     * names another folder.
     */
    public void load(ImageView icon, TextView nameView, String path, String name, Handler handler) {
        // A null path requests nothing and leaves the icon as it is.
        if (path != null) {
            // The FileItem is built from the path alone, with zeros for its other two fields.
            QuickApp.thumbLoader.load(new FileItem(path, 0, 0), false, new IconTask(icon, nameView, name, handler));
        }
    }

    static class IconTask implements LoadListener, Runnable {
        final ImageView icon;
        final TextView nameView;
        final String name;
        final Handler handler;
        CacheEntry entry;

        IconTask(ImageView icon, TextView nameView, String name, Handler handler) {
            this.icon = icon;
            this.nameView = nameView;
            this.name = name;
            this.handler = handler;
        }

        @Override
        public void onLoaded(Object item, CacheEntry entry) {
            // The entry is stored before posting so that run, on the handler's thread, can read
            // it.
            this.entry = entry;
            handler.post(this);
        }

        @Override
        public void run() {
            // Nothing is set when the entry is not ready.
            if (entry.isReady() && nameView.getText().toString().equals(name)) {
                icon.setImageBitmap(entry.getBitmap());
            }
        }
    }
}
