/*
 * Dialog with no title bar whose title, content and button label are filled through setContent.
 * The cancel button only dismisses, through this class's onClick. The main button does nothing
 * until setButtonClickListener gives it a listener, and that listener alone decides whether the
 * dialog closes.
 */
package com.jalmebex.ui.backup.share.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.viedsdhhh.R;

/**
 * A title, a text and a button, with a cancel button unless setSingleButton is called.
 */
public class TipDialog extends Dialog implements View.OnClickListener {

    public TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        // The cancel button is wired here, so setSingleButton hiding it is the only way to remove
        // it.
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
    }

    public void setContent(String title, String content, String buttonText) {
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        ((TextView) findViewById(R.id.dialog_button)).setText(buttonText);
    }

    public void setSingleButton() {
        findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        findViewById(R.id.dialog_button).setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
