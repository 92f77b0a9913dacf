/*
 * A popup that shows the newest photos of one folder as a horizontal strip of thumbnails, with a
 * folder icon, folder name, close button and goto footer. onCreateContentView builds the views,
 * the item list and the adapter, so show, dismiss and getCount rely on it having run. show fills
 * the list, sizes the strip, records the first item's time, builds the FolderInfo and opens the
 * popup. Goto, footer, vertical fling and item tap all pass through shared state here: items,
 * currentInfo, currentPath and logPending.
 */
package com.jalmebex.ui.backup.recent;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmebex.PicFolder.QuickApp;
import com.jalmebex.core.config.Constants;
import com.jalmebex.media.FileItem;
import com.jalmebex.models.FolderInfo;
import com.jalmebex.models.NameParser;
import com.jalmebex.ui.backup.recent.icon.FolderIconLoader;
import com.jalmebex.ui.backup.util.DimenUtil;
import com.jalmebex.ui.popup.BasePopup;
import com.jalmebex.ui.view.GestureListener;
import com.jalmebex.ui.view.HorizontalListView;
import com.jalmebex.ui.view.TouchHelper;
import com.jalmebex.ui.view.anim.AnimHelper;
import com.cmcm.cloud.core.util.ListUtil;
import com.cmcm.quickpic.report.ReportHelper;
import com.cmcm.quickpic.prefs.LastSeenStore;
import com.android.viedsdhhh.R;

import java.util.ArrayList;
import java.util.List;

public class RecentPanel extends BasePopup implements View.OnClickListener{
  private HorizontalListView listView;
  PanelAdapter adapter;
  OnItemChosenListener listener;
  private ImageView closeButton;
  private ImageView folderIcon;
  private ImageView moreButton;
  private TextView folderName;
  private View gotoView;
  /**
   * Owned by the panel and shared by reference with the adapter and with currentInfo.items, so
   * clearing it empties all three.
   */
  List items;
  private TouchHelper touchHelper;
  NameParser nameParser = null;
  String currentPath = "";
  /**
   * Set to true when the popup opens. The first chosen action reports the path once more with code
   * 22, then clears this flag.
   */
  boolean logPending = false;

  FolderInfo currentInfo;


  /**
   * Close only reports and dismisses. Goto and footer hand currentInfo to the listener, report
   * with their own code, and do the one-time code-22 report. Reports come before dismiss because
   * dismiss clears items and getCount would then be 0.
   */
  private void dispatchClick(int id) {
    switch (id) {
      case R.id.close_iv:
        ReportHelper.report((byte) 2, (byte) 1, (byte) 6, 0, (byte)0, 0, getPath(), (byte)0, getCount());
        dismiss();
        break;
      case R.id.rl_goto:
        ReportHelper.reportAction((byte) 1);
        if (listener != null) {
          listener.onItemChosen(currentInfo);
        }
        ReportHelper.report((byte) 2, (byte) 1, (byte) 2, 0, (byte)0, 0, (logPending?getPath():""), (byte)0, getCount());
        if(logPending) {
          logPending = false;
          ReportHelper.report(
              (byte) 2, (byte) 1, (byte) 22, 0, (byte) 0, 0, getPath(), (byte) 0, getCount());
        }
        dismiss();
        break;
      case R.id.footer_layout_small:
        ReportHelper.reportAction((byte) 7);
        if (listener != null) {
          listener.onItemChosen(currentInfo);
        }
        ReportHelper.report((byte) 2, (byte) 1, (byte) 3, 0, (byte)0, 0, (logPending?getPath():""), (byte)0, getCount());
        if(logPending) {
          logPending = false;
          ReportHelper.report(
              (byte) 2, (byte) 1, (byte) 22, 0, (byte) 0, 0, getPath(), (byte) 0, getCount());
        }
        dismiss();
        break;
    }
  }

  /**
   * Widths follow each tile's 106dp width plus the 1dp inner margins set by PanelAdapter: 106,
   * 2×106+2 = 214, and 3×106+4 = 322. Zero items, or four or more, fall to MATCH_PARENT, and the
   * strip scrolls.
   */
  private void updateListWidth() {
    ViewGroup.LayoutParams params = listView.getLayoutParams();
    switch (adapter.getCount()) {
      case 1:
        params.width = DimenUtil.dpToPx(context,106.0F);
        break;
      case 2:
        params.width = DimenUtil.dpToPx(context,214.0F);
        break;
      case 3:
        params.width = DimenUtil.dpToPx(context,322.0F);
        break;
      default:
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        break;
    }
    listView.setLayoutParams(params);
  }

  private GestureListener createGestureListener() {
    return new PanelGestureListener(this);
  }

  public void refresh() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }



  /**
   * Touches go to the gesture detector only while the popup is visible, so a fling after dismiss
   * does nothing.
   */
  public void dispatchTouch(MotionEvent event) {
    if (isShowing()) {
      touchHelper.onTouchEvent(event);
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public void show(View anchor, List fileItems, boolean addNew) {

    // An empty or null input changes nothing, even when the popup is already open.
    if (ListUtil.isEmpty(fileItems))
      return;
    // When addNew is false, the current items are kept and only the view is refreshed, resized and
    // reopened.
    if (addNew) {
      items.clear();
      items.addAll(fileItems);
    }
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    updateListWidth();

    // remember the time of the newest item seen
    if (items.size() > 0) {
      FileItem item = (FileItem) items.get(0);
      // A null first item ends the call here, before currentInfo is built or the popup is shown.
      if (item == null) return;
      LastSeenStore.getInstance(QuickApp.getAppContext()).setLastSeen(item.time);
    }

    currentInfo = new FolderInfo();
    // path is null only when the list is empty, which can happen when addNew is false.
    // extractDisplayName then gives an empty string.
    String path = ListUtil.isEmpty(items)?null:((FileItem) items.get(0)).path;
    currentInfo.path = path;
    currentInfo.name = nameParser.parse(path);
    currentInfo.items = items;
    currentPath = extractDisplayName(path);

    // The default icon is set first, so the loader can replace it later without an old folder's
    // icon showing in between.
    folderIcon.setImageResource(R.drawable.recent_full_panel_list_item_iv_head_default);
    folderName.setText(currentInfo.name);
    FolderIconLoader.getInstance().load(folderIcon, folderName, path, currentInfo.name, new Handler());
    // Calling show again while the popup is visible only updates its content. It does not report
    // again or reset logPending.
    if (!isShowing()) {
      logPending = true;
      showAt(anchor);
      ReportHelper.report(
          (byte) 1, (byte)1, (byte)0, 0, (byte)0, 0, getPath(), (byte)0, getCount());
    }
  }

  /**
   * Returns the second component when path contains Constants.SEPARATOR. For example, A,
   * SEPARATOR, B, SEPARATOR, C gives B. An empty or null path gives an empty string, and any other
   * path is returned unchanged.
   */
  public static String extractDisplayName(String path) {
    if (TextUtils.isEmpty(path)) {
      path = "";
    } else if (path.contains(Constants.SEPARATOR)) {
      // String.split treats the separator as a regular expression.
      String[] components = path.split(Constants.SEPARATOR);
      if (components.length > 1) {
        path = components[1];
      }
    }
    return path;
  }

  public void setListener(OnItemChosenListener listener) {
    this.listener = listener;
  }

  public List getItems() {
    return items;
  }

  public RecentPanel(Context context) {
    // The popup spans the full width and wraps its content in height.
    super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    nameParser = new NameParser(getContext());
  }

  public int getCount() {
    return items == null?0:items.size();
  }

  @Override
  protected boolean isCancelable() {
    return true;
  }

  @Override
  protected void onCancel() {
    ReportHelper.report((byte) 2, (byte)1, (byte)5, 0, (byte)0, 0, getPath(), (byte)0, getCount());
    super.onCancel();

  }

  @Override
  protected View onCreateContentView() {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View contentView = inflater.inflate(R.layout.recent_auto_small_panel_layout, null);
    listView = (HorizontalListView) contentView.findViewById(R.id.horizon_listview);
    // A new empty list is created for each content view, and the adapter keeps that same
    // reference.
    items = new ArrayList();
    adapter = new PanelAdapter(getContext(), items);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new PanelItemClickListener(this));
    closeButton = (ImageView) contentView.findViewById(R.id.close_iv);
    closeButton.setImageDrawable(com.b.a.b_2.a(getContext().getResources(), R.raw.ic_menu_close, Color.parseColor("#767676")));
    closeButton.setOnClickListener(this);
    gotoView = contentView.findViewById(R.id.rl_goto);
    gotoView.setOnClickListener(this);

    folderIcon = (ImageView) contentView.findViewById(R.id.iv_folder);
    folderName = (TextView) contentView.findViewById(R.id.tv_folder);
    moreButton = (ImageView) contentView.findViewById(R.id.more_btn_iv);

    // The gesture listener reads and changes this panel's fields, so fling handling shares
    // logPending and currentInfo with the click paths.
    touchHelper = new TouchHelper(getContext(), createGestureListener(), null);

    contentView.findViewById(R.id.footer_layout_small).setOnClickListener(this);
    new AnimHelper().startAnim(moreButton, R.anim.up_arraw_ani);
    return contentView;
  }

  @Override
  protected void onHide() {
    super.onHide();
    ReportHelper.report((byte) 2, (byte)1, (byte)7, 0, (byte)0, 0, getPath(), (byte)0, getCount());
  }

  /**
   * After this, items is empty and currentInfo is null, including the list a listener received
   * through FolderInfo.items.
   */
  @Override
  public void dismiss() {
    super.dismiss();
    items.clear();
    currentInfo = null;
  }

  /**
   * Never returns null, so it can be passed straight to the reports.
   */
  public String getPath() {
    return currentPath == null?"":currentPath;
  }

  public String getFolderName() {
    return folderName.getText().toString();
  }

  @Override
  public void onClick(View v) {
    if (v != null) {
      dispatchClick(v.getId());
    }

  }
}
