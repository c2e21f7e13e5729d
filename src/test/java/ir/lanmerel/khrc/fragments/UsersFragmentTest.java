/*
 * Exercises the doctor's user-list screen against a mock server whose replies are queued before
 * each action. open logs in as a doctor, queues a list reply, starts DoctorViewActivity and checks
 * the list request. The tests then read the rows and the intent a row starts. They submit the
 * add-user sheet without and with a first name, and stop the server to see how a failed load
 * leaves the screen. Requests are taken in the order they were sent, so the takeRequest calls
 * follow the order of the clicks.
 */
package ir.lanmerel.khrc.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.DoctorViewActivity;
import ir.lanmerel.khrc.activities.ViewUserActivity;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UsersFragmentTest extends AppTestCase {

    private DoctorViewActivity activity;
    private RecyclerView list;

    /**
     * Expects exactly one request, the list load, and uses the add button turning visible as the
     * sign that the load was handled. Callers pass the objects of the data array as raw JSON, or
     * an empty string for an empty list.
     */
    private void open(String users) throws Exception {
        logIn("1", "مریم رضایی", "doctor");
        enqueue("{\"status\":true,\"data\":[" + users + "]}");
        activity = Robolectric.buildActivity(DoctorViewActivity.class).setup().get();
        RecordedRequest request = takeRequest();
        assertEquals("/kh_api/post.php?do=get-users-list", request.getPath());
        // The list request is form-encoded and carries the logged-in id 1 as user_id.
        assertEquals("user_id=1", request.getBody().readUtf8());
        list = activity.findViewById(R.id.recyclerView);
        until(() -> activity.findViewById(R.id.add_user).getVisibility() == View.VISIBLE);
    }

    @Test
    public void listLoadsAndARowOpensTheUser() throws Exception {
        open("{\"id\":\"2\",\"username\":\"علی احمدی\",\"phone\":\"09121234567\",\"status\":0},"
                + "{\"id\":\"4\",\"username\":\"حسن موسوی\",\"phone\":\"09193334455\",\"status\":1}");
        // Rows appear only after the reply is bound, hence the wait for both children before
        // reading them.
        until(() -> list.getChildCount() == 2);
        // Status 0 shows the active label and status 1 the inactive one, in list order.
        assertEquals("فعال", ((TextView) list.getChildAt(0).findViewById(R.id.user_status)).getText().toString());
        assertEquals("غیر فعال", ((TextView) list.getChildAt(1).findViewById(R.id.user_status)).getText().toString());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewUserActivity.class.getName(), next.getComponent().getClassName());
        // The row's id and username reach ViewUserActivity as the userId and username extras.
        assertEquals("4", next.getStringExtra("userId"));
        assertEquals("حسن موسوی", next.getStringExtra("username"));
    }

    @Test
    public void addSheetRefusesAMissingFirstNameThenPostsTheFormAndReloads() throws Exception {
        open("");
        activity.findViewById(R.id.add_user).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText firstName = sheet.findViewById(R.id.first_name);
        ((EditText) sheet.findViewById(R.id.phone)).setText("09120001111");
        sheet.findViewById(R.id.add_new_user).performClick();
        assertNotNull(firstName.getError());
        // Still one request, the list load from open: the empty first name is caught before
        // anything is posted.
        assertEquals(1, server.getRequestCount());

        firstName.setText("سارا");
        ((EditText) sheet.findViewById(R.id.last_name)).setText("نوری");
        ((EditText) sheet.findViewById(R.id.national_id)).setText("0011223344");
        sheet.findViewById(R.id.birth_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> ok = new ArrayList<>();
        // The picker's confirm button is found by its visible text, because the test holds no id
        // for it.
        picker.getWindow().getDecorView().findViewsWithText(ok, "تایید", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // Confirming without changing the picker gives 1370/3/13, with month and day unpadded;
        // this is also the birthDate posted below.
        assertEquals("1370/3/13", ((TextView) sheet.findViewById(R.id.birth_date)).getText().toString());

        // MockWebServer answers in queue order: the add reply first, then the list reply for the
        // reload that the add triggers.
        enqueue("{\"status\":true,\"message\":\"کاربر با موفقیت افزوده شد.\",\"user_id\":\"1001\"}");
        enqueue("{\"status\":true,\"data\":[{\"id\":\"1001\",\"username\":\"سارا نوری\",\"phone\":\"09120001111\",\"status\":0}]}");
        sheet.findViewById(R.id.add_new_user).performClick();
        RecordedRequest add = takeRequest();
        assertEquals("/kh_api/post.php?do=add-user", add.getPath());
        // The body is form-encoded, so it is decoded before comparing; the fields come in the
        // order current_user_id, phone, fName, lName, nid, birthDate.
        assertEquals("current_user_id=1&phone=09120001111&fName=سارا&lName=نوری&nid=0011223344&birthDate=1370/3/13",
                URLDecoder.decode(add.getBody().readUtf8(), "UTF-8"));
        until(() -> list.getChildCount() == 1);
        // The second request taken is the reload, which follows the add.
        assertEquals("/kh_api/post.php?do=get-users-list", takeRequest().getPath());
        assertFalse(sheet.isShowing());
        assertEquals("کاربر با موفقیت افزوده شد.", ShadowToast.getTextOfLatestToast());

        // the next sheet gets its own picked date; a reply without status takes the progress down
        activity.findViewById(R.id.add_user).performClick();
        Dialog next = ShadowDialog.getLatestDialog();
        next.findViewById(R.id.birth_date).performClick();
        // ok still holds the first picker's button; the assert shows its confirmation now fills
        // the second sheet's field.
        ok.get(0).performClick();
        assertEquals("1370/3/13", ((TextView) next.findViewById(R.id.birth_date)).getText().toString());
        ((EditText) next.findViewById(R.id.phone)).setText("09120002222");
        ((EditText) next.findViewById(R.id.first_name)).setText("رضا");
        ((EditText) next.findViewById(R.id.last_name)).setText("کاظمی");
        // This reply has a message but no status field.
        enqueue("{\"message\":\"خطای سرور\"}");
        next.findViewById(R.id.add_new_user).performClick();
        takeRequest();
        idle();
        // Advancing the main looper clock by one second lets delayed posted work run before the
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedListLoadStopsTheProgressAndSaysSo() throws Exception {
        logIn("1", "مریم رضایی", "doctor");
        server.shutdown();
        activity = Robolectric.buildActivity(DoctorViewActivity.class).setup().get();
        // With the server down, the wait ends once the connection-failed string is the latest
        // toast.
        until(() -> activity.getString(R.string.message_connection_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_user).getVisibility());
    }
}
