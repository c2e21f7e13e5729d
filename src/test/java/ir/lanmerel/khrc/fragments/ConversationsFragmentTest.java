/*
 * Starts MainActivity with a logged-in user, queues one conversation on the mock server and
 * switches to the chat tab. It checks the request the tab makes, the texts of the single row, and
 * the extras passed on when that row is tapped. The reply is queued before the tab is selected, so
 * the fetch the switch triggers finds it.
 */
package ir.lanmerel.khrc.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.MainActivity;
import ir.lanmerel.khrc.activities.ViewChatActivity;
import ir.lanmerel.khrc.models.CourseItem;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ConversationsFragmentTest extends AppTestCase {

    @Test
    public void chatTabLoadsConversationsAndATapOpensTheChat() throws Exception {
        logIn("2", "علی احمدی", "subscriber");
        prefs().setBoolean("first_play", false);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putParcelableArrayListExtra("courses", new ArrayList<CourseItem>());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // The conversation's id, user_id and username are what the tapped row must forward to the
        // chat screen.
        enqueue("{\"status\":true,\"data\":[{\"id\":\"7\",\"user_id\":\"1\",\"username\":\"مریم رضایی\","
                + "\"message\":\"سلام\",\"date\":\"2024-01-20 10:10:00\"}]}");
        ((BottomNavigationView) activity.findViewById(R.id.bnve)).setSelectedItemId(R.id.nav_chat);
        idle();
        RecordedRequest request = takeRequest();
        // A POST to get-conversations whose form body carries only the logged-in user id.
        assertEquals("/kh_api/post.php?do=get-conversations", request.getPath());
        assertEquals("user_id=2", request.getBody().readUtf8());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The row appears only after the response is handled, so the test polls for exactly one
        // child.
        until(() -> list.getChildCount() == 1);
        // The icon shows the first letter of the username.
        assertEquals("م", text(list, R.id.conv_icon));
        assertEquals("سلام", text(list, R.id.conv_msg));
        // The date cell shows the converted form asserted here, not the raw timestamp from the
        // server.
        assertEquals("1402/10/30", text(list, R.id.conv_date));

        list.getChildAt(0).performClick();
        // The tap opens ViewChatActivity with convId, userId and username, the same extras
        // ChatFragmentTest uses to open a chat.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("convId"));
        assertEquals("1", next.getStringExtra("userId"));
        assertEquals("مریم رضایی", next.getStringExtra("username"));
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
