/*
 * Shows recent photos in an ExpandableListView where groups holds one List of FileItem per group
 * and each child row renders up to three of that group's items. getChildrenCount turns a group's
 * item count into a row count, and getChildView maps row r to item indexes 3r to 3r+2, tagging
 * each filled cell with a PhotoTag that carries the item and its 1-based flat position from
 * getFlatPosition. Group headers force their group open, so rows stay visible. A cell tap reports
 * the path and flat position to the OnPhotoSelectedListener, then opens a slideshow.
 */
package com.jalmebex.ui.backup.recent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.media.FileItem;
import com.jalmebex.models.media.MediaStoreAccess;
import com.jalmebex.ui.backup.util.DimenUtil;
import com.jalmebex.ui.backup.widget.PhotoItemListener;
import com.jalmebex.ui.page.BaseActivity;
import com.jalmebex.ui.page.SlideshowTask;
import com.android.viedsdhhh.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Adapter for recent photos grid in panel.
public class RecentPhotoAdapter extends BaseExpandableListAdapter implements View.OnClickListener,
        PhotoItemListener {

    /**
     * Twelve month string resource ids, with January at index 0.
     */
    private static int[] monthNames = {R.string.month_January, R.string.month_February, R.string.month_March,
            R.string.month_April, R.string.month_May, R.string.month_June, R.string.month_July, R.string.month_August,
            R.string.month_September, R.string.month_October, R.string.month_November, R.string.month_December};

    Context context;
    ArrayList groups;
    /**
     * Created with a Handler bound to the constructing thread's Looper, so the adapter must be
     * built on a thread that has one.
     */
    private ThumbLoader loader = new ThumbLoader(new Handler());

    private OnPhotoSelectedListener listener;

    // Returns grid column width for the 3-column grid.
    public static int getColumnWidth(Context context) {
        return (DimenUtil.getScreenWidth(context) - DimenUtil.dpToPx(context, 50.5f)) / 3;
    }

    /**
     * Makes a width-by-width square with the same margin on all four sides; both values are in
     * pixels, as GroupHolder converts the margin before calling.
     */
    void setImageLayout(ImageView imageView, int width, int margin) {
        if (imageView != null) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, width);
            param.topMargin = margin;
            param.bottomMargin = margin;
            param.rightMargin = margin;
            param.leftMargin = margin;
            imageView.setLayoutParams(param);
        }
    }

    /**
     * Counts items, not rows; getChildView compares item indexes against it.
     */
    private int getGroupSize(int groupPosition) {
        List<FileItem> fileItems = getGroupItems(groupPosition);
        return fileItems == null ? 0 : fileItems.size();
    }

    /**
     * childPosition here is an item index within the group, not a row. Example: group sizes 4 and
     * 5, group 1 and item 2 give 4 + 2 + 1 = 7; an empty adapter or out-of-range group returns 0.
     */
    public int getFlatPosition(int group, int childPosition) {
        if (getGroupCount() == 0 || group >= groups.size()) {
            return 0;
        }

        // Flat index of the child among all groups, counted from 1.
        int position = 0;
        for (int groupPosition = 0; groupPosition <= group - 1; groupPosition++) {
            List<FileItem> fileItems = (List<FileItem>) groups.get(groupPosition);
            position += fileItems == null ? 0 : fileItems.size();
        }
        return position + childPosition + 1;
    }

    public ArrayList getGroups() {
        return groups;
    }

    /**
     * Null when groups is null or the index is at or past the group count.
     */
    public List getGroupItems(int groupPosition) {
        if (groups != null && groupPosition < getGroupCount()) {
            return (List) groups.get(groupPosition);
        }
        return null;
    }

    /**
     * context must be a BaseActivity; the slideshow gets the whole photo list from
     * MediaStoreAccess, not only the recent items, while uri and type pick the image to show.
     */
    public void openImage(Uri uri, String type, boolean quickPic) {
        Intent intent = new Intent();
        intent.setDataAndType(uri, type);
        if (quickPic) {
            intent.putExtra("QuickPic.slide_show", true);
        }
        SlideshowTask task = (SlideshowTask) ((BaseActivity) context).createTask(SlideshowTask.class, intent);
        task.setItems(MediaStoreAccess.getInstance().getPhotoList());
        ((BaseActivity) context).startTask(task, null);
    }

    @Override
    public void onViewMoved(View view, float x, float y) {

    }

    @Override
    public void onViewClicked(View view, int action) {

    }

     public void setListener(OnPhotoSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Null for an index past the group's end, which lets a group's last row hold fewer than three
     * photos.
     */
    public FileItem getChildItem(int groupPosition, int childPosition) {
        List<FileItem> fileItems = getGroupItems(groupPosition);
        if (fileItems != null && childPosition < fileItems.size()) {
            return fileItems.get(childPosition);
        }
        return null;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Every row uses the same three-cell layout.
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Example: group 2 and row 5 give 200005; ids stay distinct while a group has fewer than
        // 100000 rows.
        return groupPosition * 100000L + childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        // Index of the row's first item: row 2 covers items 6, 7 and 8.
        int position = childPosition * 3;
        // A recycled view is reused only if it carries a GroupHolder; anything else is inflated
        // afresh.
        if (convertView != null && convertView.getTag() instanceof GroupHolder) {
            holder = (GroupHolder) convertView.getTag();
        } else {
            convertView = LinearLayout.inflate(context, R.layout.recent_photo_tips_item, null);
            holder = new GroupHolder(this, convertView);
            convertView.setTag(holder);
        }

        holder.dateView.setText("today");
        // Tags from earlier binds are reused and overwritten.
        PhotoTag photoTag1 = (PhotoTag) holder.image1.getTag();
        if (photoTag1 == null) {
            photoTag1 = new PhotoTag();
        }

        FileItem item = getChildItem(groupPosition, position);

        if (item != null) {
            photoTag1.item = item;
            photoTag1.position = getFlatPosition(groupPosition, position);
            holder.image1.setTag(photoTag1);
            holder.image1.setFileItem(item);

            if(loader != null){
                holder.image1.setLoadPhotos(loader);
                loader.display(item, holder.image1);
            }
            holder.image1.setOnClickListener(this);
        }

        // Show extra photos to the right.
        int childrenCount = getGroupSize(groupPosition);

        // Cells two and three show only when their item index is inside the group. Example: in a
        // group of 7, row 2 starts at index 6, so 7 < 7 fails and both are hidden.
        if (position + 1 < childrenCount) {
            holder.image2.setVisibility(View.VISIBLE);
            PhotoTag photoTag2 = (PhotoTag) holder.image2.getTag();
            if (photoTag2 == null) {
                photoTag2 = new PhotoTag();
            }

            FileItem item2 = getChildItem(groupPosition, position + 1);

            if (item2 != null) {
                photoTag2.item = item2;
                photoTag2.position = getFlatPosition(groupPosition, position + 1);
                holder.image2.setTag(photoTag2);
                holder.image2.setFileItem(item2);
                if(loader != null){
                    holder.image2.setLoadPhotos(loader);
                    loader.display(item2, holder.image2);
                }
                holder.image2.setOnClickListener(this);
            }
        } else {
            holder.image2.setVisibility(View.GONE);
            // Clearing the tag makes onClick ignore a hidden cell.
            holder.image2.setTag(null);
        }

        if (position + 2 < childrenCount) {
            holder.image3.setVisibility(View.VISIBLE);
            PhotoTag photoTag3 = (PhotoTag) holder.image3.getTag();
            if (photoTag3 == null) {
                photoTag3 = new PhotoTag();
            }

            FileItem item3 = getChildItem(groupPosition, position + 2);

            if (item3 != null) {
                photoTag3.item = item3;
                photoTag3.position = getFlatPosition(groupPosition, position + 2);
                holder.image3.setTag(photoTag3);
                holder.image3.setFileItem(item3);
                if(loader != null){
                    holder.image3.setLoadPhotos(loader);
                    loader.display(item3, holder.image3);
                }
                holder.image3.setOnClickListener(this);
            }
        } else {
            holder.image3.setVisibility(View.GONE);
            holder.image3.setTag(null);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        if (groups != null && groups.get(groupPosition) != null) {
            // Rounds up: 7 items give 7 / 3 = 2 plus 1 for the remainder, so 3 rows; a null group
            // gives 0.
            count = ((List) groups.get(groupPosition)).size() / 3 +
                    ((((List) groups.get(groupPosition)).size() % 3 > 0) ? 1 : 0);
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItems(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * parent must be an ExpandableListView; expanding here opens each group as its header is
     * drawn, so rows cannot stay collapsed.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        ((ExpandableListView) parent).expandGroup(groupPosition);
        View view = null;
        if (convertView != null && convertView.getTag() != null) {
            view = convertView;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.recent_group_title_layout, null);
        }

        TextView day = (TextView) view.findViewById(R.id.day);
        TextView fullLine = (TextView) view.findViewById(R.id.recent_photo_tips_full_line);
        TextView halfLine = (TextView) view.findViewById(R.id.recent_photo_tips_half_line);

        // The first group's header shows the half line and later groups the full line; an empty or
        // null group keeps whatever visibility the view already had.
        if (groups.size() > 0 &&
                groups.get(groupPosition) != null &&
                ((List) groups.get(groupPosition)).size() > 0) {
            if (groupPosition == 0) {
                fullLine.setVisibility(View.GONE);
                halfLine.setVisibility(View.VISIBLE);
            } else {
                fullLine.setVisibility(View.VISIBLE);
                halfLine.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; taps are handled by the click listener set on each image cell.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only cells tagged with a PhotoTag holding an item react, so hidden cells with cleared
        // tags do nothing; the listener is told before the slideshow opens.
        Object tag = v.getTag();
        if (tag instanceof PhotoTag) {
            PhotoTag photoTag = (PhotoTag) tag;
            if (photoTag.item != null) {
                if (listener != null) {
                    listener.onPhotoSelected(photoTag.item.getPath(), photoTag.position);
                }
                openImage(Uri.fromFile(new File(photoTag.item.getPath())), "image/*", false);
            }
        }
    }
}
