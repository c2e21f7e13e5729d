/*
 * Follows a doctor viewing another user's record. The launch posts the current and target user
 * ids, and the reply fills the details. After a confirmation dialog, the activate button posts the
 * opposite status and relabels itself from the reply. A last round with the server shut down
 * checks that the error toast appears and the progress dialog is dismissed.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.net.URLDecoder;
import java.time.Duration;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ViewUserActivityTest extends AppTestCase {

    @Test
    public void showsTheUserAndDeactivationSendsFalse() throws Exception {
        // The viewer is logged in as user 1, so current_user_id=1 is sent alongside the target id
        // 2 taken from the intent.
        logIn("1", "مریم رضایی", "doctor");
        enqueue("{\"status\":true,\"username\":\"علی احمدی\",\"phone\":\"09121234567\",\"nid\":\"0087654321\","
                + "\"birth_date\":\"1340/2/1\",\"is_active\":true,\"courses\":[{\"key\":\"تنفس\",\"value\":\"1 از 2\"}],"
                + "\"questions\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewUserActivity.class)
                .putExtra("userId", "2").putExtra("username", "علی احمدی");
        ViewUserActivity activity = Robolectric.buildActivity(ViewUserActivity.class, intent).setup().get();
        assertEquals("current_user_id=1&user_id=2", takeRequest().getBody().readUtf8());
        until(() -> activity.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertEquals("09121234567", ((TextView) activity.findViewById(R.id.user_phone)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coursesRecyclerView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.questionsEmpty).getVisibility());
        Button activate = activity.findViewById(R.id.activate);
        // For an active user, the button offers deactivation.
        assertEquals("غیر فعال کردن کاربر", activate.getText().toString());

        activate.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        enqueue("{\"status\":true,\"is_active\":false,\"message\":\"کاربر غیر فعال شد.\"}");
        // status=false is the opposite of the fetched is_active=true. The body is URL-decoded
        // before comparing because its values are form-encoded.
        assertEquals("current_user_id=1&user_id=2&status=false",
                URLDecoder.decode(takeRequest().getBody().readUtf8(), "UTF-8"));
        until(() -> activate.getText().toString().equals("فعال کردن کاربر"));

        // a network failure takes the progress dialog down
        server.shutdown();
        activate.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> activity.getString(R.string.no_connection_string).equals(ShadowToast.getTextOfLatestToast()));
        // One more second of looper time lets the dismissal run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
