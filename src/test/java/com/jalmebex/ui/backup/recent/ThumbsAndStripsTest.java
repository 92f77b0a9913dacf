/*
 * Unit tests for thumbnail loading and caching, the recent grid adapter, and the strip adapters of
 * the bottom panel and the popup. Each one is built directly and checked against a launched
 * GalleryActivity that serves as the context. setUp writes two photos, a day old and 100 s newer,
 * before the launch, so the activity's own strip has content for the tap tests.
 */
package com.jalmebex.ui.backup.recent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.viedsdhhh.R;
import com.jalmebex.PicFolder.GalleryActivity;
import com.jalmebex.TestPhotos;
import com.jalmebex.core.image.CacheEntry;
import com.jalmebex.media.FileItem;
import com.jalmebex.ui.backup.util.DimenUtil;
import com.jalmebex.ui.backup.widget.ImageViewWrap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jalmebex.TestPhotos.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Thumbnails, the recent grid, and the strips of the bottom panel and the popup.
 */
@RunWith(RobolectricTestRunner.class)
public class ThumbsAndStripsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private GalleryActivity activity;
    private File camera;

    @Before
    public void setUp() throws Exception {
        camera = new File(folder.getRoot(), "Camera");
        TestPhotos.store(camera, TestPhotos.now() - 86400, TestPhotos.now() - 86300);
        activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
    }

    /**
     * The asserts compare fresh FileItems made here, so they depend on FileItem equality matching
     * on content rather than identity.
     */
    private FileItem item(String name) {
        return new FileItem(new File(camera, name).getPath(), 0, 0);
    }

    /**
     * Converts through DimenUtil, so the expected sizes follow the test device's density.
     */
    private int dp(float value) {
        return DimenUtil.dpToPx(activity, value);
    }

    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void thumbnailsLoadOnceAndAgainWhenRecycled() throws Exception {
        FileItem item = item("photo0.png");
        ThumbLoader loader = new ThumbLoader(new Handler());
        ImageView first = new ImageView(activity);
        // The first display loads asynchronously, so the view is still empty right after the call.
        loader.display(item, first);
        assertNull(first.getDrawable());
        waitFor(() -> first.getDrawable() != null);

        ImageView second = new ImageView(activity);
        // A second view for the same item gets the same Bitmap object at once, served from the
        // cache.
        loader.display(item, second);
        assertSame(bitmapOf(first), bitmapOf(second));

        // Once the cached bitmap is recycled, display must load again asynchronously instead of
        // reusing the dead bitmap.
        bitmapOf(second).recycle();
        ImageView third = new ImageView(activity);
        loader.display(item, third);
        assertNull(third.getDrawable());
        waitFor(() -> third.getDrawable() != null);
        assertFalse(bitmapOf(third).isRecycled());
    }

    @Test
    public void theCacheRecyclesWhatItEvicts() {
        // Capacity 50 and 51 puts. key0 is read when key0 to key49 are present, which makes key1
        // the least recently used. Putting key50 then evicts key1, whose bitmap must be recycled,
        // while key0 survives.
        ThumbCache cache = new ThumbCache(new ThumbLoader(new Handler()), 50);
        List<CacheEntry> entries = new ArrayList<>();
        for (int i = 0; i < 51; i++) {
            entries.add(new CacheEntry(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            cache.put("key" + i, entries.get(i));
            if (i == 49) {
                cache.get("key0");
            }
        }
        assertFalse(entries.get(0).getBitmap().isRecycled());
        assertTrue(entries.get(1).getBitmap().isRecycled());
        assertNull(cache.get("key1"));
    }

    @Test
    public void aRecycledThumbnailIsAskedForAgain() throws Exception {
        Bitmap recycled = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        // A wrap holding an already recycled bitmap must ask the loader for its file item when
        // drawn, and end up with a live bitmap.
        ImageViewWrap view = new ImageViewWrap(activity, null);
        view.setImageBitmap(recycled);
        view.setFileItem(item("photo1.png"));
        view.setLoadPhotos(new ThumbLoader(new Handler()));
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        waitFor(() -> view.getDrawable() != null);
        assertFalse(bitmapOf(view).isRecycled());
    }

    @Test
    public void theGridHasRowsOfThreeAndFlatPositions() {
        RecentPhotoAdapter adapter = new RecentPhotoAdapter();
        adapter.context = activity;
        // Groups of four and one give rows of three: two rows for the first group and one for the
        // second.
        adapter.groups = new ArrayList(Arrays.asList(
                Arrays.asList(item("a"), item("b"), item("c"), item("d")), Arrays.asList(item("e"))));
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals(1, adapter.getChildrenCount(1));
        LinearLayout parent = new LinearLayout(activity);
        // Row 1 of group 0 holds only d, tagged 4, one more than its zero-based index 3; the
        // unused slots are hidden and have no tag.
        View row = adapter.getChildView(0, 1, true, null, parent);
        GroupHolder holder = (GroupHolder) row.getTag();
        assertEquals(4, ((PhotoTag) holder.image1.getTag()).position);
        assertEquals(View.GONE, holder.image2.getVisibility());
        assertNull(holder.image3.getTag());
        // Passing the row back as convertView must reuse it and refill all three slots, with c in
        // the third.
        assertSame(row, adapter.getChildView(0, 0, true, row, parent));
        assertEquals(View.VISIBLE, holder.image3.getVisibility());
        assertEquals(item("c"), ((PhotoTag) holder.image3.getTag()).item);
        // Group 1 starts after the four items of group 0, at 5. A group that does not exist gives
        // 0.
        assertEquals(5, adapter.getFlatPosition(1, 0));
        assertEquals(0, adapter.getFlatPosition(2, 0));
        assertEquals(200007, adapter.getChildId(2, 7));
    }

    @Test
    public void stripCellsAreSizedByCount() {
        HorizontalPhotoAdapter adapter = new HorizontalPhotoAdapter(activity);
        // count, cell size, right and left margin of the first cell (dp)
        int[][] rules = {{1, 124, 0, 0}, {2, 124, 17, 0}, {3, 106, 1, 0}, {4, 84, 1, 0}, {5, 84, 1, 1}};
        // Each pass refills the adapter with the given count and checks the first cell, e.g. two
        // items give 124 dp cells with a 17 dp right margin and no left margin.
        for (int[] rule : rules) {
            adapter.getItems().clear();
            for (int i = 0; i < rule[0]; i++) {
                adapter.getItems().add(item("p" + i));
            }
            View cell = adapter.getView(0, null, new LinearLayout(activity));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cell.findViewById(R.id.img_list_item).getLayoutParams();
            assertEquals(dp(rule[1]), params.width);
            assertEquals(dp(rule[2]), params.rightMargin);
            assertEquals(dp(rule[3]), params.leftMargin);
        }
    }

    @Test
    public void aSlideshowPlaysOnlyTheGivenItems() {
        List items = Arrays.asList(item("photo0.png"), item("photo1.png"));
        // Opens at the second item. Clicking the page is expected to move on to the first, so the
        // slideshow cycles within the given list.
        HorizontalPhotoAdapter.openSlideshow(activity, items, android.net.Uri.fromFile(new File(((FileItem) items.get(1)).getPath())), "image/*", false);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View page = content.getChildAt(content.getChildCount() - 1);
        assertEquals(((FileItem) items.get(1)).getPath(), page.getContentDescription());
        page.performClick();
        assertEquals(((FileItem) items.get(0)).getPath(), page.getContentDescription());
    }

    /**
     * A down and up 50 ms apart at (5, 5), a tap on the strip's first cell.
     */
    private void tapStrip() {
        View strip = activity.findViewById(R.id.bottom_panel_strip);
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void theToggleTurnsStripTapsOffAndOn() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int pages = content.getChildCount();
        View toggle = activity.findViewById(R.id.bottom_panel_toggle);
        // With the toggle off a tap opens nothing. After the second click, a tap opens a page for
        // photo1, the newer of the two photos.
        toggle.performClick();
        tapStrip();
        assertEquals(pages, content.getChildCount());
        toggle.performClick();
        tapStrip();
        assertEquals(pages + 1, content.getChildCount());
        assertEquals(new File(camera, "photo1.png").getPath(), content.getChildAt(pages).getContentDescription());
    }

    @Test
    public void panelCellsAre106dpWithoutOuterMarginsAndFollowRecycling() {
        List items = Arrays.asList(item("a"), item("b"), item("c"));
        // The first cell is 106 dp wide with no left margin. Reusing it for the last position must
        // move the margins and retag the image with item c at position 2.
        PanelAdapter adapter = new PanelAdapter(activity, items);
        LinearLayout parent = new LinearLayout(activity);
        View cell = adapter.getView(0, null, parent);
        ImageView image = cell.findViewById(R.id.img_list_item);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
        assertEquals(dp(106), params.width);
        assertEquals(0, params.leftMargin);
        assertSame(cell, adapter.getView(2, cell, parent));
        params = (LinearLayout.LayoutParams) image.getLayoutParams();
        assertEquals(0, params.rightMargin);
        assertEquals(dp(1), params.leftMargin);
        assertEquals(item("c"), ((HorizontalItemTag) image.getTag()).item);
        assertEquals(2, ((HorizontalItemTag) image.getTag()).position);
    }
}
