/*
 * Static checks on sign-up input; both return false on null. The email check matches the
 * platform's EMAIL_ADDRESS pattern against the whole string.
 */
package com.jalmebex.ui.backup.util;

import android.util.Patterns;

public class InputValidator {
    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 6 to 20 characters, no spaces.
     */
    public static boolean isValidPassword(String password) {
        // The regex rejects any whitespace, so tabs and newlines fail as well as spaces.
        return password != null && password.length() >= 6 && password.length() <= 20
                && !password.matches(".*\\s.*");
    }
}
