/*
 * Link span for the registration policy text. It draws links without an underline in a fixed
 * resource color and opens them the way a plain URLSpan does.
 */
package com.jalmebex.ui.backup.login;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.android.viedsdhhh.R;

class URLSpanNoUnderline extends URLSpan {
    final UserRegisterActivity activity;
    public URLSpanNoUnderline(UserRegisterActivity activity, String url) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        try {
            // URLSpan throws when nothing can handle the link. The exception is caught here so the
            // click cannot crash the screen.
            super.onClick(widget);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (widget instanceof TextView) {
            activity.stripUnderlineFromLinks((TextView) widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(activity.getResources().getColor(R.color.registe_policy_url_color));
    }
}
