package com.jalmebex.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup whose content onCreateContentView makes at construction. A cancelable popup takes the back
 * key, which dismisses it, and an outside touch closes it through onCancel; touches still reach the
 * window below.
 */
public abstract class BasePopup extends PopupWindow implements PopupWindow.OnDismissListener, View.OnTouchListener {

    /**
     * Told when the popup shows and when it is dismissed.
     */
    public interface Callback {
        void onShow();

        void onDismiss();
    }

    public Context context;
    private Callback callback;
    private int mode = 0;

    public BasePopup(Context context, int width, int height) {
        super(width, height);
        this.context = context;
        setContentView(onCreateContentView());
        setOnDismissListener(this);
        if (isCancelable()) {
            setFocusable(true);
            setTouchModal(false);
            setOutsideTouchable(true);
            setTouchInterceptor(this);
        }
    }

    protected abstract View onCreateContentView();

    protected boolean isCancelable() {
        return false;
    }

    protected void onCancel() {
        dismiss();
    }

    protected void onHide() {
    }

    public Context getContext() {
        return context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Shows the popup at the bottom of the anchor's window.
     */
    public void showAt(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        if (callback != null) {
            callback.onShow();
        }
    }

    public void hide() {
        dismiss();
        onHide();
    }

    /**
     * Dismisses without telling the callback, for a host that is going away.
     */
    public void close() {
        callback = null;
        dismiss();
    }

    /**
     * Stops the content's animations.
     */
    public void pause() {
        stopAnimations(getContentView());
    }

    private void stopAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Override
    public void onDismiss() {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            onCancel();
            return true;
        }
        return false;
    }
}
