/*
 * Checks search over the local post cache. Posts are written through MainActivityTest.cache, the
 * toolbar's SearchView is driven with setQuery, and the RecyclerView's item count and the intents
 * started by tapping rows are read back. flush() follows each step so pending work settles before
 * anything is read.
 */
package ir.lanmerel.khrc.activities;

import static ir.lanmerel.khrc.activities.MainActivityTest.cache;
import static ir.lanmerel.khrc.activities.MainActivityTest.dialog;
import static ir.lanmerel.khrc.activities.MainActivityTest.flush;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchActivityTest extends AppTestCase {

    /**
     * Shared with tap(), which needs both the activity and the list to click a row and read the
     * intent that row started.
     */
    private SearchActivity activity;
    private RecyclerView rows;

    /**
     * Clicks the row at the given adapter position and returns the next started intent, or null
     * when the tap showed a dialog instead.
     */
    private Intent tap(int row) {
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        flush();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void findsPostsByContentAndTapsFollowTheCourseRules() {
        // Three posts are cached: "work" appears only in the first, while "breath" appears in the
        // second and third.
        cache("1", 3, false, "Lungs", "how lungs work", "2", 3, true, "Breath", "short of breath",
                "11", 5, false, "Lips", "pursed lips breathing");
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Idling 250 ms of looper time runs delayed startup work before the toolbar is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        assertFalse(search.isIconified());
        rows = activity.findViewById(R.id.recycler_view);
        // An untouched query shows no rows, even though three posts are cached.
        assertEquals(0, rows.getAdapter().getItemCount());

        search.setQuery("work", false);
        flush();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("1", tap(0).getStringExtra("post_id"));

        search.setQuery("breath", false);
        flush();
        assertEquals(2, rows.getAdapter().getItemCount());
        // The premium post starts nothing and shows the subscription dialog instead.
        assertNull(tap(0));
        assertEquals("برای دسترسی به تمام امکانات اپلیکیشن لطفا اشتراک اپلیکیشن را تهیه کنید.",
                ((android.widget.TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // The free post in category 5 opens the quiz for that category, not a post reader.
        Intent quiz = tap(1);
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("5", quiz.getStringExtra("catId"));

        search.setQuery("nothing like this", false);
        flush();
        assertEquals(0, rows.getAdapter().getItemCount());
        // an emptied field matches every cached post ("%%")
        search.setQuery("", false);
        flush();
        assertEquals(3, rows.getAdapter().getItemCount());
    }
}
