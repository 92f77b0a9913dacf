/*
 * Keeps the single Application object in a static field from onCreate, so any code can reach it
 * and its context. It also holds one ThumbnailLoader for the whole process.
 */
package com.jalmebex.PicFolder;

import android.app.Application;
import android.content.Context;

import com.jalmebex.media.ThumbnailLoader;

/**
 * The application.
 */
public class QuickApp extends Application {
    private static QuickApp instance;
    public static ThumbnailLoader thumbLoader = new ThumbnailLoader();

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null and getAppContext throws a
        // NullPointerException.
        instance = this;
    }

    public static QuickApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
