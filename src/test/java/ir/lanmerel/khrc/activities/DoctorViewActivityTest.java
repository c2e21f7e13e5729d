/*
 * Checks that the doctor's screen starts on the users page and that the bottom navigation switches
 * to conversations, renaming the title, and then to the account page. Two empty replies are
 * queued, and the requests are checked last in the order they arrived: the users list, then the
 * conversations.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.fragments.AccountFragment;
import ir.lanmerel.khrc.fragments.ConversationsFragment;
import ir.lanmerel.khrc.fragments.UsersFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DoctorViewActivityTest extends AppTestCase {

    @Test
    public void bottomNavigationSwitchesBetweenTheThreePages() throws Exception {
        logIn("1", "مریم رضایی", "doctor");
        // One empty reply for each list page fetched while navigating.
        enqueue("{\"status\":true,\"data\":[]}");
        enqueue("{\"status\":true,\"data\":[]}");
        DoctorViewActivity activity = Robolectric.buildActivity(DoctorViewActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.bnve);
        assertTrue(page(activity) instanceof UsersFragment);

        // Selecting an item navigates, and idle lets the fragment transaction and its request run.
        nav.setSelectedItemId(R.id.nav_chat);
        idle();
        assertTrue(page(activity) instanceof ConversationsFragment);
        assertEquals("گفتگوها", activity.getSupportActionBar().getTitle().toString());

        nav.setSelectedItemId(R.id.nav_account);
        idle();
        assertTrue(page(activity) instanceof AccountFragment);
        // Checked after all navigation, so each page's request has been sent by then.
        assertEquals("/kh_api/post.php?do=get-users-list", takeRequest().getPath());
        assertEquals("/kh_api/post.php?do=get-conversations", takeRequest().getPath());
    }

    /**
     * Returns the page now shown: the navigation host's child manager holds the current
     * destination as its primary navigation fragment.
     */
    static Fragment page(DoctorViewActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_doctor)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
