/*
 * Parses an HTML string into styled text using the legacy mode flag.
 */
package com.jalmebex.ui.backup.util;

import android.text.Html;
import android.text.Spanned;

public class TextFormatter {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
