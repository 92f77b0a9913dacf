package com.jalmebex.ui.page;

/**
 * A host whose panels can be blocked, for all hosts (sBlocked) or for this one (blocked).
 */
public abstract class PrefsHost extends BaseActivity {
    public static boolean sBlocked = false;
    public boolean blocked = false;
}
