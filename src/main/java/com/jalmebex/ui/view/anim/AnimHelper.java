/*
 * Loads the animation resource with the view's own context and starts it on that view.
 */
package com.jalmebex.ui.view.anim;

import android.view.View;
import android.view.animation.AnimationUtils;

public class AnimHelper {
    public void startAnim(View view, int animRes) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animRes));
    }
}
