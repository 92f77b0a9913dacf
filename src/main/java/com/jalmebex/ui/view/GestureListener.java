/*
 * Callbacks for touch gestures with positions in view pixels. The value onScale returns goes back
 * to the scale detector through TouchHelper.
 */
package com.jalmebex.ui.view;

/**
 * The gestures TouchHelper reports, in pixels.
 */
public interface GestureListener {
    void onDown(float xPx, float yPx);

    void onPress();

    boolean onScale(float factor, float centerX, float centerY);

    void onScroll(float dx, float dy);

    boolean onRotate(float deltaXPx, float deltaYPx, float degree);

    void onUp(float xPx, float yPx);

    void onFling(float velocityX, float velocityY);

    void onDoubleTap(float xPx, float yPx);

    void onLongPress(float xPx, float yPx);
}
