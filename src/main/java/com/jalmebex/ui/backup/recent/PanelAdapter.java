/*
 * Binds the panel's file list to fixed-size square thumbnail rows in a horizontal list. Each row's
 * looked-up views are kept in a ViewHolder stored as the row's tag, so recycled rows skip the
 * lookups. Every bind resets the row's layout and tag. It then asks one shared ThumbLoader to show
 * the file's thumbnail, either from its cache or after an async load.
 */
package com.jalmebex.ui.backup.recent;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmebex.media.FileItem;
import com.jalmebex.ui.backup.util.DimenUtil;
import com.jalmebex.ui.backup.widget.ImageViewWrap;
import com.android.viedsdhhh.R;

import java.util.List;

class PanelAdapter extends BaseAdapter {
  private List items;
  private ThumbLoader imageLoader;
  private Context context;


  public PanelAdapter(Context context, List items) {
    this.context = context;
    this.items = items;
    // Using one loader for the whole adapter means all rows share its 50-entry cache. Its handler
    // belongs to the thread that builds the adapter, so loaded bitmaps are applied on that thread.
    imageLoader = new ThumbLoader(new Handler());
  }

  /**
   * width and height are already in pixels, while the four margins are in dp and are converted
   * here. The call does nothing if either the image or the context is null.
   */
  private void applyLayout(
      ImageView image, int width, int height, int topDp, int bottomDp, int rightDp, int leftDp) {
    if (image != null && context != null) {

      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(width, height);
      params.topMargin =
          DimenUtil.dpToPx(context, topDp);
      params.bottomMargin =
          DimenUtil.dpToPx(context, bottomDp);
      params.rightMargin =
          DimenUtil.dpToPx(context,rightDp);
      params.leftMargin =
          DimenUtil.dpToPx(context,leftDp);
      image.setLayoutParams(params);
    }
  }

  @Override
  public int getCount() {
    if(items == null) return 0;
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    if(items == null)
      return null;
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A null convertView means no recycled row is available, so the row is inflated and its views
    // are looked up once and cached in the holder.
    if (convertView == null) {
      holder = new ViewHolder(this);
      convertView = LinearLayout.inflate(context, R.layout.recent_auto_small_panel_item, null);
      holder.container = convertView.findViewById(R.id.iv_preview);
      holder.image = (ImageViewWrap) convertView.findViewById(R.id.img_list_item);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    holder.image.setBackgroundColor(context.getResources().getColor(R.color.list_image_bkg_gray));
    // Each tile is 106dp square with 1dp margins. The first tile has no left margin and the last
    // has no right margin. With 3 items the margins are 0/1, 1/1 and 1/0, so the row totals
    // 3×106+4 = 322dp, which matches RecentPanel's width table.
    applyLayout(holder.image,DimenUtil.dpToPx(context, 106.0F),DimenUtil.dpToPx(context, 106.0F),1,1, position == items.size()-1?0:1, position== 0?0:1);
    // The image's tag object is reused across binds. A new one is created only on a fresh row, and
    // it is then refreshed with the current item and position.
    HorizontalItemTag tag = (HorizontalItemTag) holder.image.getTag();
    if (tag == null) {
      tag = new HorizontalItemTag();
    }
    if(items != null && items.size() > position) {
      tag.item = (FileItem) items.get(position);
      tag.position = position;
    }
    holder.container.setVisibility(View.VISIBLE);
    holder.image.setTag(tag);
    FileItem item = (FileItem) items.get(position);
    // The file item and loader are set on the view before display, which may set a cached bitmap
    // right away.
    holder.image.setFileItem(item);
    holder.image.setLoadPhotos(imageLoader);
    imageLoader.display(item, holder.image);
    return convertView;
  }
}
