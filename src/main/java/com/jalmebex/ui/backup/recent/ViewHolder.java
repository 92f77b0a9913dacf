/*
 * Holds a row's thumbnail view and container so that rebinding a recycled row skips the view
 * lookups.
 */
package com.jalmebex.ui.backup.recent;

import android.view.View;

import com.jalmebex.ui.backup.widget.ImageViewWrap;

public class ViewHolder {
  public ImageViewWrap image;
  public View container;

  final PanelAdapter owner;

  public ViewHolder(PanelAdapter owner) {
    this.owner = owner;
  }
}
