/*
 * Robolectric tests of the login screen. Each test builds a fresh LoginActivity into the login
 * field, types a phone number through submit and checks the result: field errors, the request the
 * mock server got, the next started activity, stored preferences, and the snackbar or toast.
 * Server replies are queued with enqueue before the click that triggers the request.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import okhttp3.mockwebserver.RecordedRequest;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

    private LoginActivity login;

    /**
     * Reads the login field, so it works only after a test has assigned it; the click runs the
     * same validation and request path as a real tap.
     */
    private void submit(String phone) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        login.findViewById(R.id.login).performClick();
    }

    /**
     * Returns null while no snackbar text view is on screen, so until can poll it before the
     * asynchronous reply has arrived.
     */
    private String snackbar() {
        TextView text = login.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void refusesBadNumbersAndOpensVerificationForGoodOne() throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_phone);

        // An empty field and the ten-digit 9121234567 without the leading zero are both refused by
        // a field error; the zero request count below shows validation stops them before any
        // network call.
        submit("");
        assertEquals("نام کاربری یا ایمیل خود را وارد کنید!", phone.getError().toString());
        submit("9121234567");
        assertEquals("فرمت شماره تلفن صحیح نیست!", phone.getError().toString());
        assertEquals(0, server.getRequestCount());

        // With exists true the reply must lead to verification with send false, the phone saved,
        // the activation flag set, a "last" time written and the screen finished.
        enqueue("{\"status\":true,\"exists\":true,\"message\":\"code sent\"}");
        submit("09121234567");
        RecordedRequest request = takeRequest();
        assertEquals("login_or_register", request.getRequestUrl().queryParameter("do"));
        assertEquals("username=09121234567", request.getBody().readUtf8());
        // The reply is handled asynchronously, so the test waits for the started activity before
        // reading it.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SMSVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("send", true));
        assertEquals("09121234567", prefs().getUserPhone());
        assertTrue(prefs().getBoolean("SP_KEY_REQUIRE_ACTIVATION", false));
        // The stored "last" value must lie within the past 60000 ms, i.e. written during this
        // submit.
        assertTrue(System.currentTimeMillis() - prefs().getLong("last") < 60000);
        assertEquals("code sent", snackbar());
        assertTrue(login.isFinishing());
    }

    @Test
    public void unknownNumberAndNetworkErrorStayWithMessage() throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // With exists false the user stays on the login screen; the server message goes to the
        // snackbar and a fixed access-denied text to a toast.
        enqueue("{\"status\":true,\"exists\":false,\"message\":\"not registered\"}");
        submit("09120000001");
        until(() -> "not registered".equals(snackbar()));
        assertEquals("دسترسی شما برای ورود به اپلیکیشن تعریف نشده است. لطفا با بخش پشتیبانی تماس بگیرید.",
                ShadowToast.getTextOfLatestToast());

        // With no active network the second submit fails before sending, so the request count
        // stays at the single earlier one.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        submit("09120000001");
        assertEquals("خطا در اتصال به شبکه", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getRequestCount());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        // The privacy link opens the reader on post_id "terms", and the close button finishes the
        // activity.
        login.findViewById(R.id.privacy).performClick();
        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(PostReadActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("terms", terms.getStringExtra("post_id"));
        login.findViewById(R.id.close).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void connectionErrorTakesTheProgressDialogDown() throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Shutting the server down makes the request fail, which must show the connection toast
        // and leave no progress dialog on screen.
        server.shutdown();

        submit("09121234567");
        until(() -> "خطا در اتصال به شبکه".equals(ShadowToast.getTextOfLatestToast()));
        assertNoDialog();
    }
}
