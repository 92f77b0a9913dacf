/*
 * Popup sized to its content that shows an error tip below an anchor. The alignFor methods only
 * set the gravity used the next time the tip is shown fresh. If the tip is already showing, showAt
 * moves it with update instead, and the new gravity has no effect.
 */
package com.jalmebex.ui.backup.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The error tip beside a field: left-aligned under the email tip, right-aligned under the password tip.
 */
public class ErrorTipPopup extends PopupWindow {
    private int gravity = Gravity.START;

    public ErrorTipPopup(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFD32F2F));
    }

    public void setTipView(View view) {
        setContentView(view);
    }

    public void alignForEmail() {
        gravity = Gravity.START;
    }

    public void alignForPassword() {
        gravity = Gravity.END;
    }

    public void showAt(View anchor, int offset) {
        if (isShowing()) {
            // -1 for width and height leaves the popup's current size unchanged.
            update(anchor, 0, offset, -1, -1);
        } else {
            showAsDropDown(anchor, 0, offset, gravity);
        }
    }

    /**
     * Returns true when the tip was showing.
     */
    public boolean dismissTip() {
        boolean showing = isShowing();
        // dismiss is called even when the tip is not showing, so repeated calls only return false.
        dismiss();
        return showing;
    }
}
