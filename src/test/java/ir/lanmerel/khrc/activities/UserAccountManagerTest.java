/*
 * Covers the profile form on a first-run launch. The form stays hidden until the profile fetch
 * succeeds. Save validates the fields one at a time and then posts the edited values. A successful
 * save clears userdata, finishes the screen and restarts SplashActivity. A refused or failed save
 * keeps the screen open with no dialog left, and a failed fetch closes the screen with the flag
 * untouched.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserAccountManagerTest extends AppTestCase {

    /**
     * The profile reply used to fill the form. Only the last name is checked directly, and the
     * fetched first name reappears in the save body.
     */
    private static final String PROFILE = "{\"status\":true,\"first_name\":\"Ali\",\"last_name\":\"Ahmadi\","
            + "\"birth_date\":\"1340/2/1\",\"national_id\":\"0087654321\",\"phone\":\"09121234567\"}";

    /** Starts the screen as SplashActivity does on first run. */
    private UserAccountManager startFirst() {
        logIn("2", "Ali", "subscriber");
        prefs().setBoolean("userdata", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAccountManager.class);
        intent.putExtra("first", true);
        return Robolectric.buildActivity(UserAccountManager.class, intent).setup().get();
    }

    private static TextView field(UserAccountManager activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void fetchedProfileRefusesEmptyFieldAndSavesFullOne() throws Exception {
        UserAccountManager activity = startFirst();
        View form = activity.findViewById(R.id.content_view);
        RecordedRequest fetch = takeRequest();
        // The form stays hidden while the fetch has no reply.
        assertEquals(View.GONE, form.getVisibility());
        enqueue(PROFILE);
        assertEquals("get-user-info", fetch.getRequestUrl().queryParameter("do"));
        assertEquals("user_id=2", fetch.getBody().readUtf8());
        until(() -> form.getVisibility() == View.VISIBLE);
        assertEquals("Ahmadi", field(activity, R.id.last_name).getText().toString());

        // A last name of a single space is refused while the empty national id gets no error yet,
        // because validation stops at the first failing field in form order.
        field(activity, R.id.last_name).setText(" ");
        field(activity, R.id.national_id).setText("");
        activity.findViewById(R.id.button_save).performClick();
        assertEquals("لطفا نام خانوادگی خود را وارد کنید.", field(activity, R.id.last_name).getError().toString());
        assertNull(field(activity, R.id.national_id).getError());
        field(activity, R.id.last_name).setText("Karimi");
        activity.findViewById(R.id.button_save).performClick();
        assertEquals("لطفا کدملی خود را وارد کنید.", field(activity, R.id.national_id).getError().toString());
        // Only the fetch has reached the server, so neither rejected save sent a request.
        assertEquals(1, server.getRequestCount());
        field(activity, R.id.national_id).setText("0011223344");

        // The birth-date field opens a picker dialog. Accepting it unchanged through its confirm
        // button, found by label, writes 1370/3/13 into the field.
        activity.findViewById(R.id.birth_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> ok = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(ok, "تایید", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertEquals("1370/3/13", field(activity, R.id.birth_date).getText().toString());

        enqueue("{\"status\":true,\"message\":\"saved\"}");
        activity.findViewById(R.id.button_save).performClick();
        RecordedRequest save = takeRequest();
        assertEquals("save-user-info", save.getRequestUrl().queryParameter("do"));
        // The body is form-encoded, so the slashes in the date appear as %2F.
        assertEquals("user_id=2&f_name=Ali&l_name=Karimi&birth_date=1370%2F3%2F13&n_id=0011223344",
                save.getBody().readUtf8());
        until(activity::isFinishing);
        assertFalse(prefs().getBoolean("userdata", true));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedOrFailedSaveTakesTheDialogDown() throws Exception {
        UserAccountManager activity = startFirst();
        enqueue(PROFILE);
        until(() -> activity.findViewById(R.id.content_view).getVisibility() == View.VISIBLE);
        enqueue("{\"status\":false,\"message\":\"not saved\"}");
        activity.findViewById(R.id.button_save).performClick();
        // A refused save also clears userdata, yet the screen stays open.
        until(() -> !prefs().getBoolean("userdata", true));
        assertNoDialog();
        assertFalse(activity.isFinishing());

        // With the server down, the save fails in transit and a network-error toast appears after
        // the attempt.
        server.shutdown();
        activity.findViewById(R.id.button_save).performClick();
        until(() -> "خطا در دریافت اطلاعات از شبکه!".equals(ShadowToast.getTextOfLatestToast()));
        assertNoDialog();

        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.button_save).performClick();
        // With no active network, the same toast appears at once, without any request, so no
        // polling is needed.
        assertEquals("خطا در دریافت اطلاعات از شبکه!", ShadowToast.getTextOfLatestToast());
        assertNoDialog();
    }

    @Test
    public void failedFetchClosesScreen() throws Exception {
        // Here the fetch reply is queued before launch. A refusal finishes the screen with the
        // form hidden and userdata still true.
        enqueue("{\"status\":false,\"message\":\"no user\"}");
        UserAccountManager activity = startFirst();
        until(activity::isFinishing);
        assertEquals(View.GONE, activity.findViewById(R.id.content_view).getVisibility());
        assertTrue(prefs().getBoolean("userdata", false));
    }
}
