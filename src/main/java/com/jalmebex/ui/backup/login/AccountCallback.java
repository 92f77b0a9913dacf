package com.jalmebex.ui.backup.login;

/**
 * Told when an account call starts and what it returned.
 */
interface AccountCallback {
    void onStart();

    void onResult(int statusCode, String reserved, int reserved2);
}
