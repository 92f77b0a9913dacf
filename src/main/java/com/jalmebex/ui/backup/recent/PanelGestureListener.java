/*
 * Turns gestures on the open recent panel into actions. Only a fling does anything. Every other
 * callback ignores its input, and the two boolean ones return false.
 */
package com.jalmebex.ui.backup.recent;

import com.jalmebex.ui.view.GestureListener;
import com.cmcm.quickpic.report.ReportHelper;

class PanelGestureListener implements GestureListener {
  final RecentPanel panel;

  PanelGestureListener(RecentPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onDown(float xPx, float yPx) {

  }

  @Override
  public void onPress() {
    // Do nothing.
  }

  @Override
  public boolean onScale(float factor, float centerX, float centerY) {
    // Do nothing.
    return false;
  }

  @Override
  public void onScroll(float dx, float dy) {
    // Do nothing.
  }

  @Override
  public boolean onRotate(float deltaXPx, float deltaYPx, float degree) {
    return false;
  }

  @Override
  public void onUp(float xPx, float yPx) {
  }

  @Override
  public void onFling(float velocityX, float velocityY) {
    // A fling is vertical when its vertical speed is greater. For example, vx=200 and vy=-900
    // counts, while vx=900 and vy=200 does nothing, leaving horizontal motion to the list.
    if(Math.abs(velocityX) < Math.abs(velocityY)) {
      ReportHelper.reportAction((byte) 2); // vertical fling

      if (panel.listener != null) {
        // currentInfo.items is the same list that dismiss clears below, so a listener must use or
        // copy it before returning.
        panel.listener.onItemChosen(panel.currentInfo);
      }
      // The path is reported only on the first interaction after showing; otherwise an empty
      // string is sent. Reports run before dismiss because dismiss clears items, which would make
      // getCount 0.
      ReportHelper.report((byte) 2, (byte)1, (byte)4, 0, (byte)0, 0, (panel.logPending?panel.getPath():""), (byte)0, panel.getCount());
      // logPending lets the extra code-22 report fire at most once per showing.
      if(panel.logPending) {
        panel.logPending = false;
        ReportHelper.report((byte) 2, (byte)1, (byte)22, 0, (byte)0, 0, panel.getPath(), (byte)0, panel.getCount());
      }
      panel.dismiss();
    }
  }

  @Override
  public void onDoubleTap(float xPx, float yPx) {

  }

  @Override
  public void onLongPress(float xPx, float yPx) {
    // Do nothing.
  }
}
