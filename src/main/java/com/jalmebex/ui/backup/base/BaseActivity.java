package com.jalmebex.ui.backup.base;

import android.app.Activity;

/**
 * Base of the account screens; each builds its views in initContentView.
 */
public abstract class BaseActivity extends Activity {
    protected abstract void initContentView();
}
