package com.jalmebex.ui.backup.login;

import android.text.method.LinkMovementMethod;

/**
 * Makes the policy links of the sign-up screen clickable.
 */
class PolicyLinkMovementMethod extends LinkMovementMethod {
    private static PolicyLinkMovementMethod instance;

    public static PolicyLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new PolicyLinkMovementMethod();
        }
        return instance;
    }
}
