/*
 * Handles a tap on a thumbnail in the recent panel. It opens the whole list in a gallery at the
 * tapped file and reports the tap. The panel stays open.
 */
package com.jalmebex.ui.backup.recent;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.jalmebex.media.FileItem;
import com.cmcm.quickpic.report.ReportHelper;

import java.io.File;

class PanelItemClickListener implements AdapterView.OnItemClickListener {
  final RecentPanel panel;

  PanelItemClickListener(RecentPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onItemClick(
      AdapterView<?> parent, View view, int position, long id) {
    // Guards against a missing adapter or list and against a position beyond the list, for example
    // after dismiss has cleared it.
    if(panel.adapter != null && panel.items != null
        && panel.items.size() > position) {
      FileItem item = (FileItem) panel.items.get(position);
      Uri uri = Uri.fromFile(new File(item.getPath()));
      HorizontalPhotoAdapter.openGallery(panel.context, panel.items, uri, "image/*",
          false);
      // The position is reported 1-based, so the first thumbnail is sent as 1.
      ReportHelper.report((byte) 2, (byte)1, (byte)1, 0, (byte)0, position + 1, panel.currentPath, (byte)0, panel.getCount());
      if(panel.logPending) {
        panel.logPending = false;
        ReportHelper.report((byte) 2, (byte)1, (byte)22, 0, (byte)0, position + 1, panel.currentPath, (byte)0, panel.getCount());
      }
    }
  }
}
