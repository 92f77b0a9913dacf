/*
 * Robolectric tests for the sign-up screen, opened with various origin codes. A valid form goes
 * through a confirm dialog, a loading dialog and CloudEngine registration; the screen then
 * finishes and opens the page its origin asks for. Other tests cover field validation, the
 * no-network case, focus tips, the password length cap, the route to sign-in and back handling.
 */
package com.jalmebex.ui.backup.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.viedsdhhh.R;
import com.cmcm.cloud.engine.core.CloudEngine;
import com.jalmebex.cmbackup.ui.activity.PhotoCloudTimeLineActivity;
import com.jalmebex.ui.backup.autobackup.PhotoTrimSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalmebex.TestPhotos.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * The activity that started the screen under test; each call to open replaces it.
     */
    private Activity caller;

    /**
     * from decides what the screen opens after success; the tests use 2, 3, 5 and 6.
     */
    private UserRegisterActivity open(int from) {
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        UserRegisterActivity.start(caller, 7, from);
        return Robolectric.buildActivity(UserRegisterActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /**
     * nanoTime makes each address new, so no test registers an address that an earlier one already
     * used.
     */
    static String newEmail() {
        return "user" + System.nanoTime() + "@example.com";
    }

    private static void fill(UserRegisterActivity activity, String email, String password) {
        activity.emailInput.setText(email);
        activity.passwordInput.setText(password);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Expects one started activity to be recorded; with none, getComponent is called on null.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signUpCreatesTheAccountAndOpensTheTimeline() throws Exception {
        UserRegisterActivity activity = open(3);
        String email = newEmail();
        // The password with angle brackets must appear literally in the confirm text, showing it
        // is not rendered as markup.
        fill(activity, email, "p<b>ss1");
        activity.findViewById(R.id.btn_sign_up).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm, R.id.confirm_custom_content).contains(email));
        assertTrue(text(confirm, R.id.confirm_custom_content).contains("p<b>ss1"));
        confirm.findViewById(R.id.confirm_positive).performClick();
        // After confirming, a loading dialog shows until registration ends; it is dismissed before
        // the checks below.
        assertEquals("Signing up…", text(ShadowDialog.getLatestDialog(), R.id.loading_text));
        waitFor(activity::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // login returning 0 shows the account was created with that password.
        assertEquals(0, CloudEngine.login(email, "p<b>ss1"));
        assertEquals("Signed up", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // With origin 3, success opens the cloud timeline.
        assertEquals(PhotoCloudTimeLineActivity.class.getName(), started(activity));
    }

    @Test
    public void successOpensWhatTheCallerAskedFor() {
        UserRegisterActivity activity = open(2);
        // onRegisterSuccess is called directly: origin 2 opens the trim settings, and origin 5
        // opens nothing but still sets RESULT_OK.
        activity.onRegisterSuccess();
        assertEquals(PhotoTrimSettingActivity.class.getName(), started(activity));
        activity = open(5);
        activity.onRegisterSuccess();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * The negative button only closes the dialog; the typed text stays and the screen remains
     * open.
     */
    @Test
    public void editingFromTheConfirmDialogKeepsTheFields() {
        UserRegisterActivity activity = open(3);
        fill(activity, "keep@example.com", "secret1");
        activity.findViewById(R.id.btn_sign_up).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_negative).performClick();
        assertFalse(confirm.isShowing());
        assertEquals("keep@example.com", activity.emailInput.getText().toString());
        assertFalse(activity.isFinishing());
    }

    /**
     * When the address already has an account, confirming shows a second dialog titled with the
     * address, and its positive button signs in instead.
     */
    @Test
    public void anEmailWithAnAccountSignsInFromTheDialog() throws Exception {
        String email = newEmail();
        CloudEngine.register(email, "secret1");
        UserRegisterActivity activity = open(3);
        fill(activity, email, "secret1");
        activity.findViewById(R.id.btn_sign_up).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm_title) != null);
        Dialog registered = ShadowDialog.getLatestDialog();
        assertEquals(email, text(registered, R.id.confirm_title));
        registered.findViewById(R.id.confirm_positive).performClick();
        waitFor(activity::isFinishing);
        assertEquals("Signed in (0)", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void badInputMarksItsFieldAndOpensNoDialog() {
        UserRegisterActivity activity = open(3);
        String[][] cases = {
                {"", "secret1", "Please enter your email"},
                {"bad@", "secret1", "The email address is not valid"},
                {"ok@example.com", "a b c d", "The password must be 6 to 20 characters without spaces"}};
        for (String[] input : cases) {
            // Each case shows its toast and swaps the offending field's background to the error
            // drawable: the password message marks the password field, the others mark the email
            // field.
            fill(activity, input[0], input[1]);
            activity.findViewById(R.id.btn_sign_up).performClick();
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
            View marked = input[2].startsWith("The password") ? activity.passwordInput : activity.emailInput;
            assertEquals(R.drawable.photostrim_tag_user_register_edit_text_bg_error,
                    shadowOf(marked.getBackground()).getCreatedFromResId());
        }
        // None of these validation failures opened a confirm dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // With no active network, valid input is still refused before any dialog, here through the
        // keyboard's done action.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fill(activity, "ok@example.com", "secret1");
        activity.passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Done on the keyboard acts like the sign-up button.
     */
    @Test
    public void doneOnTheKeyboardAsksForConfirmation() {
        UserRegisterActivity activity = open(3);
        fill(activity, "ok@example.com", "secret1");
        activity.passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Confirm your account", text(ShadowDialog.getLatestDialog(), R.id.confirm_title));
    }

    /**
     * Leaving a field with bad text shows that field's own tip: state 1 for the email, state 2 for
     * the password. Fixing the email and then entering the password field resets the state to 0
     * and hides the password tip.
     */
    @Test
    public void leavingAFieldWithBadTextShowsItsOwnTip() {
        UserRegisterActivity activity = open(3);
        activity.emailInput.requestFocus();
        activity.emailInput.setText("bad");
        activity.passwordInput.requestFocus();
        assertEquals(1, activity.tipState);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.email_error_tip).getVisibility());
        activity.passwordInput.setText("abc");
        activity.emailInput.requestFocus();
        assertEquals(2, activity.tipState);
        assertEquals(View.VISIBLE, activity.passwordErrorTip.getVisibility());
        activity.emailInput.setText("ok@example.com");
        activity.passwordInput.requestFocus();
        assertEquals(0, activity.tipState);
        assertEquals(View.INVISIBLE, activity.passwordErrorTip.getVisibility());
    }

    @Test
    public void passwordsPastTwentyAreCutWithATip() throws Exception {
        UserRegisterActivity activity = open(3);
        // Same cap as on sign-in: 24 digits become 20, and the tip state changes after a delay, so
        // it is polled.
        activity.passwordInput.setText("123456789012345678901234");
        assertEquals(20, activity.passwordInput.length());
        waitFor(() -> activity.tipState == 2);
        activity.passwordInput.setText("1234");
        waitFor(() -> activity.tipState == 0);
    }

    /**
     * The title button opens sign-in for a result; an OK result closes this screen with OK as
     * well.
     */
    @Test
    public void signInIsOpenedAndItsResultPassedOn() {
        UserRegisterActivity activity = open(3);
        activity.findViewById(R.id.photo_trim_title_button).performClick();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void titleAndBackClose() {
        UserRegisterActivity activity = open(3);
        // Tapping the title text finishes the screen at once.
        activity.findViewById(R.id.photo_trim_title_text).performClick();
        assertTrue(activity.isFinishing());

        activity = open(3);
        fill(activity, newEmail(), "secret1");
        activity.findViewById(R.id.btn_sign_up).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Back during sign-up dismisses only the loading dialog; the next back finishes the
        // screen.
        loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(loading.isShowing());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromPhotoGridShowsTheInvite() throws Exception {
        open(6);
        // Origin 6 shows an invite dialog after the screen starts; it appears asynchronously, so
        // the test polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Sign up to share your photo grid", text(ShadowDialog.getLatestDialog(), R.id.dialog_content));
    }

    @Test
    public void policyLinksAreClickableWithoutUnderline() {
        TextView policy = open(3).findViewById(R.id.tv_policy_tips);
        // The policy text needs a LinkMovementMethod for its links to react to taps, and both of
        // its spans are drawn without underline.
        assertTrue(policy.getMovementMethod() instanceof LinkMovementMethod);
        Object[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpanNoUnderline.class);
        assertEquals(2, links.length);
        TextPaint paint = new TextPaint();
        ((URLSpanNoUnderline) links[0]).updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
    }
}
