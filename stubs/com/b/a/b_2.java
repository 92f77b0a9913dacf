// Stand-in for the image helper behind the close button: decodes a raw image and tints it.
package com.b.a;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class b_2 {
    public static Drawable a(Resources resources, int rawId, int colour) {
        Drawable drawable = new BitmapDrawable(resources, BitmapFactory.decodeStream(resources.openRawResource(rawId)));
        drawable.setColorFilter(colour, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
