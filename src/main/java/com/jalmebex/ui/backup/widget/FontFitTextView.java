package com.jalmebex.ui.backup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title text of the sign-up screen.
 */
public class FontFitTextView extends TextView {
    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
