/*
 * Coordinates a set of panels shown over a host activity: a recent-photos panel, a cloud panel, a
 * sync panel, and a top and bottom panel pair. Every panel field starts null and is built lazily
 * by an ensure method, which also applies the current mode; setMode later pushes a new mode to
 * whichever sync, recent and cloud panels exist. Whether the recent or cloud panel is showing
 * gates sync throughout: checkAutoSync stops the sync panel while either shows, and otherwise
 * starts it only when cloud is disabled in CloudConfig. checkPreconditions guards autoSync and
 * onDestroyPanels, hiding panels when the host is blocked or work is pending. Recent-list loading
 * and auto sync run on new threads through SaveTask and AutoSyncTask, which receive this
 * presenter.
 */
package com.jalmebex.ui.backup.recent;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.jalmebex.PicFolder.QuickApp;
import com.jalmebex.config.SyncConfig;
import com.jalmebex.media.FileItem;
import com.jalmebex.models.FolderInfo;
import com.jalmebex.models.ModelManager;
import com.jalmebex.models.media.PhotoRepository;
import com.jalmebex.ui.backup.util.DimenUtil;
import com.jalmebex.ui.page.BaseActivity;
import com.jalmebex.ui.page.FolderTask;
import com.jalmebex.ui.page.HostActivity;
import com.jalmebex.ui.page.PrefsHost;
import com.jalmebex.ui.view.gesture.GestureDetectorHelper;
import com.jalmebex.ui.view.gesture.ViewTracker;
import com.cmcm.cloud.config.CloudConfig;
import com.cmcm.quickpic.prefs.LastSeenStore;
import com.cmcm.quickpic.report.ReportHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Panel controller. Manages the recent panel, the sync panel, and the cloud panel.
public class BackupPresenter implements PanelPresenter, Lifecycle {
    /**
     * Context passed to every panel constructor; unbindActivityPanel and restoreActivityPanel skip
     * their call when it is null.
     */
    BaseActivity activity = null;
    /**
     * Supplies the panel container that the sync, recent and cloud panels attach to;
     * checkPreconditions also casts it to PrefsHost, so the host passed in must implement that
     * type.
     */
    private HostActivity host = null;
    private BottomPanel bottomPanel = null;
    private TopPanel topPanel = null;
    private View.OnClickListener clickListener = null;
    private OnPhotoSelectedListener photoListener = null;
    private boolean backupFlag = false;
    public boolean visible = false;

    private long sessionStart = 0;
    private long lastTime = 0;
    /**
     * Current display mode; each ensure method copies it into its panel at creation, and setMode
     * keeps the existing sync, recent and cloud panels in step.
     */
    private int mode = 0;

    /**
     * These three panels start null and are created on first need, so every use null-checks them;
     * isShowing on recentPanel and cloudPanel is the state most methods branch on.
     */
    private SyncPanel syncPanel = null;
    RecentPanel recentPanel = null;
    private CloudPanel cloudPanel = null;

    PanelListener callback;

    long timeStamp = 0;

    /**
     * Shared by the top, bottom and sync panel paths to track and refresh their views.
     */
    private ViewTracker viewTracker;

    /**
     * Runs refreshPanels at once, so construction may already create the sync panel and start sync
     * when no panel is showing and cloud is disabled; host must therefore be able to return its
     * panel container.
     */
    public BackupPresenter(BaseActivity activity, HostActivity host) {
        this.activity = activity;
        this.host = host;
        this.viewTracker = new ViewTracker();

        refreshPanels();
    }

    // Updates the activity for whichever panel is showing; reports when the cloud panel is showing.
    private void restorePanels() {
        // A showing recent panel unbinds the activity panel while a showing cloud panel restores
        // it; if both show, the unbind runs first and the restore comes last.
        if (recentPanel != null && recentPanel.isShowing()) {
            unbindActivityPanel();
        }
        if (cloudPanel != null && cloudPanel.isShowing()) {
            restoreActivityPanel();
            ReportHelper.report((byte)1, (byte)4, (byte)0, cloudPanel.getSourceType(), (byte)0, 0, "", (byte)0, 0);
        }
    }

    // Pauses the recent and cloud panels while they are showing.
    final void pausePanels() {
        if (recentPanel != null && recentPanel.isShowing()) {
            recentPanel.pause();
        }
        if (cloudPanel != null && cloudPanel.isShowing()) {
            cloudPanel.pause();
        }
    }

    /**
     * Creates one PhotoClickListener bound to this presenter on first call; ensureTopPanel
     * installs it on the top panel.
     */
    private void ensurePhotoListener() {
        if (photoListener == null) {
            photoListener = new PhotoClickListener(this);
        }
    }

    /**
     * The popup callback and folder listener are attached only once, when the panel is first
     * built.
     */
    private void ensureRecentPanel() {
        if (recentPanel == null) {
            recentPanel = new RecentPanel(activity);
            recentPanel.setCallback(new RecentPopupCallback(this));
            recentPanel.setListener(new RecentFolderListener(this));
        }
    }

    /**
     * The sync panel binds to the host's panel container when constructed and is reused from then
     * on.
     */
    private void ensureSyncPanel() {
        if (syncPanel == null) {
            syncPanel = new SyncPanel(host.getPanelContainer(), new SyncCallback(this));
        }
    }

    /**
     * CloudPopupCallback is set once at creation; CloudSignUpClickListener is set again on every
     * call.
     */
    private void ensureCloudPanel() {
        if (cloudPanel == null) {
            cloudPanel = new CloudPanel(activity);
            cloudPanel.setCallback(new CloudPopupCallback(this));
        }
        cloudPanel.setCallback(new CloudSignUpClickListener(this));
    }

    private void startSync() {
        // Mode is applied before start so the panel begins in the current mode, and the model
        // manager is reloaded only after sync has started.
        ensureSyncPanel();
        if (syncPanel != null) {
            syncPanel.setMode(mode);
            syncPanel.start();
            ModelManager.getInstance().reload();
        }
    }

    /**
     * Does nothing if the sync panel was never created.
     */
    private void stopSync() {
        if (syncPanel != null) {
            syncPanel.stop();
        }
    }

    private void hideRecentPanel() {
        if (recentPanel != null) {
            recentPanel.hide();
        }
    }

    /**
     * Setup with the current mode runs only when the panel is not yet showing, so calling this
     * again while visible neither re-runs setup nor adds the view again.
     */
    final void showCloudPanel() {
        ensureCloudPanel();

        if (cloudPanel != null) {
            // Show cloud panel if not already shown.
            if (!cloudPanel.isShowing()) {
                cloudPanel.setup(activity, mode);
                cloudPanel.show(host.getPanelContainer());
            }
        }
    }

    private void hideCloudPanel() {
        if (cloudPanel != null) {
            cloudPanel.hide();
        }
    }

    // Picks one of the two configured intervals; a negative value falls back to 60.
    final long getSyncInterval() {
        long intervalWifi = SyncConfig.getInstance().getWifiInterval();
        long intervalMobile = SyncConfig.getInstance().getMobileInterval();

        if (intervalWifi < 0) {
            intervalWifi = 60; // default
        }

        if (intervalMobile < 0) {
            intervalMobile = 60; // default
        }

        boolean cloudEnabled = CloudConfig.getInstance().isCloudEnabled();

        // Cloud disabled selects the Wi-Fi interval and enabled selects the mobile one; for
        // example, wifi -5 and mobile 30 return 60 with cloud disabled and 30 with cloud enabled.
        return !cloudEnabled ? intervalWifi : intervalMobile;
    }

    // Starts sync unless a panel is showing.
    final void checkAutoSync() {
        // If a panel is shown, don't start automatic sync.
        if((recentPanel != null && recentPanel.isShowing())
                || (cloudPanel != null && cloudPanel.isShowing())) {
            // A showing panel actively stops a sync already running, rather than only skipping a
            // start.
            stopSync();
            return;
        }
        // Enable auto sync if cloud is disabled.
        boolean cloudEnabled = CloudConfig.getInstance().isCloudEnabled();
        // With cloud enabled and no panel showing, sync is left in whatever state it already has.
        if (!cloudEnabled) {
            startSync();
        }
    }

    /**
     * The folder extras are added only when a folder is given, so a null folder opens the page
     * with just the page mode; activity must return a FolderTask for FolderTask.class, since the
     * result is cast.
     */
    void openFolderPage(int pageMode, FolderInfo folder) {
        Intent intent = new Intent();
        intent.putExtra("extra_mode", pageMode);
        if (folder != null) {
            intent.putExtra("extra_folder_mode", folder.mode);
            intent.putExtra("extra_folder_path", folder.path);
        }
        FolderTask task = (FolderTask) activity.createTask(FolderTask.class, intent);
        activity.startTask(task, null);
    }

    // Shows the recent panel with the items newer than the last seen time, if the newest item
    // is at most maxAge seconds old.
    void refreshRecentByTime(List list, long maxAge) {
        // Null or empty input returns before the recent panel is even created.
        if (list == null || list.size() == 0) {
            return;
        }

        ensureRecentPanel();
        if (recentPanel != null) {
             // The first element is treated as the newest item: only its time decides the age
             // check and whether anything is new, and a null first element ends the call without a
             // sync check.
             FileItem fileItem = (FileItem) list.get(0);
             long time = 0;

            if (fileItem != null) {
                time = fileItem.time; // seconds
            } else {
                return;
            }

            // Seconds, to match fileItem.time. Example: current 1000, time 900 and maxAge 60 give
            // 100 > 60, so nothing is shown; with maxAge 120 the method continues.
            long current = (System.currentTimeMillis() / 1000);

            if(current - time > maxAge){
                return; // Files are older than the max age: do not show recent panel.
            }

            long lastSeen = LastSeenStore.getInstance(QuickApp.getInstance()).getLastSeenTime();

            if (lastSeen >= time) {
                // Newest item seen (or seen later), nothing is new. No need to refresh the list.
            } else {
                // Some new items after the last seen time: filter the list, and rebind the panel.
                List newList = new ArrayList();

                for (int i = 0; i < list.size(); i++) {
                    FileItem item = (FileItem) list.get(i);
                    // Strictly newer only: an item whose time equals the last seen time is left
                    // out.
                    if (item != null && item.time > lastSeen) {
                        newList.add(item);
                    }
                }

                recentPanel.setMode(mode);
                recentPanel.show(host.getPanelContainer(), newList, true);

                boolean cloudEnabled = CloudConfig.getInstance().isCloudEnabled();

                // Showing new items switches cloud off in CloudConfig, which changes what
                // getSyncInterval and checkAutoSync choose from then on.
                if (cloudEnabled) {
                    CloudConfig.getInstance().setCloudEnabled(false);
                }
            }

            // Runs on both branches once the age check passes, so a showing panel stops sync and
            // otherwise sync may start.
            checkAutoSync();
        }
    }

    // Refreshes the recent photos list.
    void refreshRecentList(List list, boolean animate) {
        // Does nothing unless the recent panel exists and is showing; in the non-animated branch
        // list must be non-null, as its size is read without a check.
        if (recentPanel != null && recentPanel.isShowing()) {
            if (!animate) {
                // Regenerate recent list from new items.
                long lastSeen = LastSeenStore.getInstance(QuickApp.getInstance()).getLastSeenTime();
                List newList = new ArrayList();

                for (int i = 0; i < list.size(); i++) {
                    FileItem item = (FileItem) list.get(i);
                    if (item != null && item.time > lastSeen) {
                        newList.add(item);
                    }
                }

                // Rebind the list.
                if (newList.size() != 0) {
                    recentPanel.show(host.getPanelContainer(), newList, true);
                }
            } else {
                // Drop the shown items whose files no longer exist.
                List items = recentPanel.getItems();
                if (items == null) {
                    hideRecentPanel();
                    return;
                }

                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    FileItem item = (FileItem) iterator.next();
                    if (item != null) {
                        String filePath = item.getPath();
                        if ( !new File(filePath).exists() ) {
                            // Removal goes through the iterator, which keeps the loop valid while
                            // the list shrinks.
                            iterator.remove();
                        }
                    }
                }

                if (items.size() == 0) {
                    hideRecentPanel();
                    return;
                }

                // Rebinds the remaining items with false as the third argument, unlike the
                // non-animated branch, which passes true.
                recentPanel.show(host.getPanelContainer(), items, false);
            }
        }
    }

    /**
     * Needs bottomPanel to be set; ensureBottomPanel calls it right after construction. One
     * GestureDetectorHelper serves the content view, the gesture view and the touch view, so all
     * three feed the same TouchGestureListener.
     */
    private void setupTouchListeners() {
        bottomPanel.getContentView().setLongClickable(true);

        TouchGestureListener listener = new TouchGestureListener(this);

        GestureDetectorHelper detectorHelper = new GestureDetectorHelper(activity,
                bottomPanel.getContentView(), listener);
        bottomPanel.getContentView().setOnTouchListener(detectorHelper);

        bottomPanel.getGestureView().setOnAnimateOnGestureListener(detectorHelper);
        bottomPanel.getTouchView().setOnTouchListener(detectorHelper);
    }

    // Refreshes the bottom panel and clears the backup flag.
    private void initBottomPanel() {
        if (bottomPanel != null) {
            bottomPanel.refresh();
        }
        clearBackupFlag();
    }

    final void unbindActivityPanel() {
        if (activity != null) {
            activity.unbindPanel();
        }
    }

    final void restoreActivityPanel() {
        if (activity != null) {
            activity.restorePanel();
        }
    }

    // Runs the bottom panel transition and clears the backup flag.
    private void onBottomSelected() {
        if (bottomPanel != null) {
            viewTracker.track(bottomPanel.getPanelView());
            bottomPanel.refresh();
        }

        clearBackupFlag();
    }

    // Collapses the top panel and unbinds the activity panel.
    private void onTopSelected() {
        if (topPanel != null) {
            viewTracker.track(topPanel.getView(), topPanel.getContentView());
            topPanel.collapse();
        }

        unbindActivityPanel();

        PhotoRepository.checkPending(activity);

        clearBackupFlag();
    }

    /**
     * Builds both panels if needed and acts only when both exist; the activity panel is restored
     * before the top panel expands, the reverse of onTopSelected, which collapses and then
     * unbinds.
     */
    final void showBottomPanel() {
        ensureTopPanel();
        ensureBottomPanel();

        if (topPanel != null && bottomPanel != null) {
            restoreActivityPanel();

            viewTracker.track(topPanel.getView(), bottomPanel.getContentView(), bottomPanel.getPanelView());
            topPanel.expand();
            bottomPanel.refresh();
        }
    }

    // The elapsed time is computed but not used.
    private void onTopShown() {
        // onTopShown and onBottomShown each run their matching selection step and then refresh the
        // sync view.
        onTopSelected();
        updateSyncView();

        long now = System.currentTimeMillis();
        long duration = now - this.lastTime;
        long spent = duration / 1000;
    }

    // The elapsed time is computed but not used.
    private void onBottomShown() {
        onBottomSelected();
        updateSyncView();

        long now = System.currentTimeMillis();
        long duration = now - this.sessionStart;
        long spent = duration / 1000;
    }

    final void clearBackupFlag() {
        // Reads the stored flag from CloudConfig and writes false only when it is set.
        boolean backupFlag = CloudConfig.getInstance().hasBackupFlag();
        if (backupFlag) {
            CloudConfig.getInstance().setBackupFlag(false);
        }
    }

    // Create the top panel.
    private void ensureTopPanel() {
        // Built once: init runs before sizing, the height is the full screen height, and mode is
        // applied before load; the shared photo listener is attached last.
        if (topPanel == null) {
            topPanel = new TopPanel(activity, host, this);
            topPanel.init();
            topPanel.setPanelHeight(DimenUtil.getScreenHeight(activity));
            topPanel.setMode(mode);
            topPanel.load();

            ensurePhotoListener();

            topPanel.setOnPhotoSelectedListener(photoListener);
        }
    }

    // Create the bottom panel.
    private void ensureBottomPanel() {
        // The touch listeners need bottomPanel assigned, so they are wired after init and mode;
        // initBottomPanel then refreshes the panel and clears the backup flag.
        if (bottomPanel == null) {
            bottomPanel = new BottomPanel(activity, host, this);
            bottomPanel.init();

            if (bottomPanel != null) {
                bottomPanel.setMode(mode);
            }

            setupTouchListeners();
            initBottomPanel();
        }
    }

    @Override
    public void onRefresh() {
        onTopShown();
    }

    /**
     * Existing sync and recent panels take the new mode, and the cloud panel re-runs setup whether
     * or not it is showing; top and bottom panels get a mode only when first created.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (syncPanel != null) {
            syncPanel.setMode(mode);
        }
        if (recentPanel != null) {
            recentPanel.setMode(mode);
        }
        if (cloudPanel != null) {
            cloudPanel.setup(activity, mode);
        }
    }

    // Forwards touch events to the recent panel for further processing.
    public void dispatchTouch(MotionEvent event) {
        // Events reach the recent panel whenever it exists, shown or not.
        if (recentPanel != null) {
            recentPanel.dispatchTouch(event);
        }
    }

    public void setPanelListener(PanelListener listener) {
        callback = listener;
    }

    // Starts a SaveTask on a background thread.
    public void loadRecentAsync(boolean animate) {
        // Each call starts its own thread, so overlapping calls can run SaveTask at the same time.
        new Thread(new SaveTask(this, animate)).start();
    }

    public void refreshPanels() {
        // Stopping first means checkAutoSync starts sync from a stopped state when it decides to
        // run.
        stopSync();
        checkAutoSync();
    }

    public void onPause() {
    }

    /**
     * Leaves the top and bottom panels as they are.
     */
    public void hideAllPanels() {
        hideRecentPanel();
        hideCloudPanel();
        stopSync();
    }

    // Starts an AutoSyncTask when the panels may show and none is showing.
    public void autoSync() {
        // A passing checkPreconditions has already run checkAutoSync, so the sync panel state is
        // updated before the showing check below.
        if(!checkPreconditions()) {
            return;
        }

        // Don't continue if a panel is shown.
        if ( (recentPanel != null && recentPanel.isShowing())
                || (cloudPanel != null && cloudPanel.isShowing())) {
            return;
        }

        // Start the auto sync task asynchronously.
        new Thread(new AutoSyncTask(this)).start();
    }

    public void onDestroyPanels() {
        if(!checkPreconditions()) {
            return;
        }

        // For a showing cloud panel, the activity panel is restored and the report sent, then the
        // panel is paused and pending work cleared; a showing recent panel is unbound, paused and
        // then closed.
        restorePanels();
        pausePanels();
        if (cloudPanel != null && cloudPanel.isShowing()) {
            PhotoRepository.clearPending(activity);
        }
        if (recentPanel != null && recentPanel.isShowing()) {
            recentPanel.close();
        }
    }

    // Returns true when the panels may be shown; otherwise hides them.
    public boolean checkPreconditions() {
        // A missing activity or host fails without hiding anything. checkPending runs first on
        // every call, and when it or either blocked flag is true all panels are hidden.
        if (activity == null || host == null) {
            return false;
        }

        PrefsHost prefsHost = (PrefsHost) host;
        if (PhotoRepository.checkPending(activity) || PrefsHost.sBlocked ||
                prefsHost.blocked) {
            hideAllPanels();
            return false;
        }

        checkAutoSync();
        return true;
    }

    // Refreshes the sync panel's view.
    public void updateSyncView() {
        if (syncPanel != null) {
            // Refreshes only when the sync panel has been created.
            viewTracker.refresh(syncPanel.getView());
        }
    }

    // Refreshes whichever panel is showing.
    public void onActivityVisible(boolean animate) {
        // A showing recent panel reloads on a background thread, while a showing cloud panel
        // refreshes directly.
        if (recentPanel != null && recentPanel.isShowing()) {
            loadRecentAsync(animate);
        }
        if (cloudPanel != null && cloudPanel.isShowing()) {
            cloudPanel.refresh();
        }
    }

    public void hideTopPanel() {
        if (topPanel != null) {
            topPanel.hide();
        }
    }

    public boolean isCloudShown() {
        // False when the cloud panel has not been created.
        return cloudPanel != null ? cloudPanel.isShowing() : false;
    }

    public void hideCloudContent() {
        if (cloudPanel != null && cloudPanel.isShowing()) {
            cloudPanel.hideContent();
        }
    }

    public boolean isTopVisible() {
        // True only for View.VISIBLE; INVISIBLE, GONE or a missing view count as not visible.
        return ( topPanel != null &&
                (topPanel.getView() != null && topPanel.getView().getVisibility() == View.VISIBLE));
    }

    /**
     * onRefresh, onResumePanels and onSelectionChanged route their callbacks to the top-shown,
     * bottom-shown and show-bottom paths.
     */
    @Override
    public void onResumePanels() {
        onBottomShown();
    }

    @Override
    public void onSelectionChanged() {
        showBottomPanel();
    }
}
