/*
 * Feeds a horizontal strip of FileItems: getView reuses item views through a HorizontalItemHolder
 * tag, sizes each image by how many items the strip holds, stores a HorizontalItemTag with the
 * item and position on the image, and loads its thumbnail through a shared ThumbLoader. Taps are
 * switched off and on through the selectable flag, which the toggle listener it hands out drives.
 * Two static helpers open chosen items in a slideshow task or a gallery activity.
 */
package com.jalmebex.ui.backup.recent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmebex.PicFolder.GalleryActivity;
import com.jalmebex.media.FileItem;
import com.jalmebex.models.media.PhotoRepository;
import com.jalmebex.ui.activity.ActivityStarter;
import com.jalmebex.ui.backup.util.DimenUtil;
import com.jalmebex.ui.backup.widget.ImageViewWrap;
import com.jalmebex.ui.page.BaseActivity;
import com.jalmebex.ui.page.SlideshowTask;
import com.jalmebex.ui.view.ToggleListener;
import com.android.viedsdhhh.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPhotoAdapter extends BaseAdapter {
    private Context context;
    private ThumbLoader loader;
    /**
     * Starts empty and is not reassigned here; getItems returns this list itself, so changes made
     * through it show up on the next getView.
     */
    private List items = new ArrayList();
    private boolean selectable = true;

    public HorizontalPhotoAdapter(Context context) {
        this.context = context;
        // new Handler() binds to the constructing thread's Looper, so the adapter must be built on
        // a thread that has one.
        this.loader = new ThumbLoader(new Handler());
    }

    /**
     * Sizes by total item count, not position: one item gives a 124dp square on a transparent
     * background, two give 124dp with a 17dp right margin, three give 106dp and four or more 84dp,
     * each with a 1dp right margin; from five items up the first also gets a 1dp left margin.
     * Every case but one item keeps the gray background.
     */
    private void applyItemStyle(ImageView imageView, int position) {
        if (items == null) {
            return;
        }
        // Apply layout by item count.
        imageView.setBackgroundColor(context.getResources().getColor(R.color.list_image_bkg_gray));
        switch (items.size()) {
            case 1:
                setItemLayout(imageView, DimenUtil.dpToPx(context, 124), DimenUtil.dpToPx(context, 124), 0, 0, 0, 0);
                imageView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                break;
            case 2:
                setItemLayout(imageView, DimenUtil.dpToPx(context, 124), DimenUtil.dpToPx(context, 124), 0, 0, 17, 0);
                break;
            case 3:
                setItemLayout(imageView, DimenUtil.dpToPx(context, 106), DimenUtil.dpToPx(context, 106), 0, 0, 1, 0);
                break;
            case 4:
                setItemLayout(imageView, DimenUtil.dpToPx(context, 84), DimenUtil.dpToPx(context, 84), 0, 0, 1, 0);
                break;
            default:
                // >= 5.
                setItemLayout(imageView, DimenUtil.dpToPx(context, 84), DimenUtil.dpToPx(context, 84), 0, 0, 1, 0);
                if (position == 0) {
                    setItemLayout(imageView, DimenUtil.dpToPx(context, 84), DimenUtil.dpToPx(context, 84), 0, 0, 1, 1);
                }
                break;
        }
    }

    /**
     * Width and height arrive already in pixels, while the four margins are in dp and converted
     * here; nothing happens if imageView or context is null.
     */
    private void setItemLayout(ImageView imageView, int width, int height, int topMargin,
                               int bottomMargin, int rightMargin, int leftMargin) {
        if (imageView != null && context != null) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
            param.topMargin = DimenUtil.dpToPx(context, topMargin);
            param.bottomMargin = DimenUtil.dpToPx(context, bottomMargin);
            param.rightMargin = DimenUtil.dpToPx(context, rightMargin);
            param.leftMargin = DimenUtil.dpToPx(context, leftMargin);
            imageView.setLayoutParams(param);
        }
    }

    /**
     * context must be a BaseActivity, as it is cast to create and start the task; the slideshow
     * receives fileItems converted by PhotoRepository, and the flag adds the slide-show extra.
     */
    public static void openSlideshow(Context context, List fileItems, Uri uri, String type,
                                     boolean quickPic) {
        Intent intent = new Intent();
        intent.setDataAndType(uri, type);
        if (quickPic) {
            intent.putExtra("QuickPic.slide_show", true);
        }
        SlideshowTask task = (SlideshowTask) ((BaseActivity) context).createTask(SlideshowTask.class, intent);
        task.setItems(PhotoRepository.toPhotoList(fileItems));
        ((BaseActivity) context).startTask(task, null);
    }

    /**
     * Starts GalleryActivity rather than an in-app task; FLAG_ACTIVITY_NEW_TASK allows launching
     * from a non-activity context, and the from extra marks the float panel as the source.
     */
    public static void openGallery(Context context, List fileItems, Uri uri, String type,
                                     boolean quickPic) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.setDataAndType(uri, type);
        if (quickPic) {
            intent.putExtra("QuickPic.slide_show", true);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", "float_panel");
        ActivityStarter.start(context, intent);
    }

    public List getItems() {
        return items;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * While the toggle is on, the strip ignores taps.
     */
    @Override
    public boolean isEnabled(int position) {
        // The same value applies to every position.
        return selectable;
    }

    /**
     * Each call returns a new listener bound to this adapter.
     */
    public ToggleListener createToggleListener() {
        return new ToggleAdapterListener(this);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HorizontalItemHolder holder;

        if (convertView == null) {
            holder = new HorizontalItemHolder(this);
            convertView = LinearLayout.inflate(context, R.layout.recent_photo_tips_horizontal_item, null);
            holder.photoView = (ImageViewWrap) convertView.findViewById(R.id.img_list_item);
            convertView.setTag(holder);
        } else {
            holder = (HorizontalItemHolder) convertView.getTag();
        }

        // Styling runs on every bind because a recycled view may have been sized for a different
        // item count.
        applyItemStyle(holder.photoView, position);

        // A tag from an earlier bind is reused and overwritten; a position past the list end
        // leaves its old fields in place.
        HorizontalItemTag itemTag = (HorizontalItemTag) holder.photoView.getTag();
        if (itemTag == null) {
            itemTag = new HorizontalItemTag();
        }

        if (items != null && items.size() > position) {
            itemTag.item = (FileItem) items.get(position);
            itemTag.position = position;
        }

        holder.photoView.setTag(itemTag);

        FileItem item = (FileItem) items.get(position);

        holder.photoView.setFileItem(item);
        holder.photoView.setLoadPhotos(loader);
        // Load the thumbnail for this item.
        loader.display(item, holder.photoView);

        return convertView;
    }
}
