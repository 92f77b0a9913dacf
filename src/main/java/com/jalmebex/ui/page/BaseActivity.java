/*
 * Activity that shows one page at a time as a Task. createTask builds a Task with its no-argument
 * constructor and gives it this activity and the intent. startTask closes any current page, asks
 * the task for its view and adds that view full-size over the content area. Back removes that view
 * first and falls back to the default behaviour only when no page is showing. unbindPanel and
 * restorePanel hide and show the action bar.
 */
package com.jalmebex.ui.page;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * An activity that shows pages (Tasks) over its screen; back closes the page on top.
 */
public abstract class BaseActivity extends Activity {
    private Task currentTask;

    public Task createTask(Class taskClass, Intent intent) {
        try {
            // A missing or inaccessible no-argument constructor, or any other reflection failure,
            // becomes an IllegalArgumentException that names the class.
            Task task = (Task) taskClass.getDeclaredConstructor().newInstance();
            task.activity = this;
            task.intent = intent;
            return task;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(taskClass.getName(), e);
        }
    }

    public void startTask(Task task, Bundle options) {
        // Only one page is kept, so the previous page's view is removed before the new one is
        // added.
        closeTask();
        task.view = task.onCreateView();
        ((ViewGroup) findViewById(android.R.id.content)).addView(task.view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentTask = task;
    }

    /**
     * Closes the page on top; false when none shows.
     */
    protected boolean closeTask() {
        if (currentTask == null) {
            return false;
        }
        ((ViewGroup) findViewById(android.R.id.content)).removeView(currentTask.view);
        // Closing only removes the view and clears the reference; the task itself gets no call.
        currentTask = null;
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!closeTask()) {
            super.onBackPressed();
        }
    }

    /**
     * Hides the action bar while a panel takes the screen.
     */
    public void unbindPanel() {
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.hide();
        }
    }

    public void restorePanel() {
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.show();
        }
    }
}
