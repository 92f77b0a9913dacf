/*
 * Callback the recent panel uses to hand over the chosen folder's info.
 */
package com.jalmebex.ui.backup.recent;

import com.jalmebex.models.FolderInfo;

public interface OnItemChosenListener {
  void onItemChosen(FolderInfo info);
}
