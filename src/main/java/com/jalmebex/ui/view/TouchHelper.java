/*
 * Feeds each MotionEvent to a ScaleGestureDetector and to a GestureDetector, both of which call
 * back into this object. It forwards their results to GestureListener as plain coordinates,
 * factors and velocities. The detectors post their timed callbacks, such as long press, on the
 * handler passed to the constructor.
 */
package com.jalmebex.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns touches into GestureListener calls through android's gesture detectors.
 */
public class TouchHelper extends GestureDetector.SimpleOnGestureListener
        implements ScaleGestureDetector.OnScaleGestureListener {
    private final GestureListener listener;
    private final GestureDetector detector;
    private final ScaleGestureDetector scaleDetector;

    public TouchHelper(Context context, GestureListener listener, Handler handler) {
        this.listener = listener;
        detector = new GestureDetector(context, this, handler);
        scaleDetector = new ScaleGestureDetector(context, this, handler);
    }

    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        boolean handled = detector.onTouchEvent(event);
        // onUp is sent for every lift, after whatever the detectors reported for it, such as a
        // fling.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            listener.onUp(event.getX(), event.getY());
        }
        return handled;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        listener.onDown(e.getX(), e.getY());
        // Returning true here makes onTouchEvent return true for the down, so a view that returns
        // that value keeps receiving the gesture.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        listener.onPress();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX and distanceY are the previous position minus the current one, so a finger
        // moving left gives a positive dx.
        listener.onScroll(distanceX, distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        listener.onFling(velocityX, velocityY);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTap(e.getX(), e.getY());
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        listener.onLongPress(e.getX(), e.getY());
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // A false return leaves the detector accumulating the factor into the next call.
        return listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
