/*
 * Tests for the photo store's listing order, the two folder-name helpers, and the folder and
 * slideshow pages that GalleryActivity pushes onto its content view. Pages are created through
 * createTask and started with startTask, then checked by the GridView or page they add and by what
 * back removes.
 */
package com.jalmebex.ui.page;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jalmebex.PicFolder.GalleryActivity;
import com.jalmebex.TestPhotos;
import com.jalmebex.media.FileItem;
import com.jalmebex.models.NameParser;
import com.jalmebex.models.media.MediaStoreAccess;
import com.jalmebex.ui.backup.recent.RecentPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pages over the gallery, and the photo store they read.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesAndStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theStoreListsPhotosNewestFirst() throws Exception {
        File camera = new File(folder.getRoot(), "Camera");
        // Times 5, 30 and 10 go to photo0, photo1 and photo2. Newest first, photo1 (30) leads and
        // photo0 (5) is last.
        TestPhotos.store(camera, 5, 30, 10);
        List photos = MediaStoreAccess.getInstance().getPhotoList();
        assertEquals(3, photos.size());
        assertEquals(30, ((FileItem) photos.get(0)).time);
        assertEquals(new File(camera, "photo1.png").getPath(), ((FileItem) photos.get(0)).getPath());
        assertEquals(5, ((FileItem) photos.get(2)).time);
        // The parser gives the parent directory name, and an empty string for a bare file name.
        assertEquals("Camera", new NameParser(null).parse(((FileItem) photos.get(0)).getPath()));
        assertEquals("", new NameParser(null).parse("alone.png"));
    }

    @Test
    public void displayNameIsTheSecondPartOfThePath() {
        assertEquals("", RecentPanel.extractDisplayName(null));
        // The path is split on slashes: a leading slash makes the first part empty, so sdcard
        // comes second; without it DCIM is second; a single part comes back as is.
        assertEquals("sdcard", RecentPanel.extractDisplayName("/sdcard/DCIM/x.png"));
        assertEquals("DCIM", RecentPanel.extractDisplayName("sdcard/DCIM"));
        assertEquals("name", RecentPanel.extractDisplayName("name"));
    }

    @Test
    public void aFolderPageShowsThatFolderAndBackClosesIt() throws Exception {
        File camera = new File(folder.getRoot(), "Camera");
        TestPhotos.store(camera, 1, 2);
        // A photo in another folder is added and the store reloaded, so the folder page must leave
        // it out and show only the two Camera photos.
        TestPhotos.add(new File(folder.getRoot(), "Other"), "elsewhere.png", 3);
        MediaStoreAccess.getInstance().reload();
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        // The extra holds a file inside the folder, not the folder itself.
        Intent intent = new Intent().putExtra("extra_folder_path", new File(camera, "photo0.png").getPath());
        activity.startTask(activity.createTask(FolderTask.class, intent), null);
        assertEquals(2, ((GridView) content.getChildAt(before)).getAdapter().getCount());
        activity.onBackPressed();
        assertEquals(before, content.getChildCount());
    }

    @Test
    public void aSlideshowMovesOnByItself() throws Exception {
        File camera = new File(folder.getRoot(), "Camera");
        TestPhotos.store(camera, 1, 2);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        Intent intent = new Intent().setData(Uri.fromFile(new File(camera, "photo1.png"))).putExtra("QuickPic.slide_show", true);
        SlideshowTask task = (SlideshowTask) activity.createTask(SlideshowTask.class, intent);
        task.setItems(MediaStoreAccess.getInstance().getPhotoList());
        activity.startTask(task, null);
        // Child 1 of the content view is taken as the slideshow page.
        View page = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals(new File(camera, "photo1.png").getPath(), page.getContentDescription());
        // Idling the main looper for one slide delay must move the page from photo1 to photo0, the
        // next item in the newest-first list.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(SlideshowTask.SLIDE_DELAY_MS));
        assertEquals(new File(camera, "photo0.png").getPath(), page.getContentDescription());
    }
}
