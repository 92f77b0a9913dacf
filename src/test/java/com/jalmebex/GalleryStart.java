package com.jalmebex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.jalmebex.PicFolder.GalleryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the gallery from its launcher with a few generated photos in the stand-in photo store, one of
 * them added just now; prints the texts on screen and writes target/gallery.png. Run by README's
 * start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryStart {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void start() throws Exception {
        File camera = new File(folder.getRoot(), "DCIM/Camera");
        TestPhotos.store(camera, TestPhotos.now() - 86400 * 2, TestPhotos.now() - 86400, TestPhotos.now() - 86400 + 60);
        TestPhotos.add(camera, "new.png", TestPhotos.now());
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        Thread.sleep(1000);
        TestPhotos.waitFor(() -> true);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The activity's window, then each popup window at the bottom of the screen.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            printTexts(root);
            canvas.save();
            canvas.translate(0, root == decor ? 0 : decor.getHeight() - root.getHeight());
            root.draw(canvas);
            canvas.restore();
        }
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/gallery.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/gallery.png");
    }

    private void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("Text on screen: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
