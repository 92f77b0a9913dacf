/*
 * Wraps a title-less Dialog built from a layout and offers setters for its texts, text sizes and
 * button labels, each of which looks its view up by id on every call. The instance is the click
 * listener for both buttons. onClick dismisses first and then, if a callback is set, calls its
 * positive or negative method with the layout's root view, so the callback can still read fields
 * in it after the dialog has closed.
 */
package com.jalmebex.ui.backup.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.viedsdhhh.R;

/**
 * A title, a text, an optional custom text and two buttons; a button click tells the callback and
 * closes the dialog.
 */
public class ConfirmDialog implements View.OnClickListener {
    private final Dialog dialog;
    private final View root;
    private ConfirmDialogCallback callback;

    public ConfirmDialog(Activity activity) {
        dialog = new Dialog(activity);
        // requestWindowFeature must be called before setContentView, so the layout is set only
        // after it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        // root is kept so that both callbacks receive it.
        root = dialog.findViewById(R.id.confirm_root);
        dialog.findViewById(R.id.confirm_negative).setOnClickListener(this);
        dialog.findViewById(R.id.confirm_positive).setOnClickListener(this);
    }

    private TextView text(int id) {
        return (TextView) dialog.findViewById(id);
    }

    public void setTitleText(String title) {
        text(R.id.confirm_title).setText(title);
    }

    /**
     * size is in scaled pixels (sp), the unit TextView.setTextSize(float) takes.
     */
    public void setTitleTextSize(float size) {
        text(R.id.confirm_title).setTextSize(size);
    }

    public void setContentText(String content) {
        text(R.id.confirm_content).setText(content);
    }

    public void setContentTextSize(float size) {
        text(R.id.confirm_content).setTextSize(size);
    }

    public void setCustomContent(CharSequence content) {
        text(R.id.confirm_custom_content).setText(content);
    }

    public void setCustomContentVisibility(int visibility) {
        text(R.id.confirm_custom_content).setVisibility(visibility);
    }

    public void setNegativeText(String label) {
        text(R.id.confirm_negative).setText(label);
    }

    public void setPositiveText(String label) {
        text(R.id.confirm_positive).setText(label);
    }

    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    public void setKeyListener(DialogInterface.OnKeyListener listener) {
        dialog.setOnKeyListener(listener);
    }

    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Without a callback, a click only closes the dialog.
        if (callback == null) {
            return;
        }
        // Only the two wired buttons reach this point, so any id other than the positive button's
        // is the negative button.
        if (v.getId() == R.id.confirm_positive) {
            callback.onPositiveClick(root);
        } else {
            callback.onNegativeClick(root);
        }
    }
}
