/*
 * Checks that a password is sent only when both fields match, that success finishes the screen and
 * opens login, and that a server refusal keeps the screen open. The type helper logs in as user
 * "7", fills both fields and presses the change button.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordActivityTest extends AppTestCase {

    private ChangePasswordActivity type(String password, String again) {
        logIn("7", "علی احمدی", "subscriber");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.forget_password)).setText(password);
        ((EditText) activity.findViewById(R.id.forget_repassword)).setText(again);
        activity.findViewById(R.id.forget_change).performClick();
        return activity;
    }

    @Test
    public void matchingPasswordsAreSentAndReachLogin() throws Exception {
        enqueue("{\"status\":true,\"message\":\"ok\"}");
        ChangePasswordActivity activity = type("secret1", "secret1");
        // The phone parameter carries "7", the value logIn stores as the user id; no phone is
        // stored in this test.
        assertEquals("phone=7&password=secret1", takeRequest().getBody().readUtf8());
        until(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mismatchSendsNothingAndRefusalStays() throws Exception {
        ChangePasswordActivity activity = type("secret1", "secret2");
        // Runs the looper so that any request would have been sent before the count is checked as
        // zero.
        idle();
        assertEquals(0, server.getRequestCount());
        assertEquals("کلمه ی عبور را بدرستی وارد کنید!", ShadowToast.getTextOfLatestToast());

        // The refusal toast is the app's own text, not the message in the server reply.
        enqueue("{\"status\":false,\"message\":\"کاربر یافت نشد.\"}");
        ((EditText) activity.findViewById(R.id.forget_repassword)).setText("secret1");
        activity.findViewById(R.id.forget_change).performClick();
        // Waits for the second request so the refusal reply is consumed before the toast is
        // awaited.
        takeRequest();
        until(() -> "کد فعالسازی صحیح نمیباشد!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(false, activity.isFinishing());
    }
}
