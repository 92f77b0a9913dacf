package com.jalmebex.ui.backup.share;

/**
 * Whether an invite is waiting to be shown on the sign-up screen.
 */
public class InviteState {
    private static boolean pending = false;

    public static boolean isPending() {
        return pending;
    }

    public static void setPending(boolean value) {
        pending = value;
    }
}
