/*
 * Passes each touch it receives to a GestureDetector that reports to the given listener, and
 * returns whether the detector used the event. The detector needs a Looper on the thread that
 * builds it.
 */
package com.jalmebex.ui.view.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds a view's touches to android's GestureDetector.
 */
public class GestureDetectorHelper implements View.OnTouchListener {
    private final GestureDetector detector;

    public GestureDetectorHelper(Context context, View view, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
