/*
 * Sign-up screen that reads its launch extras, builds the email and password form, and takes the
 * user through validation, a confirmation dialog and an asynchronous register request. A sign-up
 * click runs validateInput and then showConfirmDialog. The dialog's positive button calls
 * startSignUp, which waits for the cloud engine if needed before doRegister starts a thread.
 * Results return through RegisterCallback and RegisterResultRunnable on the main-looper handler.
 * Field error tips share one popup and the tipState flag, and the entry point stored in
 * LoginConfig picks the guide text and the navigation after success.
 */
package com.jalmebex.ui.backup.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.PicFolder.QuickApp;
import com.jalmebex.cmbackup.ui.activity.PhotoCloudTimeLineActivity;
import com.jalmebex.ui.backup.autobackup.PhotoTrimSettingActivity;
import com.jalmebex.ui.backup.base.BaseActivity;
import com.jalmebex.ui.backup.dialog.DialogHelper;
import com.jalmebex.ui.backup.share.ui.dialog.TipDialog;
import com.jalmebex.ui.backup.util.BackgroundUtil;
import com.jalmebex.ui.backup.util.DimenUtil;
import com.jalmebex.ui.backup.util.InputValidator;
import com.jalmebex.ui.backup.util.NetworkUtil;
import com.jalmebex.ui.backup.util.TextFormatter;
import com.jalmebex.ui.backup.util.ToastUtil;
import com.jalmebex.ui.backup.widget.ConfirmDialog;
import com.jalmebex.ui.backup.widget.EmailAutoCompleteTextView;
import com.jalmebex.ui.backup.widget.ErrorTipPopup;
import com.jalmebex.ui.backup.widget.FontFitTextView;
import com.cmcm.cloud.engine.core.CloudEngine;
import com.cmcm.cloud.engine.core.init.EngineInitializer;
import com.android.viedsdhhh.R;

/**
 * Also acts as the click listener for the title, sign-in and sign-up views, dispatched by view id
 * in onClick.
 */
public class UserRegisterActivity extends BaseActivity implements View.OnClickListener {

    // ------------------------------
    private final int modeNone = 0;
    private final int modeLoading = 1;
    private final int modeFinished = 2;

    private Button signUpButton;

    EmailAutoCompleteTextView emailInput;
    EditText passwordInput;
    private TextView policyTips; // 免责声明

    /**
     * Created in bindViews. startSignUp shows it, and RegisterResultRunnable or the back key
     * dismisses it.
     */
    DialogHelper loadingDialog = null;

    /**
     * Created on the first showErrorTip call and reused afterwards, with tipText as its content
     * view.
     */
    private ErrorTipPopup tipPopup = null;
    private TextView tipText = null;

    private View emailErrorTip = null;
    View passwordErrorTip = null;
    int tipState = 0; // 0:无提醒，1email为错误提醒，2:password错误提醒

    /**
     * Filled into the email field by bindViews when it is non-empty.
     */
    private String presetEmail = null;
    /**
     * Snapshot of the form, taken on each sign-up click before validation.
     */
    private String registerEmail = null;
    private String pendingToken = null;
    private String registerPassword = null;
    private Intent launchIntent = null;
    /**
     * Request code from the launch intent. It is forwarded when the login screen is opened.
     */
    private int requestCode = 0;
    //属性是否需要隐藏“SIGN IN”按钮
    private boolean needShowLogin = true;
    /** The register result and the invite dialog are posted here, on the main thread. */
    final Handler handler = new Handler(Looper.getMainLooper());
    //------------------------------
    private void showInviteCodeDialog(final int mess) {
        // Builds a single-button invite dialog with the given message and posts its showing to the
        // handler, which hides the keyboard right before the dialog opens.
        hideKeyboard();
        final TipDialog dialog = new TipDialog(this);
        dialog.setContent(getString(R.string.regedit_invide_code_dialog_title),
                getString(mess),
                getString(R.string.photostrim_tag_dialog_btn_got_it));
        dialog.setSingleButton();
        dialog.setButtonClickListener(new DialogDismissListener(this, dialog));
        handler.post(new ShowDialogRunnable(this, dialog));
    }

    /**
     * Maps a register status to feedback. 0 gives a success toast. -12001 opens the
     * already-registered dialog with the email and the reserved value. The other three listed
     * codes give a failure toast, and any other code, e.g. -1, gives the network-error toast.
     */
    void handleRegisterResult(int statusCode, String email, String reserved) {
        switch (statusCode) {
            case 0:
                ToastUtil.show(this, getString(R.string.login_register_success));
                break;
            case -12001:
                showAlreadyRegisteredDialog(email, reserved);
                break;
            case -12002:
            case -12003:
            case -12004:
                ToastUtil.show(this, getString(R.string.login_regist_failed));
                break;
            default:
                ToastUtil.show(this, getString(R.string.login_net_work_error));
                break;
        }
    }

    /**
     * Stores the entry point in the LoginConfig singleton before launching, because bindViews and
     * onRegisterSuccess read it from there. The request code travels both as an extra and as the
     * result code. A null caller does nothing.
     */
    public static void start(Activity context, int requestCode, int from) {
        if (context != null) {
            Intent intent = new Intent(context, UserRegisterActivity.class);
            intent.putExtra("extra_key_login_request_code", requestCode);
            LoginConfig.getInstance(QuickApp.getInstance()).setFrom(from);
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Accepts any Context, but only an Activity can start this screen. Any other kind throws
     * ClassCastException, which is caught, and nothing opens.
     */
    public static void start(Context context, int requestCode, int from) {
        try {
            Activity activity = (Activity) context;
            start(activity, requestCode, from);
        } catch (Exception e) {
        }
    }

    /**
     * Focus is requested first because showSoftInput acts on the focused view. A null view is
     * ignored.
     */
    private void focusAndShowKeyboard(View view) {
        if (view == null) return;
        view.requestFocus();
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * Requires bindViews to have run, since both error markers are used. The email flag chooses
     * which marker is visible, the popup alignment and the tipState value (1 for email, 2 for
     * password). The tip is then shown at the anchor with a margin of 40dp converted to pixels.
     */
    void showErrorTip(View anchor, int contentTextId, boolean email) {
        // The popup and its white text view are built once and reused for every later tip.
        if (tipPopup == null) {
            tipPopup = new ErrorTipPopup(this);
            tipText = new TextView(this);
            tipText.setTextColor(Color.WHITE);
            tipPopup.setTipView(tipText);
        }

        tipText.setText(contentTextId);

        final int margin = DimenUtil.dpToPx(this, 40.0F);
        if (email) {
            emailErrorTip.setVisibility(View.VISIBLE);
            passwordErrorTip.setVisibility(View.INVISIBLE);
            tipPopup.alignForEmail();
            tipState = 1;
        } else {
            emailErrorTip.setVisibility(View.INVISIBLE);
            passwordErrorTip.setVisibility(View.VISIBLE);
            tipPopup.alignForPassword();
            tipState = 2;
        }

        tipPopup.showAt(anchor, margin);
    }

    /**
     * Replaces every URLSpan in the view's text with a URLSpanNoUnderline over the same range,
     * then sets the rebuilt text back. Text without links is set back unchanged, and a null view
     * is ignored.
     */
    void stripUnderlineFromLinks(TextView textView) {
        if (textView == null) {
            return;
        }

        SpannableString spannable = new SpannableString(textView.getText());
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            // The old span is removed before the new one is set, so the range never carries two
            // link spans.
            spannable.removeSpan(span);
            span = new URLSpanNoUnderline(this, span.getURL());
            spannable.setSpan(span, start, end, 0);
        }
        textView.setText(spannable);
    }

    /**
     * Only marks a non-empty address that fails the format check. A valid or empty address changes
     * nothing, so an earlier error background stays until something resets it.
     */
    void validateEmail(String email) {
        if (email != null && email.length() != 0) {
            if (!InputValidator.isValidEmail(email)) {
                BackgroundUtil.setBackground(emailInput, R.drawable.photostrim_tag_user_register_edit_text_bg_error);
                showErrorTip(emailErrorTip, R.string.photostrim_tag_user_error_email_format_incorrect, true);
            }
        }
    }

    /**
     * Confirm dialog titled with the email, with the custom content area cleared and hidden. Both
     * buttons go to RegisteredDialogListener along with the email and password value.
     */
    private void showAlreadyRegisteredDialog(String email, String password) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitleText(email);
        confirmDialog.setContentText(getString(R.string.cm_register_email_has_registered));
        confirmDialog.setCustomContent(null);
        confirmDialog.setCustomContentVisibility(View.GONE);
        confirmDialog.setNegativeText(getString(R.string.photostrim_tag_logout_dialog_btn_cancel));
        confirmDialog.setPositiveText(getString(R.string.btn_yse));
        confirmDialog.setCallback(new RegisteredDialogListener(this, email, password));
        confirmDialog.showDialog();
    }

    /**
     * Wraps the account in a RegisterCallback so the result comes back on the main thread through
     * RegisterResultRunnable, tagged with this email.
     */
    final void registerAccount(String account, String password) {
        RegisterCallback callback = new RegisterCallback(this, account);
        LoginController.register(account, password, callback);
    }

    // ================UTILITY METHODS START===========================================

    private void prepareInput() {
        // A pending invite shows the invite dialog. Otherwise the soft keyboard is toggled with
        // HIDE_NOT_ALWAYS.
        if (com.jalmebex.ui.backup.share.InviteState.isPending()) {
            showInviteCodeDialog(R.string.regedit_invide_code_dialog_content);
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Works independently of prepareInput. With a pending invite and entry point 6, two invite
     * dialogs are posted.
     */
    private void showPhotoGridInvite() {
        int from = LoginConfig.getInstance(QuickApp.getInstance()).getFrom();
        if (from == 6) {
            showInviteCodeDialog(R.string.regedit_invide_code_dialog_content_photo_grid);
        }
    }

    private void initFromIntent() {
        readIntentExtras();
    }

    /**
     * Missing extras fall back to showing the sign-in button and to request code 0. bindViews
     * later reads needShowLogin.
     */
    private void readIntentExtras() {
        launchIntent = getIntent();
        if (launchIntent != null) {
            needShowLogin = launchIntent.getBooleanExtra("is_need_to_show_login",true);
            requestCode = launchIntent.getIntExtra("extra_key_login_request_code", 0);
        }
    }

    // 实例化Layout
    private void bindViews() {
        final FontFitTextView signupTitle = (FontFitTextView) findViewById(R.id.photo_trim_title_text);
        signupTitle.setText(R.string.photostrim_tag_activity_title_register_sign_up);
        signupTitle.setOnClickListener(this);
        final TextView signInButton = (TextView) findViewById(R.id.photo_trim_title_button);
        signInButton.setVisibility(this.needShowLogin?View.VISIBLE:View.GONE);
        signInButton.setText(getString(R.string.photostrim_tag_activity_title_register_sign_in));
        signInButton.setOnClickListener(this);

        emailInput = (EmailAutoCompleteTextView) findViewById(R.id.et_email);
        emailInput.setOnClickListener(this);

        passwordInput = (EditText) findViewById(R.id.et_password);
        passwordInput.setOnClickListener(this);
        passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
        // The visible-password variation keeps the typed password readable instead of masked.
        passwordInput.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                | EditorInfo.TYPE_CLASS_TEXT);

        signUpButton = (Button) findViewById(R.id.btn_sign_up);
        signUpButton.setOnClickListener(this);

        emailErrorTip = findViewById(R.id.email_error_tip);
        passwordErrorTip = findViewById(R.id.password_error_tip);

        loadingDialog = new DialogHelper(this);

        // Replaces any filters from the layout with a single PasswordLengthFilter built with 20.
        passwordInput.setFilters(new InputFilter[]{new PasswordLengthFilter(this, 20)});
        // Set after setInputType, because a password input type switches the view to a monospace
        // face.
        passwordInput.setTypeface(Typeface.SANS_SERIF);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        policyTips = (TextView) findViewById(R.id.tv_policy_tips);
        policyTips.setText(TextFormatter.fromHtml(getString(R.string.photostrim_tag_user_register_policy_tips)));
        // Link spans are swapped for URLSpanNoUnderline before the movement method is set, so taps
        // reach the custom spans.
        stripUnderlineFromLinks(policyTips);

        policyTips.setMovementMethod(PolicyLinkMovementMethod.getInstance());

        if (!TextUtils.isEmpty(presetEmail)) {
            emailInput.setText(presetEmail);
        }
        // Checks the field rather than presetEmail, so any text already in it moves focus to the
        // password box.
        if (!TextUtils.isEmpty(emailInput.getText())) {
            passwordInput.requestFocus();
        }

        // The focus listeners are attached after the initial focus request above, so that request
        // does not trigger them.
        setFocusListeners();

        LinearLayout layout_reg_guide = (LinearLayout) findViewById(R.id.tv_register_guide_container_layout);
        ImageView reg_guide_icon = (ImageView) findViewById(R.id.register_guide_icon);
        TextView reg_guide = (TextView) findViewById(R.id.tv_register_guide);
        // Built whether or not it is used. Only entry points other than 5 and 7 show it.
        Spanned span = TextFormatter.fromHtml(getString(R.string.login_register_get_1000g_tips, "1,000GB"));
        layout_reg_guide.setVisibility(View.VISIBLE);
        int from = LoginConfig.getInstance(QuickApp.getInstance()).getFrom();
        // Entry points 5 and 7 get the gallery backup icon and text. Every other value gets the
        // gift icon and the formatted tip.
        if (from == 5 || from == 7) {
            reg_guide_icon.setImageResource(R.drawable.cm_account_regist_phonenumber_profile_card_main_gallery_backup);
            reg_guide.setText(R.string.login_register_main_gallery_backup_tips);

        } else {
            reg_guide_icon.setImageResource(R.drawable.cm_account_regist_phonenumber_profile_card_gift_exchange);
            reg_guide.setText(span);
        }
    }

    /**
     * Returns true only when an input method service and a focused view exist and the hide request
     * succeeded. onTouchEvent uses this to report whether the touch was handled.
     */
    final boolean hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return false;
        }
        View view = getCurrentFocus();
        return view != null && imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // =========================事件响应===============================

    private void openLogin() {
        // Passes on this screen's request code and the stored entry point. The result comes back
        // to onActivityResult here.
        UserLoginActivity.start(this, requestCode, LoginConfig.getInstance(QuickApp.getInstance()).getFrom());
    }

    /**
     * Checks the form in order and stops at the first failure: empty email, bad email format, bad
     * password, then no network. Both fields are reset to the normal background first, so only the
     * failing field is marked. For example, an empty email with a bad password marks just the
     * email. Returns true only when every check passes.
     */
    @SuppressLint("NewApi")
    final boolean validateInput() {
        hideKeyboard();
        if (pendingToken == null) {
            pendingToken = "";
        }
        BackgroundUtil.setBackground(emailInput, R.drawable.photostrim_tag_user_register_edit_text_bg);
        BackgroundUtil.setBackground(passwordInput, R.drawable.photostrim_tag_user_register_edit_text_bg);
        String email = emailInput == null ? "" : emailInput.getText().toString();
        String password = passwordInput == null ? "" : passwordInput.getText().toString();

        if (TextUtils.isEmpty(email)) {
            BackgroundUtil.setBackground(emailInput, R.drawable.photostrim_tag_user_register_edit_text_bg_error);
            emailInput.requestFocus();
            ToastUtil.show(this, getString(R.string.photostrim_tag_user_error_enter_your_email));
        } else if (!InputValidator.isValidEmail(email)) {
            BackgroundUtil.setBackground(emailInput, R.drawable.photostrim_tag_user_register_edit_text_bg_error);
            emailInput.requestFocus();
            ToastUtil.show(this, getString(R.string.photostrim_tag_user_error_email_format_incorrect));
        } else if (!InputValidator.isValidPassword(password)) {
            BackgroundUtil.setBackground(passwordInput, R.drawable.photostrim_tag_user_register_edit_text_bg_error);
            // Password errors also raise the keyboard, while email errors only move focus.
            focusAndShowKeyboard(passwordInput);
            ToastUtil.show(this, getString(R.string.photostrim_tag_user_error_password_format_incorrect));
        } else {
            if (!NetworkUtil.isConnected(this)) {
                ToastUtil.show(this, getString(R.string.photostrim_tag_user_error_no_connection));
            } else {
                return true;
            }
        }

        return false;
    }

    private void setFocusListeners() {
        emailInput.setOnFocusChangeListener(new RegisterEmailFocusListener(this));

        passwordInput.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));
    }

    private void hideErrorTips() {
        emailErrorTip.setVisibility(View.INVISIBLE);
        passwordErrorTip.setVisibility(View.INVISIBLE);
    }

    /**
     * Resets tipState even when no popup was ever created. Returns whether the popup reported
     * closing a tip, or false when there is no popup.
     */
    final boolean dismissErrorTip() {
        tipState = 0;
        if (tipPopup != null) {
            hideErrorTips();
            return tipPopup.dismissTip();
        } else {
            return false;
        }
    }

    /**
     * The loading dialog is shown first so that both paths are covered. When the cloud engine is
     * not ready, registration is handed to an EngineReadyListener waiting on EngineInitializer.
     */
    final void startSignUp() {
        loadingDialog.show(modeLoading, R.string.login_regist_signing);

        if (CloudEngine.isReady()) {
            doRegister();
        } else {
            EngineInitializer.waitForReady(new EngineReadyListener(this));
        }
    }

    /**
     * Reads both fields on the calling thread and gives the strings to RegisterRunnable on a new
     * thread.
     */
    final void doRegister() {
        final String email = emailInput.getText().toString();
        final String password = passwordInput.getText().toString();
        new Thread(new RegisterRunnable(this, email, password)).start();
    }

    /**
     * Sets RESULT_OK, then navigates by entry point. 1 opens the after-login target and 2 opens
     * the settings screen. 3 and unlisted values open the timeline, and unlisted values also tell
     * LoginConfig the default was handled. 5 to 8 stay put. Status 2 is stored in every case, and
     * the screen is not finished here.
     */
    final void onRegisterSuccess() {
        int from = LoginConfig.getInstance(QuickApp.getInstance()).getFrom();
        setResult(RESULT_OK, new Intent());
        switch (from) {
            case 1:
            {
                LoginController.openAfterLogin(UserRegisterActivity.this);
                break;
            }
            case 2:
            {
                PhotoTrimSettingActivity.start(this, 0, 0);
                break;
            }
            case 3:
            {
                PhotoCloudTimeLineActivity.start(this, 0);
                break;
            }
            case 5:
            case 6:
            case 7:
            case 8:
            {
                break;
            }

            default:
            {
                PhotoCloudTimeLineActivity.start(this, 0);
                LoginConfig.getInstance(QuickApp.getInstance()).onDefaultFromHandled();
                break;
            }
        }
        LoginConfig.getInstance(QuickApp.getInstance()).setStatus(2);
    }

    /**
     * Sends a report, then asks the user to confirm the typed email and password. Through
     * ConfirmDialogListener the modify button only reports and the confirm button starts sign-up,
     * while DialogKeyListener reports a back press.
     */
    final void showConfirmDialog() {
        com.cmcm.quickpic.report.AccountReporter.report((byte) 1, (byte) 3, (byte) 0);
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitleText(getString(R.string.photostrim_tag_confirm_password_dialog_title));
        confirmDialog.setTitleTextSize(18.0F);
        confirmDialog.setContentText(getString(R.string.photostrim_tag_confirm_password_dialog_content));
        final String email = emailInput == null ? "" : emailInput.getText().toString();
        final String password = passwordInput == null ? "" : passwordInput.getText().toString();
        // user input is escaped before it goes into the HTML template
        final String customContent = String.format(
                getString(R.string.photostrim_tag_confirm_password_dialog_content_account_with_color),
                TextUtils.htmlEncode(email), TextUtils.htmlEncode(password));
        confirmDialog.setContentTextSize(15.0F);
        confirmDialog.setCustomContent(Html.fromHtml(customContent));
        confirmDialog.setNegativeText(getString(R.string.photostrim_tag_confirm_password_dialog_btn_modify));
        confirmDialog.setPositiveText(getString(R.string.photostrim_tag_confirm_password_dialog_btn_ok));
        confirmDialog.setCallback(new ConfirmDialogListener(this));
        confirmDialog.setKeyListener(new DialogKeyListener(this));
        confirmDialog.showDialog();
    }

    // ================UTILITY METHODS END===========================================

    // ================SYSTEM FUNCTIONS START===========================================
    @Override
    protected void initContentView() {
        setContentView(R.layout.photostrim_tag_activity_user_register);

        bindViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from a screen started here, such as the login screen, is passed up unchanged,
        // and this screen closes.
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_up:
                com.cmcm.quickpic.report.AccountReporter.report((byte) 2, (byte) 1, (byte) 1);
                // Stored before validation, so the fields hold the last attempt even when it
                // fails.
                registerEmail = emailInput.getText().toString();
                registerPassword = passwordInput.getText().toString();

                if (validateInput()) {
                    showConfirmDialog();
                }
                break;
            case R.id.photo_trim_title_text:
                // A title tap acts as back: it clears the pending invite flag that prepareInput
                // checks, hides the keyboard and finishes.
                com.jalmebex.ui.backup.share.InviteState.setPending(false);
                hideKeyboard();
                finish();
                break;
            case R.id.photo_trim_title_button:
                com.cmcm.quickpic.report.AccountReporter.report((byte) 2, (byte) 1, (byte) 2);
                openLogin();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.initFromIntent();

        initContentView();

        // The invite checks run after the form exists. Their dialogs are posted to the handler, so
        // they appear after onCreate returns.
        prepareInput();
        showPhotoGridInvite();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the pending invite. If the loading dialog is up, it is closed and the key is
        // consumed; otherwise the screen finishes and false is returned. Any other key returns
        // false.
        boolean dismissed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            com.jalmebex.ui.backup.share.InviteState.setPending(false);
            dismissed = loadingDialog.dismissIfShowing();
            if (!dismissed) {
                finish();
            }
        }
        return dismissed;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        com.cmcm.quickpic.report.AccountReporter.report((byte) 1, (byte) 1, (byte) 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down touch that no view handled first closes an error tip, and the keyboard is hidden
        // only if no tip was closed. Returns true when either happened, which consumes the event.
        if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
            return dismissErrorTip() || hideKeyboard();
        }
        return false;
    }
}
