package com.jalmebex;

import android.content.ContentValues;
import android.provider.MediaStore;

import com.jalmebex.models.media.MediaStoreAccess;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import devicestore.PhotoStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the stand-in photo store with generated photos, and waiting for background work.
 */
public final class TestPhotos {
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Registers the stand-in store with a photo in dir for each time (seconds), and loads the photo list. */
    public static void store(File dir, long... times) throws IOException {
        Robolectric.setupContentProvider(PhotoStoreProvider.class, MediaStore.AUTHORITY);
        for (int i = 0; i < times.length; i++) {
            add(dir, "photo" + i + ".png", times[i]);
        }
        MediaStoreAccess.getInstance().reload();
    }

    /** Writes a small PNG into dir and adds it to the store, added at time (seconds). */
    public static File add(File dir, String name, long time) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new java.awt.Color(0x40 + name.hashCode() & 0x7F7F7F));
        graphics.fillRect(0, 0, 40, 30);
        ImageIO.write(image, "png", file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.DATE_ADDED, time);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** Runs the main looper until condition holds, for at most 5 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }
}
