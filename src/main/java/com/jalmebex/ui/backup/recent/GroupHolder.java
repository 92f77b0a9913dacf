/*
 * Binds one row of the recent-photos grid: a date label and three square image cells found in the
 * inflated row view. The cells are sized from the adapter's column width with a 0.5dp margin on
 * every side.
 */
package com.jalmebex.ui.backup.recent;

import android.view.View;
import android.widget.TextView;

import com.jalmebex.ui.backup.util.DimenUtil;
import com.jalmebex.ui.backup.widget.ImageViewWrap;
import com.android.viedsdhhh.R;

public class GroupHolder {
    final RecentPhotoAdapter adapter;
    public TextView dateView;
    public ImageViewWrap image1;
    public ImageViewWrap image2;
    public ImageViewWrap image3;

    public GroupHolder(RecentPhotoAdapter adapter, View convertView) {
        this.adapter = adapter;
        dateView = (TextView) convertView.findViewById(R.id.date);
        image1 = (ImageViewWrap) convertView.findViewById(R.id.imageView);
        image2 = (ImageViewWrap) convertView.findViewById(R.id.imageView2);
        image3 = (ImageViewWrap) convertView.findViewById(R.id.imageView3);

        // Column width and margin are computed once here, when the row view is first inflated, not
        // on each rebind.
        int imageWidth = RecentPhotoAdapter.getColumnWidth(adapter.context);
        adapter.setImageLayout(image1, imageWidth, DimenUtil.dpToPx(adapter.context, 0.5f));
        adapter.setImageLayout(image2, imageWidth, DimenUtil.dpToPx(adapter.context, 0.5f));
        adapter.setImageLayout(image3, imageWidth, DimenUtil.dpToPx(adapter.context, 0.5f));
    }
}
