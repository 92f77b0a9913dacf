/*
 * Robolectric tests for the sign-in screen. Each one opens UserLoginActivity from a plain caller,
 * types into its fields, then checks toasts, the result code, the error view and the password tip
 * state. Background work is awaited with waitFor, which idles the main looper between checks.
 */
package com.jalmebex.ui.backup.login;

import android.app.Activity;
import android.view.View;

import com.android.viedsdhhh.R;
import com.cmcm.cloud.engine.core.CloudEngine;
import com.cmcm.cloud.push.PushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.jalmebex.TestPhotos.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Starts the screen through its static start with 3 and 1, checks that LoginConfig kept 1 as
     * the origin, then builds the activity from the intent the caller fired.
     */
    private UserLoginActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UserLoginActivity.start(caller, 3, 1);
        assertEquals(1, LoginConfig.getInstance(caller).getFrom());
        return Robolectric.buildActivity(UserLoginActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static void signIn(UserLoginActivity activity, String email, String password) {
        activity.emailInput.setText(email);
        activity.passwordInput.setText(password);
        activity.findViewById(R.id.btn_sign_in).performClick();
    }

    /**
     * An account registered directly in CloudEngine signs in: the screen finishes with RESULT_OK
     * and the toast carries code 0.
     */
    @Test
    public void aKnownAccountSignsIn() throws Exception {
        String email = SignUpTest.newEmail();
        CloudEngine.register(email, "secret1");
        UserLoginActivity activity = open();
        signIn(activity, email, "secret1");
        waitFor(activity::isFinishing);
        assertEquals("Signed in (0)", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * The failure toast carries the returned code, and the screen stays open.
     */
    @Test
    public void aWrongPasswordFails() throws Exception {
        String email = SignUpTest.newEmail();
        CloudEngine.register(email, "secret1");
        UserLoginActivity activity = open();
        signIn(activity, email, "secret2");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sign-in failed (-11002)", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Validation happens on the click itself; editing the email hides the message again, as
     * INVISIBLE, so the layout keeps its space.
     */
    @Test
    public void badInputIsNamedUntilTheUserTypes() {
        UserLoginActivity activity = open();
        signIn(activity, "bad@", "secret1");
        assertEquals(View.VISIBLE, activity.errorMessageView.getVisibility());
        assertEquals("The email address is not valid", activity.errorMessageView.getText().toString());
        activity.emailInput.setText("ok@example.com");
        assertEquals(View.INVISIBLE, activity.errorMessageView.getVisibility());
        signIn(activity, "ok@example.com", "short");
        assertEquals("The password must be 6 to 20 characters without spaces", activity.errorMessageView.getText().toString());
    }

    @Test
    public void passwordTipsAndLengthFilter() throws Exception {
        UserLoginActivity activity = open();
        activity.passwordInput.requestFocus();
        activity.passwordInput.setText("abc");
        activity.emailInput.requestFocus();
        assertEquals(2, activity.tipState);
        // Leaving the password field with three characters set tipState 2; the tip popup shows on
        // the tip view's next pre-draw, and returning to the field clears both.
        activity.passwordErrorTip.getViewTreeObserver().dispatchOnPreDraw();
        assertTrue(activity.tipPopup.isShowing());
        activity.passwordInput.requestFocus();
        assertEquals(0, activity.tipState);
        assertFalse(activity.tipPopup.isShowing());

        // A length filter cuts 24 digits to 20; the tip state follows later, so it is polled.
        activity.passwordInput.setText("123456789012345678901234");
        assertEquals(20, activity.passwordInput.length());
        waitFor(() -> activity.tipState == 2);
        activity.passwordInput.setText("1234");
        waitFor(() -> activity.tipState == 0);
    }

    /**
     * Tapping the title text closes the screen.
     */
    @Test
    public void titleCloses() {
        UserLoginActivity activity = open();
        activity.findViewById(R.id.photo_trim_title_text).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginResultTextsByCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only code 0 finishes the activity; other codes pick the failure or network text, and a
        // null activity is accepted without throwing.
        LoginHelper.showLoginResult(activity, -11013);
        assertEquals("Sign-in failed (-11013)", ShadowToast.getTextOfLatestToast());
        LoginHelper.showLoginResult(activity, -11005);
        assertEquals("Network error (-11005)", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        LoginHelper.showLoginResult(activity, 0);
        assertEquals("Signed in (0)", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        LoginHelper.showLoginResult(null, 0);
    }

    @Test
    public void pushMessagesReachThePushService() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginHelper.postPushMessage(activity, "welcome");
        // Delivery is asynchronous, so the test polls the last type and open target that
        // PushClient recorded.
        waitFor(() -> "welcome".equals(PushClient.lastType));
        LoginHelper.postPushNotice(activity, "notice", "timeline");
        waitFor(() -> "notice".equals(PushClient.lastType) && "timeline".equals(PushClient.lastOpen));
    }
}
