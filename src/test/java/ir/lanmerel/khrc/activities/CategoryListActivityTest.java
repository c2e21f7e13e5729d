/*
 * Checks that a course list is built from cached posts, opens the reader with the whole list and
 * the tapped position, marks a row as viewed after the reader returns OK, and shows the empty view
 * for a course with no posts. Posts are seeded through MainActivityTest.cache, and each screen is
 * built by start.
 */
package ir.lanmerel.khrc.activities;

import static ir.lanmerel.khrc.activities.MainActivityTest.cache;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.models.PostItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CategoryListActivityTest extends AppTestCase {

    /**
     * Builds the list for course id with a fixed title and index, so the title check below has a
     * known value.
     */
    private static CategoryListActivity start(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class)
                .putExtra("id", id).putExtra("title", "Basics").putExtra("index", 1);
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        // Runs work posted during setup so the rows exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsTheCoursePostsAndOpensTheReaderWithListAndIndex() {
        // Seeds three posts: two carry 3 in their second place and one carries 4, so course "3" is
        // expected to give two rows.
        cache("1", 3, false, "Lungs", "how lungs work", "2", 3, true, "Breath", "short of breath",
                "5", 4, false, "Walk", "walk daily");
        CategoryListActivity activity = start("3");
        assertEquals("Basics", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.noDataView).getVisibility());
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Tapping position 1 must send post "2", index 1, and the full list whose item 1 is post
        // "2", so the reader can step through its neighbours.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostReadActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("2", reader.getStringExtra("post_id"));
        assertEquals(1, reader.getIntExtra("index", -1));
        assertEquals("2", reader.<PostItem>getParcelableArrayListExtra("list").get(1).getID());

        // the reader marks the post read and answers OK: back in the list, its row shows "viewed"
        View viewed = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content_viewed);
        assertEquals(View.GONE, viewed.getVisibility());
        // Stores the read flag the reader would set, then delivers RESULT_OK; the row is looked up
        // again because the list redraws it on that result.
        prefs().setBoolean("read-2", true);
        shadowOf(activity).receiveResult(reader, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        viewed = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content_viewed);
        assertEquals(View.VISIBLE, viewed.getVisibility());

        // No seeded post carries course "9", so the empty view shows.
        assertEquals(View.VISIBLE, start("9").findViewById(R.id.noDataView).getVisibility());
    }
}
