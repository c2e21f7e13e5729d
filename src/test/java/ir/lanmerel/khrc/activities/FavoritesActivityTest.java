/*
 * Checks the bookmarks screen: a bookmarked post is listed and opens the reader, removing the
 * bookmark there empties the list on return, and a premium post shows a lock dialog until the user
 * is premium. The open helper stores one bookmark, builds the screen and lays out its list.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.database.FavouriteDbController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class FavoritesActivityTest extends AppTestCase {

    /**
     * Kept so a test can pause and resume the same screen.
     */
    private ActivityController<FavoritesActivity> c;

    /** Bookmarks post 111 and opens the bookmarks laid out. */
    private RecyclerView open(boolean premium) {
        logIn("2", "علی", "subscriber");
        FavouriteDbController favourites = new FavouriteDbController(RuntimeEnvironment.getApplication());
        // Only the premium argument changes between tests; the third text is the title the reader
        // must show.
        favourites.insertData("111", "", "تنفس با لب‌های غنچه‌ای", "2024-01-12 09:00:00", "تنفس صحیح", "<p>آرام</p>", premium, 5);
        c = Robolectric.buildActivity(FavoritesActivity.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.recyclerView);
        // Measuring and laying out the list makes its rows exist; findViewHolderForAdapterPosition
        // gives null for a row not laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    @Test
    public void bookmarkedPostIsListedAndOpensTheReader() throws Exception {
        RecyclerView rv = open(false);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, c.get().findViewById(R.id.noDataView).getVisibility());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent read = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(PostReadActivity.class.getName(), read.getComponent().getClassName());
        // Queues an empty array for the reply the reader waits on while it starts.
        enqueue("[]");
        PostReadActivity reader = Robolectric.buildActivity(PostReadActivity.class, read).setup().get();
        assertEquals("تنفس با لب‌های غنچه‌ای", ((TextView) reader.findViewById(R.id.title_text)).getText().toString());
        // Taps the reader's bookmark item to remove post 111 from the database.
        shadowOf(reader).clickMenuItem(R.id.action_bookmark);

        // back in bookmarks, the removed post is gone
        c.pause().resume();
        // The resume re-reads the bookmarks, so the count drops from 1 to 0 and the empty view
        // shows.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.noDataView).getVisibility());
    }

    @Test
    public void premiumBookmarkShowsTheLockUntilPaid() {
        RecyclerView rv = open(true);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A premium post tapped by a user who has not paid shows a dialog and starts no reader.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        // The static flag is read on each tap; AppTestCase sets it back to false before every
        // test.
        MainActivity.IS_PREMIUM = true;
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PostReadActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
