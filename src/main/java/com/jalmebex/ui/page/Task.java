package com.jalmebex.ui.page;

import android.content.Intent;
import android.view.View;

/**
 * A page shown over its activity's screen: it has the activity, the intent it was made for and its view.
 */
public abstract class Task {
    protected BaseActivity activity;
    protected Intent intent;
    View view;

    protected abstract View onCreateView();
}
