/*
 * Drives the SMS code screen under Robolectric against the mock web server used by enqueue and
 * takeRequest. Each test starts the activity with a stored phone and a fresh send time, queues
 * JSON replies, clicks views, and then checks the recorded requests, the views and the stored
 * preferences. Replies are handled asynchronously, so results are polled with until() before
 * asserting. Countdown timers are advanced by idling the main looper in virtual time.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SMSVerificationActivityTest extends AppTestCase {

    /** Starts the screen as LoginActivity leaves it: phone stored, code just sent, send=false. */
    private SMSVerificationActivity start() {
        startFirebase();
        prefs().setString("SP_KEY_PHONE", "09121234567");
        prefs().setBoolean("SP_KEY_REQUIRE_ACTIVATION", true);
        // A send time of now makes the countdown start from its full length, which the resend test
        // needs when it idles before the resend button appears.
        prefs().setLong("last", System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SMSVerificationActivity.class);
        // With send=false the screen is expected not to request a code on start, so the first
        // queued reply goes to the first validate click.
        intent.putExtra("send", false);
        return Robolectric.buildActivity(SMSVerificationActivity.class, intent).setup().get();
    }

    /**
     * Types the code and presses validate, and the request this starts is served whichever reply
     * is at the head of the queue.
     */
    private void validate(SMSVerificationActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.user_verfication_code)).setText(code);
        activity.findViewById(R.id.validate).performClick();
    }

    @Test
    public void wrongCodeMarksFieldRightCodeSavesSessionAndRestartsApp() throws Exception {
        SMSVerificationActivity activity = start();
        assertTrue(((TextView) activity.findViewById(R.id.send_guid)).getText().toString().contains("09121234567"));
        // A status=false reply models a rejected code: the field gets an error and no user id is
        // stored.
        enqueue("{\"status\":false,\"message\":\"wrong\"}");
        validate(activity, "00000");
        EditText code = activity.findViewById(R.id.user_verfication_code);
        until(() -> code.getError() != null);
        assertEquals("کد فعال سازی اشتباه است!", code.getError().toString());
        assertNull(prefs().getUserId());
        // Draining the first request keeps the next takeRequest aligned with the second validate
        // click.
        takeRequest();

        // The data fields map onto the session keys checked below: user_id 2 becomes the user id,
        // username becomes SP_KEY_USER_NAME and role becomes SP_KEY_USER_ROLE.
        enqueue("{\"status\":true,\"message\":\"welcome\",\"data\":{\"user_id\":\"2\",\"username\":\"Ali Ahmadi\","
                + "\"role\":\"subscriber\"}}");
        validate(activity, "12345");
        RecordedRequest request = takeRequest();
        assertEquals("CheckValidationCode", request.getRequestUrl().queryParameter("do"));
        // startsWith rather than equals allows further form fields after phone and code.
        assertTrue(request.getBody().readUtf8().startsWith("phone=09121234567&code=12345"));
        // SplashActivity is started only after the reply is handled, so its start is polled for.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().getBoolean("SP_KEY_IS_LOGGED_IN", false));
        assertEquals("2", prefs().getUserId());
        assertEquals("Ali Ahmadi", prefs().getString("SP_KEY_USER_NAME"));
        assertEquals("subscriber", prefs().getString("SP_KEY_USER_ROLE"));
        // Success also clears the activation requirement and zeroes the stored send time.
        assertFalse(prefs().getBoolean("SP_KEY_REQUIRE_ACTIVATION", true));
        assertEquals(0, prefs().getLong("last"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resendAfterCountdownAndBackAsksFirst() throws Exception {
        SMSVerificationActivity activity = start();
        View resend = activity.findViewById(R.id.resend);
        View time = activity.findViewById(R.id.time);
        assertEquals(View.GONE, resend.getVisibility());
        assertEquals(View.VISIBLE, time.getVisibility());

        // 61 seconds of virtual time runs the countdown out, after which the resend button and the
        // timer swap visibility.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertEquals(View.GONE, time.getVisibility());

        enqueue("{\"status\":true,\"message\":\"sent\"}");
        resend.performClick();
        RecordedRequest request = takeRequest();
        assertEquals("GetActivationCode", request.getRequestUrl().queryParameter("do"));
        // The resend body carries only the phone, unlike the validation body.
        assertEquals("phone=09121234567", request.getBody().readUtf8());
        // The timer showing again marks that the reply was handled and the countdown restarted.
        until(() -> time.getVisibility() == View.VISIBLE);
        assertEquals("کد فعالسازی برای شما ارسال شد!", ShadowToast.getTextOfLatestToast());

        // Back does not close the screen at once. It shows a confirmation dialog, and only its
        // positive button finishes the activity once the looper idles.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
