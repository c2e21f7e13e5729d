/*
 * Tests the courses tab of MainActivity with helpers shared from MainActivityTest. As used here,
 * cache seeds posts five values at a time: id, course id, a lock flag, title and text. start
 * builds the activity from a course list, page returns a tab's RecyclerView, and flush runs
 * pending work. dialog returns the latest dialog, and controller is the controller start used.
 * tap() clicks a row of the first tab and returns the activity it started, or null when the click
 * only showed a dialog. Preference flags such as pre_test, read-1 and exercise_guid are set or
 * checked around taps to steer where a post leads.
 */
package ir.lanmerel.khrc.fragments;

import static ir.lanmerel.khrc.activities.MainActivityTest.cache;
import static ir.lanmerel.khrc.activities.MainActivityTest.controller;
import static ir.lanmerel.khrc.activities.MainActivityTest.dialog;
import static ir.lanmerel.khrc.activities.MainActivityTest.flush;
import static ir.lanmerel.khrc.activities.MainActivityTest.page;
import static ir.lanmerel.khrc.activities.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.CheckoutActivity;
import ir.lanmerel.khrc.activities.MainActivity;
import ir.lanmerel.khrc.activities.PostReadActivity;
import ir.lanmerel.khrc.activities.QuizActivity;
import ir.lanmerel.khrc.models.PostItem;

import org.junit.Before;
import org.junit.Test;

public class CoursesFragmentTest extends AppTestCase {

    private MainActivity activity;

    /**
     * Runs before each test, as the other MainActivity tab tests also do before building the
     * activity.
     */
    @Before
    public void noHelp() {
        prefs().setBoolean("first_play", false);
    }

    /**
     * Row positions index posts within page 0, the courses list.
     */
    private Intent tap(int row) {
        RecyclerView rows = page(activity, 0);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        flush();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void lockedPostAsksToSubscribeAndFreeOneOpensReader() {
        // Two posts in course 3; the second has its lock flag set, and the assertions below show
        // it as locked.
        cache("1", 3, false, "Lungs", "how lungs work", "2", 3, true, "Breath", "short of breath");
        activity = start("[{id:'3',title:'Basics'}]");
        RecyclerView rows = page(activity, 0);
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_lock).getVisibility());
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content_lock).getVisibility());

        // Without premium, tapping the locked post starts nothing and opens a dialog instead. Its
        // positive button then leads to checkout.
        assertEquals(null, tap(1));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        flush();
        assertEquals(CheckoutActivity.class.getName(), name(shadowOf(activity).getNextStartedActivity()));

        // The free post opens PostReadActivity with its id and the parcelled post.
        Intent reader = tap(0);
        assertEquals(PostReadActivity.class.getName(), name(reader));
        assertEquals("1", reader.getStringExtra("post_id"));
        assertEquals("1", ((PostItem) reader.getParcelableExtra("model")).getID());
        // Course 3 passes no posts list, unlike course 5 below.
        assertEquals(null, reader.getExtras().get("posts"));

        // the reader marks it read; back on the list, its row shows "viewed"
        prefs().setBoolean("read-1", true);
        // Pausing and resuming makes the tab show the read-1 flag, so row 0 displays its "viewed"
        // mark.
        controller.pause().resume();
        flush();
        assertEquals(View.VISIBLE, page(activity, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_viewed).getVisibility());

        // Once premium is on, the same locked row opens its post.
        MainActivity.IS_PREMIUM = true;
        assertEquals("2", tap(1).getStringExtra("post_id"));
    }

    @Test
    public void courseFiveOpensTheQuizUntilPreTest() {
        // Course 5: until pre_test is set, a post tap opens QuizActivity with catId 5 instead of
        // the post.
        cache("11", 5, false, "Lips", "pursed lips", "12", 5, false, "Belly", "belly breathing");
        activity = start("[{id:'5',title:'Breathing'}]");
        Intent quiz = tap(1);
        assertEquals(QuizActivity.class.getName(), name(quiz));
        assertEquals("5", quiz.getStringExtra("catId"));

        // After pre_test is set, the tap opens post 12 and passes both posts of the course.
        prefs().setBoolean("pre_test", true);
        Intent reader = tap(1);
        assertEquals("12", reader.getStringExtra("post_id"));
        assertEquals(2, reader.<PostItem>getParcelableArrayListExtra("posts").size());

        // re-created by the system, the tab keeps its posts and course 5's rules
        controller.recreate();
        // Recreation replaces the activity instance, so it is fetched again from the controller
        // and the list is looked up by id.
        flush();
        activity = controller.get();
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        flush();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().<PostItem>getParcelableArrayListExtra("posts").size());
    }

    @Test
    public void courseSixOpensPost198First() {
        // Course 6: the first tap on post 199 opens 198 instead and sets exercise_guid, and after
        // that the same tap opens 199.
        cache("198", 6, false, "Guide", "read first", "199", 6, false, "Walk", "walk daily");
        activity = start("[{id:'6',title:'Sport'}]");
        assertEquals("198", tap(1).getStringExtra("post_id"));
        assertTrue(prefs().getBoolean("exercise_guid", false));
        assertEquals("199", tap(1).getStringExtra("post_id"));
    }
}
