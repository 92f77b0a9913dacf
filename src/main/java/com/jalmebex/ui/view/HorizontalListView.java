/*
 * Horizontal strip of adapter views. rebuild makes or reuses one child per item, and onMeasure and
 * onLayout place the children edge to edge from the left. onTouchEvent scrolls the content by
 * finger drag within the laid-out width, or turns a lift that stayed within the touch slop into an
 * item click. Any data change reported by the adapter triggers a rebuild, which also scrolls back
 * to the start.
 */
package com.jalmebex.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's items out left to right and scrolls them with a finger. A tap on an enabled
 * item calls the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private View.OnTouchListener gestureListener;
    /**
     * Registered only on the current adapter; setAdapter moves it, so an old adapter no longer
     * triggers rebuilds.
     */
    private final DataSetObserver observer = new ChangeObserver();
    private final int touchSlop;
    private float downX;
    private float lastX;
    /**
     * Set once the finger has moved further than touchSlop from downX and cleared on each down, so
     * a lift after a drag is not a tap.
     */
    private boolean dragging;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Also hands this view's touches to listener.
     */
    public void setOnAnimateOnGestureListener(View.OnTouchListener listener) {
        gestureListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        rebuild();
    }

    /**
     * Makes a child for each item, reusing the children already there.
     */
    void rebuild() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child already at position i is offered to getView for reuse; a different
            // returned view replaces it at the same index.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = adapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                addViewInLayout(child, i, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT), true);
            }
        }
        // Drops children left over when the count shrank: 5 children and 3 items removes the last
        // 2.
        if (getChildCount() > count) {
            removeViewsInLayout(count, getChildCount() - count);
        }
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified width lets each child take its natural width; its height is capped at
            // the parent's size unless that size is unspecified.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit at the top, edge to edge: widths 100 and 80 give spans 0–100 and
            // 100–180.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private int maxScroll() {
        // Content 500 px wide in a 320 px view allows scrollX up to 180; narrower content gives 0.
        int width = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
        return Math.max(0, width - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureListener != null) {
            // Sees every event first; its result does not change how this view handles the event.
            gestureListener.onTouch(this, event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.abs(event.getX() - downX) > touchSlop;
                if (dragging) {
                    // Moving the finger 10 px left raises scrollX by 10, clamped to 0..maxScroll.
                    int target = (int) (getScrollX() + lastX - event.getX());
                    scrollTo(Math.max(0, Math.min(maxScroll(), target)), 0);
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Adding scrollX turns the view x into a content x that can be compared with
                    // the children's layout positions.
                    tap(event.getX() + getScrollX());
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps the move and up events coming after the down.
        return true;
    }

    private void tap(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children do not overlap, so a disabled item under the finger means no click at all.
            if (x >= child.getLeft() && x < child.getRight() && adapter.isEnabled(i)) {
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    class ChangeObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    }
}
