/*
 * Builds the sign-in screen. initContentView wires the title and sign-in button to onClick, adds
 * watchers and focus listeners to both fields, and caps the password at 20 characters. One
 * ErrorTipPopup, made on first need, serves both tips. tipState records which tip is up, so each
 * listener clears only its own, and preDrawListener holds the one listener placing it. onClick
 * checks the email before the password and shows only the first error in errorMessageView.
 */
package com.jalmebex.ui.backup.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmebex.PicFolder.QuickApp;
import com.jalmebex.ui.backup.base.BaseActivity;
import com.jalmebex.ui.backup.util.DimenUtil;
import com.jalmebex.ui.backup.util.InputValidator;
import com.jalmebex.ui.backup.widget.ErrorTipPopup;
import com.android.viedsdhhh.R;

/**
 * Sign-in screen. Bad input is named in errorMessageView; valid input signs in through
 * LoginController, which reports the outcome and closes this screen on success.
 */
public class UserLoginActivity extends BaseActivity implements View.OnClickListener {

    EditText emailInput;
    EditText passwordInput;
    View passwordErrorTip;
    TextView errorMessageView;
    ErrorTipPopup tipPopup = null;
    private TextView tipText = null;
    ViewTreeObserver.OnPreDrawListener preDrawListener = null;
    /**
     * Read by LoginPasswordLengthFilter, which hides the tip on fitting input only in state 2.
     */
    int tipState = 0; // 0: no tip, 1: email tip, 2: password tip

    /**
     * Stores from in LoginConfig, then starts the screen for a result.
     */
    public static void start(Activity activity, int requestCode, int from) {
        // from goes to preferences, not the intent, so it stays until something resets it.
        // LoginConfig reads through the application context, so QuickApp must exist.
        LoginConfig.getInstance(QuickApp.getInstance()).setFrom(from);
        activity.startActivityForResult(new Intent(activity, UserLoginActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which initContentView calls;
        // otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initContentView();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_user_login);
        findViewById(R.id.photo_trim_title_text).setOnClickListener(this);
        findViewById(R.id.btn_sign_in).setOnClickListener(this);
        emailInput = (EditText) findViewById(R.id.et_email);
        passwordInput = (EditText) findViewById(R.id.et_password);
        passwordErrorTip = findViewById(R.id.password_error_tip);
        errorMessageView = (TextView) findViewById(R.id.tv_error_message);

        LoginTextWatcher watcher = new LoginTextWatcher(this);
        emailInput.addTextChangedListener(watcher);
        passwordInput.addTextChangedListener(watcher);
        emailInput.setOnFocusChangeListener(new EmailFocusListener(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        // Replaces any filters set in the layout. The filter cuts at 20 characters and shows the
        // length tip when it cuts.
        passwordInput.setFilters(new InputFilter[]{new LoginPasswordLengthFilter(this, 20)});
    }

    /**
     * The popup shows on the next pre-draw, through the PreDrawScrollListener kept in preDrawListener.
     */
    void showErrorTip(View anchor, int contentTextId, boolean email) {
        // The popup and its white TextView are made once and kept; later calls only change the
        // text and alignment.
        if (tipPopup == null) {
            tipPopup = new ErrorTipPopup(this);
            tipText = new TextView(this);
            tipText.setTextColor(0xFFFFFFFF);
            tipPopup.setTipView(tipText);
        }
        tipText.setText(contentTextId);
        if (email) {
            tipPopup.alignForEmail();
            tipState = 1;
        } else {
            // Only the password tip makes passwordErrorTip visible; an email tip leaves its
            // visibility unchanged.
            passwordErrorTip.setVisibility(View.VISIBLE);
            tipPopup.alignForPassword();
            tipState = 2;
        }
        // Drops the listener of any earlier tip first, so at most one is registered. The 40 dp
        // offset is converted to pixels for the screen density.
        removePreDrawListener();
        preDrawListener = new PreDrawScrollListener(this, anchor, DimenUtil.dpToPx(this, 40.0F));
        // The listener goes on passwordErrorTip's tree whichever tip is shown. Invalidating the
        // anchor requests a draw so the pre-draw callback runs.
        passwordErrorTip.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        anchor.invalidate();
    }

    private void removePreDrawListener() {
        if (preDrawListener != null) {
            passwordErrorTip.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }

    boolean dismissErrorTip() {
        // State and listener are reset even when no popup was ever made. The result is true only
        // if a popup exists and dismissTip returns true.
        tipState = 0;
        removePreDrawListener();
        passwordErrorTip.setVisibility(View.INVISIBLE);
        return tipPopup != null && tipPopup.dismissTip();
    }

    @Override
    public void onClick(View v) {
        // The title text acts as back. It finishes without setting a result, which the caller
        // receives as canceled.
        if (v.getId() == R.id.photo_trim_title_text) {
            finish();
            return;
        }
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        // The checks run in order and stop at the first failure, so a bad email hides any password
        // error. Only input that passes both reaches LoginController.
        if (!InputValidator.isValidEmail(email)) {
            showError(R.string.photostrim_tag_user_error_email_format_incorrect);
        } else if (!InputValidator.isValidPassword(password)) {
            showError(R.string.photostrim_tag_user_error_password_format_incorrect);
        } else {
            LoginController.login(this, email, password);
        }
    }

    private void showError(int textId) {
        errorMessageView.setText(textId);
        errorMessageView.setVisibility(View.VISIBLE);
    }
}
