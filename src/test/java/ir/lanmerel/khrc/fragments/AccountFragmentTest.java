/*
 * Opens MainActivity with the intent the helper says Splash uses, switches to the Account tab, and
 * checks which screens the settings entries start. accountTab logs in with a given role and seeds
 * the phone and first_play preferences before the activity is built. tapAll lays the settings list
 * out by hand, clicks each entry in order and records the screen each click started. The single
 * test compares the subscriber's entries with those of the doctor role.
 */
package ir.lanmerel.khrc.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.MainActivity;
import ir.lanmerel.khrc.models.CourseItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AccountFragmentTest extends AppTestCase {

    /** MainActivity as Splash starts it, switched to the Account tab. */
    private MainActivity accountTab(String role) {
        // The role is the only thing that differs between the two accounts in the test.
        logIn("2", "علی احمدی", role);
        prefs().setString("SP_KEY_PHONE", "09121234567");
        prefs().setBoolean("first_play", false);
        // The courses extra is supplied empty; the test needs only the tab, not any course.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        i.putParcelableArrayListExtra("courses", new ArrayList<CourseItem>());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnve)).setSelectedItemId(R.id.nav_account);
        // Idling lets the tab switch and its fragment transaction finish before views are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps each entry and names what it opened: the screen, and for a page its id and title. */
    private static List<String> tapAll(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.settingRecycler);
        // Measuring and laying out by hand at 1000 by 3000 gives every entry a view holder.
        // Without this, findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        List<String> opened = new ArrayList<>();
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.findViewHolderForAdapterPosition(p).itemView.performClick();
            // Each click must start exactly one activity. getNextStartedActivity consumes it, so
            // the next pass reads the next one, and a click that starts nothing makes next null.
            Intent next = shadowOf(main).getNextStartedActivity();
            // The short class name loses its activities package prefix, so
            // ".activities.SettingsActivity" becomes "SettingsActivity".
            String screen = next.getComponent().getShortClassName().replace(".activities.", "");
            // Only an intent with a post_id and ispage set to true gets its id and title appended.
            // Any other intent is named by its screen alone.
            opened.add(next.hasExtra("post_id") && next.getBooleanExtra("ispage", false)
                    ? screen + " " + next.getStringExtra("post_id") + " " + next.getStringExtra("title") : screen);
        }
        return opened;
    }

    @Test
    public void subscriberSeesSevenEntriesAndStaffFour() {
        MainActivity main = accountTab("subscriber");
        assertEquals("علی احمدی", ((TextView) main.findViewById(R.id.username)).getText().toString());
        assertEquals("09121234567", ((TextView) main.findViewById(R.id.phone)).getText().toString());
        // These four entries are common to both roles, in this order.
        List<String> pages = Arrays.asList("SettingsActivity",
                "PostReadActivity 189 راهنمای استفاده از اپلیکیشن",
                "PostReadActivity 2 درباره ی ما",
                "PostReadActivity 152 تماس با ما");
        List<String> all = new ArrayList<>(Arrays.asList("UserAccountManager", "MyQuestionsActivity", "FavoritesActivity"));
        all.addAll(pages);
        assertEquals(all, tapAll(main));

        // The doctor role sees only the four page entries, without the first three of the
        // subscriber list.
        assertEquals(pages, tapAll(accountTab("doctor")));
    }
}
