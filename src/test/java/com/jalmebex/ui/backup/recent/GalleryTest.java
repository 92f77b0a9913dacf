/*
 * Robolectric tests that launch GalleryActivity over photos that TestPhotos writes into a
 * temporary camera folder, then check the panels, the recent-photos popup, the cloud popup, the
 * back key and the sync status. start() reads the activity's private presenter by reflection, so
 * the tests can call its checks directly and wait on its state. Photos and the last-seen time are
 * always written before start(), and the popup appears asynchronously, so tests poll with waitFor
 * rather than asserting right after launch. CloudConfig and PrefsHost.sBlocked are shared static
 * state, so setUp resets both before each test.
 */
package com.jalmebex.ui.backup.recent;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.viedsdhhh.R;
import com.cmcm.cloud.config.CloudConfig;
import com.cmcm.quickpic.prefs.LastSeenStore;
import com.jalmebex.PicFolder.GalleryActivity;
import com.jalmebex.TestPhotos;
import com.jalmebex.media.FileItem;
import com.jalmebex.models.media.MediaStoreAccess;
import com.jalmebex.ui.backup.login.UserRegisterActivity;
import com.jalmebex.ui.page.PrefsHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;

import static com.jalmebex.TestPhotos.now;
import static com.jalmebex.TestPhotos.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gallery from its launcher: panels, the recent-photos popup, the cloud popup, and the presenter's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Gives each test its own root directory, so photos written by one test never show up in
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * DCIM/Camera under the temporary root; its last segment is the folder name that the popup
     * test expects to see.
     */
    private File camera;
    /**
     * Kept so tests can drive pause, resume, stop and destroy after launch.
     */
    private ActivityController<GalleryActivity> controller;
    private GalleryActivity activity;
    /**
     * Filled only by start(); null in any test that never calls it.
     */
    private BackupPresenter presenter;

    /**
     * Tests below turn cloud off (a shown popup does this) and set sBlocked, so both flags go back
     * to their defaults before each test.
     */
    @Before
    public void setUp() {
        camera = new File(folder.getRoot(), "DCIM/Camera");
        CloudConfig.getInstance().setCloudEnabled(true);
        PrefsHost.sBlocked = false;
    }

    /**
     * setup() runs the activity through create, start and resume. The presenter is then read from
     * the private field named "presenter", so renaming that field breaks every test that calls
     * this.
     */
    private void start() throws Exception {
        controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        activity = controller.get();
        Field field = GalleryActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        presenter = (BackupPresenter) field.get(activity);
    }

    /** Photos of yesterday, seen already, and two new ones; the gallery shows the popup. */
    private RecentPanel startWithNewPhotos() throws Exception {
        // Photo times are a day ago, 30 s ago and 10 s ago, and last seen is a day ago, so the
        // tests expect exactly the two recent photos in the popup.
        TestPhotos.store(camera, now() - 86400, now() - 30, now() - 10);
        LastSeenStore.getInstance(RuntimeEnvironment.getApplication()).setLastSeen(now() - 86400);
        start();
        // The popup is shown asynchronously after launch, so wait until it exists and is showing.
        waitFor(() -> presenter.recentPanel != null && presenter.recentPanel.isShowing());
        return presenter.recentPanel;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * A down, one move at the midpoint and an up, 10 ms apart at x = 100. With fromY below toY the
     * finger moves down, e.g. 100 to 600; 600 to 100 is an upward fling.
     */
    private static void fling(View target, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void startShowsTheTopAndBottomPanels() throws Exception {
        // Three photos at three days, a day plus a minute, and a day old; the test expects two
        // groups in the top list and two cells in the bottom strip.
        TestPhotos.store(camera, now() - 3 * 86400, now() - 86400 - 60, now() - 86400);
        start();
        ExpandableListView grid = activity.findViewById(R.id.top_panel_list);
        assertEquals(2, grid.getExpandableListAdapter().getGroupCount());
        assertEquals(2, ((HorizontalPhotoAdapter) ((android.widget.AdapterView) activity.findViewById(R.id.bottom_panel_strip)).getAdapter()).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_panel_handle).getVisibility());
        assertNotNull(activity.findViewById(R.id.bottom_panel_toggle));
    }

    @Test
    public void newPhotosShowInThePopupAndOpenFromIt() throws Exception {
        // Showing the popup is expected to turn cloud off and hide the action bar, which the
        // asserts after the counts check.
        RecentPanel panel = startWithNewPhotos();
        assertEquals(2, panel.getCount());
        assertEquals("Camera", panel.getFolderName());
        assertFalse(CloudConfig.getInstance().isCloudEnabled());
        assertFalse(activity.getActionBar().isShowing());

        // Takes the first cell of the popup strip and clicks position 0 through its parent
        // AdapterView, as a real tap would.
        View cell = ((ViewGroup) panel.getContentView().findViewById(R.id.horizon_listview)).getChildAt(0);
        ((android.widget.AdapterView) cell.getParent()).performItemClick(cell, 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("float_panel", opened.getStringExtra("from"));
        // Relaunches the gallery with the intent the click produced; the last content page is
        // expected to be photo2, the newest photo (10 s old).
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        ViewGroup root = gallery.findViewById(android.R.id.content);
        assertEquals(new File(camera, "photo2.png").getPath(), root.getChildAt(root.getChildCount() - 1).getContentDescription());
    }

    @Test
    public void gotoFooterAndFlingOpenTheFolder() throws Exception {
        RecentPanel panel = startWithNewPhotos();
        // Copied once, so each pass re-shows the popup with the same two items.
        java.util.List shown = new java.util.ArrayList(panel.getItems());
        // Three ways to open the folder: the goto view, the footer, and null, which stands for a
        // downward fling on the decor view.
        View[] triggers = {panel.getContentView().findViewById(R.id.rl_goto),
                panel.getContentView().findViewById(R.id.footer_layout_small), null};
        for (View trigger : triggers) {
            panel.show(presenter.activity.findViewById(R.id.panel_container), shown, true);
            int pages = content().getChildCount();
            if (trigger != null) {
                trigger.performClick();
            } else {
                fling(activity.getWindow().getDecorView(), 100, 600);
            }
            // Each trigger must close the popup and push one GridView page holding all three
            // Camera photos, not just the two new ones; back then pops that page.
            assertFalse(panel.isShowing());
            assertEquals(pages + 1, content().getChildCount());
            GridView page = (GridView) content().getChildAt(pages);
            assertEquals(3, page.getAdapter().getCount());
            activity.onBackPressed();
            assertEquals(pages, content().getChildCount());
        }
    }

    @Test
    public void closeStaysClosedUntilAPhotoArrives() throws Exception {
        RecentPanel panel = startWithNewPhotos();
        panel.getContentView().findViewById(R.id.close_iv).performClick();
        assertFalse(panel.isShowing());
        // After close, a sync pass and a 300 ms pause give queued work time to run; the popup must
        // still stay closed.
        presenter.autoSync();
        Thread.sleep(300);
        TestPhotos.waitFor(() -> true);
        assertFalse(panel.isShowing());

        // A photo stamped now is newer than anything seen, so the popup reopens holding only that
        // photo.
        TestPhotos.add(camera, "arrived.png", now());
        waitFor(panel::isShowing);
        assertEquals(1, panel.getCount());
        assertEquals(new File(camera, "arrived.png").getPath(), ((FileItem) panel.getItems().get(0)).getPath());
    }

    @Test
    public void refreshDropsDeletedPhotosAndHidesWhenEmpty() throws Exception {
        RecentPanel panel = startWithNewPhotos();
        // Each pause and resume makes the popup re-read its photos: one deletion leaves one photo
        // and the popup stays up, and deleting the last one hides it.
        new File(camera, "photo2.png").delete();
        controller.pause().resume();
        waitFor(() -> panel.getCount() == 1);
        assertTrue(panel.isShowing());
        new File(camera, "photo1.png").delete();
        controller.pause().resume();
        waitFor(() -> !panel.isShowing());
    }

    @Test
    public void photosSeenAfterTheNewestShowNoPopupAndKeepCloud() throws Exception {
        // Last seen is now, so neither photo counts as new. The test waits for the cloud popup to
        // know launch handling is done, then expects no recent popup and cloud still enabled.
        TestPhotos.store(camera, now() - 30, now() - 10);
        LastSeenStore.getInstance(RuntimeEnvironment.getApplication()).setLastSeen(now());
        start();
        waitFor(presenter::isCloudShown);
        assertFalse(presenter.recentPanel != null && presenter.recentPanel.isShowing());
        assertTrue(CloudConfig.getInstance().isCloudEnabled());
    }

    @Test
    public void cloudPanelInvitesToSignUpAndBackHidesIt() throws Exception {
        TestPhotos.store(camera, now() - 86400);
        start();
        waitFor(presenter::isCloudShown);
        // The cloud popup is found as the latest PopupWindow recorded by the application shadow.
        PopupWindow cloud = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        cloud.getContentView().findViewById(R.id.cloud_button).performClick();
        assertEquals(UserRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The registration launch is expected to record 5 as the source in LoginConfig.
        assertEquals(5, com.jalmebex.ui.backup.login.LoginConfig.getInstance(activity).getFrom());

        // Three back presses peel off state in order: the top panel is not visible while cloud
        // stays, then cloud hides without finishing, and only the third press finishes the
        // activity.
        activity.onBackPressed();
        assertFalse(presenter.isTopVisible());
        assertTrue(presenter.isCloudShown());
        activity.onBackPressed();
        assertFalse(presenter.isCloudShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flingsOnTheBottomPanelExpandAndCollapseTheTop() throws Exception {
        TestPhotos.store(camera, now() - 86400);
        start();
        View bottom = activity.findViewById(R.id.bottom_panel_content);
        View grid = activity.findViewById(R.id.top_panel_list);
        // An upward fling on the bottom panel hides the top list, and a downward fling shows it
        // again.
        fling(bottom, 600, 100);
        assertEquals(View.GONE, grid.getVisibility());
        fling(bottom, 100, 600);
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void aGridPhotoIsReportedAndOpened() throws Exception {
        TestPhotos.store(camera, now() - 86400);
        start();
        ExpandableListView grid = activity.findViewById(R.id.top_panel_list);
        // Builds the view for group 0, child 0 directly from the adapter; it holds the only photo,
        // photo0.
        View row = grid.getExpandableListAdapter().getChildView(0, 0, true, null, grid);
        // Cleared so that entry 0 under ReportHelper is the one this click logs.
        ShadowLog.clear();
        row.findViewById(R.id.imageView).performClick();
        assertTrue(ShadowLog.getLogsForTag("ReportHelper").get(0).msg.contains(" 1 " + new File(camera, "photo0.png").getPath()));
        assertEquals(new File(camera, "photo0.png").getPath(),
                content().getChildAt(content().getChildCount() - 1).getContentDescription());
    }

    @Test
    public void blockedHostsAndPendingReloadsShowNoPanel() throws Exception {
        RecentPanel panel = startWithNewPhotos();
        // checkPreconditions must fail for each blocker on its own: the host flag, the activity's
        // blocked flag, and the store's private pending flag, set by reflection. It must pass once
        // all three are cleared. The first failing check must also hide the popup.
        PrefsHost.sBlocked = true;
        assertFalse(presenter.checkPreconditions());
        assertFalse(panel.isShowing());
        PrefsHost.sBlocked = false;
        activity.blocked = true;
        assertFalse(presenter.checkPreconditions());
        activity.blocked = false;
        Field pending = MediaStoreAccess.class.getDeclaredField("pending");
        pending.setAccessible(true);
        pending.set(MediaStoreAccess.getInstance(), true);
        assertFalse(presenter.checkPreconditions());
        pending.set(MediaStoreAccess.getInstance(), false);
        assertTrue(presenter.checkPreconditions());
    }

    /**
     * True only when the first child of panel_container is a visible TextView whose text is
     * exactly "Watching for new photos", so changing that text breaks these checks.
     */
    private boolean syncShown() {
        ViewGroup container = activity.findViewById(R.id.panel_container);
        View status = container.getChildAt(0);
        return status instanceof android.widget.TextView && status.isShown()
                && ((android.widget.TextView) status).getText().toString().equals("Watching for new photos");
    }

    @Test
    public void syncRunsOnlyWhileNoPanelShowsAndCloudIsOff() throws Exception {
        RecentPanel panel = startWithNewPhotos();
        // Sync status must be absent while the popup shows, appear once it is dismissed (cloud is
        // off by then), and go away again after cloud is turned on and the panels refresh.
        assertFalse(syncShown());
        panel.dismiss();
        assertTrue(syncShown());
        CloudConfig.getInstance().setCloudEnabled(true);
        presenter.refreshPanels();
        assertFalse(syncShown());
    }

    @Test
    public void syncIntervalFallsBackTo60AndFollowsCloud() throws Exception {
        // No photos are needed here. The stored wifi_interval of 100 is expected while cloud is
        // off, and 60 once cloud is on.
        TestPhotos.store(camera);
        start();
        activity.getSharedPreferences("sync_config", Context.MODE_PRIVATE).edit().putLong("wifi_interval", 100).commit();
        CloudConfig.getInstance().setCloudEnabled(false);
        assertEquals(100, presenter.getSyncInterval());
        CloudConfig.getInstance().setCloudEnabled(true);
        assertEquals(60, presenter.getSyncInterval());
    }

    @Test
    public void destroyClosesAShownPopup() throws Exception {
        RecentPanel panel = startWithNewPhotos();
        // Running the full teardown must dismiss a popup that is still showing.
        controller.pause().stop().destroy();
        assertFalse(panel.isShowing());
    }
}
