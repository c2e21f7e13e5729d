/*
 * Checks the subscription checkout: the status request on start, the form for an unpaid user,
 * opening the payment link and rechecking on return, the special-code sheet, network failures and
 * a paid reply. The open helper logs in, stores a phone, queues the status reply and checks that
 * the first request sends only the user id.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CheckoutActivityTest extends AppTestCase {

    /**
     * Status reply for a user who has not paid, with the name and price the form must show.
     */
    private static final String UNPAID = "{\"status\":true,\"is_premium\":false,\"full_name\":\"علی احمدی\",\"price\":150000}";

    private CheckoutActivity open(String reply) throws Exception {
        logIn("7", "علی احمدی", "subscriber");
        prefs().setString("SP_KEY_PHONE", "09121234567");
        enqueue(reply);
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        assertEquals("user_id=7", takeRequest().getBody().readUtf8());
        return activity;
    }

    @Test
    public void unpaidUserSeesFormAndSubscribeOpensLinkAndRechecks() throws Exception {
        CheckoutActivity activity = open(UNPAID);
        View content = activity.findViewById(R.id.content);
        until(() -> content.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.loader).getVisibility());
        assertEquals("علی احمدی", text(activity, R.id.checkout_name));
        // The price 150000 is shown grouped by thousands as "150,000" followed by the currency
        // word.
        assertEquals("150,000 تومان", text(activity, R.id.checkout_price));
        assertEquals("09121234567", text(activity, R.id.checkout_phone));
        // The shown time lies a month ahead in the Jalali calendar, whose year is the Gregorian
        // year less 621 or 622 depending on the day of the year, so both are accepted.
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, 1);
        String date = text(activity, R.id.checkout_time);
        assertTrue(date, date.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
        int year = Integer.parseInt(date.substring(0, 4));
        assertTrue(date, year == month.get(Calendar.YEAR) - 621 || year == month.get(Calendar.YEAR) - 622);

        // The subscribe reply carries the payment link, which must be opened with ACTION_VIEW
        // through startActivityForResult.
        enqueue("{\"status\":true,\"message\":\"انتقال به درگاه\",\"link\":\"http://127.0.0.1/pay?user_id=7\"}");
        activity.findViewById(R.id.checkout_submit).performClick();
        assertTrue(takeRequest().getPath().endsWith("do=add_new_subscription"));
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("http://127.0.0.1/pay?user_id=7", pay.getDataString());

        // Coming back from payment, even cancelled, triggers a check_payment request; the unpaid
        // reply queued here keeps the screen open.
        enqueue(UNPAID);
        shadowOf(activity).receiveResult(pay, Activity.RESULT_CANCELED, null);
        assertTrue(takeRequest().getPath().endsWith("do=check_payment"));
        idle();
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void specialCodeEmptyIsRefusedAndRefusalShowsServerMessage() throws Exception {
        CheckoutActivity activity = open(UNPAID);
        until(() -> activity.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.checkout_code).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText code = sheet.findViewById(R.id.validation_code);

        // An empty code is refused on the field; the request count stays at 1, the status check
        // made on start.
        sheet.findViewById(R.id.submit).performClick();
        assertEquals("کد ویژه خود را وارد کنید!", code.getError().toString());
        idle();
        assertEquals(1, server.getRequestCount());

        // Spaces around the code are dropped before sending, so " 12345 " is sent as "12345".
        code.setText(" 12345 ");
        enqueue("{\"status\":false,\"message\":\"کد وارد شده معتبر نیست.\"}");
        sheet.findViewById(R.id.submit).performClick();
        assertEquals("user_id=7&code=12345", takeRequest().getBody().readUtf8());
        until(() -> "کد وارد شده معتبر نیست.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave both the static premium flag and the stored one unset.
        assertTrue(!MainActivity.IS_PREMIUM && !prefs().isPremium());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void networkFailureTakesTheDialogDown() throws Exception {
        String failed = "خطا در اتصال به شبکه، لطفا در زمانی دیگر مجددا تلاش کنید.";
        CheckoutActivity activity = open(UNPAID);
        until(() -> activity.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        // With the server down, the subscribe request fails; the toast must appear and no loading
        // dialog may stay showing.
        server.shutdown();
        activity.findViewById(R.id.checkout_submit).performClick();
        until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertNoDialog();

        ShadowToast.reset();
        // With no active network, the message is checked without waiting, so it must come straight
        // from the click, and again no dialog remains.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.checkout_code).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.validation_code)).setText("12345");
        sheet.findViewById(R.id.submit).performClick();
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertNoDialog();
    }

    @Test
    public void paidAnswerReturnsToSplash() throws Exception {
        // a paid answer exists only here, in test code: the stand-in server never gives one
        CheckoutActivity activity = open("{\"status\":true,\"is_premium\":true}");
        // A paid status makes the screen finish, open SplashActivity and store the premium flag.
        until(activity::isFinishing);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().isPremium());
    }
}
