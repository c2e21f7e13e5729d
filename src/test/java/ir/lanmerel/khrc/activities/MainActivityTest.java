/*
 * Robolectric tests of the home screen, started the way the splash screen does. cache writes posts
 * into the cache database, start parses a course list from JSON into the intent extra and keeps
 * the activity controller in a static field, and page reaches the recycler view inside a pager
 * fragment. flush drains the main looper so fragment, dialog and click work settles before
 * assertions. Tests set preferences such as first_play before start because the activity reads
 * them during setup. They cover tabs and arrows, switching bottom tabs, the first-run help and
 * alarms, the premium offer, logout and the double back-press exit.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.adapters.ViewPagerAdapter;
import ir.lanmerel.khrc.database.CacheDbController;
import ir.lanmerel.khrc.models.CourseItem;
import ir.lanmerel.khrc.models.PostItem;
import ir.lanmerel.khrc.receivers.MyAlarmReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

    /** Caches posts as SplashActivity does: id, course id, premium flag, title and content. */
    public static void cache(Object... rows) {
        CacheDbController db = new CacheDbController(RuntimeEnvironment.getApplication());
        // Rows are flattened in groups of five, so i steps by 5; the date suffix is i / 5, giving
        // 2024-01-10 for the first row and 2024-01-11 for the second. A length that is not a
        // multiple of five or values in the wrong order fail on the index or the casts.
        for (int i = 0; i < rows.length; i += 5) {
            db.insertData(new PostItem((String) rows[i], (String) rows[i + 3], "2024-01-1" + i / 5, "",
                    "c", (String) rows[i + 4], (Boolean) rows[i + 2], (Integer) rows[i + 1], null, null));
        }
    }

    /** Starts MainActivity with the intent SplashActivity builds: courses sorted by order. */
    /** The controller of the activity that start() opened last. */
    public static ActivityController<MainActivity> controller;

    public static MainActivity start(String coursesJson) {
        // Gson reads the single-quoted, unquoted-key JSON used by the tests into CourseItem
        // objects.
        ArrayList<CourseItem> courses = new Gson().fromJson(coursesJson, new TypeToken<ArrayList<CourseItem>>() {
        }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("courses", courses);
        // setup runs the activity through create, start and resume; flush then runs tasks those
        // steps posted. The controller stays static so other tests can drive later lifecycle
        // steps.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        flush();
        return controller.get();
    }

    /** The rows of page i of the home pager. */
    public static RecyclerView page(MainActivity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // requireView throws if the fragment for page i has no view yet, so the pager must already
        // have built that page.
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(i).requireView().findViewById(R.id.recyclerView);
    }

    public static void flush() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void twoCoursesGiveTabsArrowsAndBottomBar() throws Exception {
        prefs().setBoolean("first_play", false);
        // Two posts, one in course 3 and one in course 4, neither premium.
        cache("1", 3, false, "Lungs", "how lungs work", "2", 4, false, "Walk", "walk daily");
        MainActivity activity = start("[{id:'3',title:'Basics',order:1},{id:'4',title:'Sport',order:2}]");

        SmartTabLayout tabs = activity.findViewById(R.id.custom_tablayout);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Tabs come out opposite to the order field: order 2 "Sport" is tab 0 and order 1 "Basics"
        // tab 1. The pager opens on index 1, whose page holds the single post of course 3.
        assertEquals("Sport", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("Basics", ((TextView) tabs.getTabAt(1)).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, page(activity, 1).getAdapter().getItemCount());

        // On the last index prev is hidden; next moves the pager down to 0, hiding next and
        // showing prev, and prev reverses both.
        View next = activity.findViewById(R.id.button_next), prev = activity.findViewById(R.id.button_prev);
        assertEquals(View.GONE, prev.getVisibility());
        next.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, prev.getVisibility());
        prev.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, prev.getVisibility());

        // the reader marks post 1 read; the rows show it once Home is shown again
        BottomNavigationView bar = activity.findViewById(R.id.bnve);
        // A reply is queued for the chat tab; a null viewPager afterwards shows the home fragment
        // was replaced, not just covered.
        enqueue("{status:true,data:[]}");
        bar.findViewById(R.id.nav_chat).performClick();
        flush();
        assertNull(activity.findViewById(R.id.viewPager));
        prefs().setBoolean("read-1", true);
        bar.findViewById(R.id.nav_home).performClick();
        flush();
        RecyclerView rows = page(activity, 1);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_viewed).getVisibility());
    }

    @Test
    public void firstRunHelpOpensPage189AndSetsTheFourAlarms() {
        // a zone where it is now 15:xx, so both daily hours have passed today
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks a whole-hour GMT offset from -12 to +11 that makes the local hour 15; with utcHour
        // 10 it gives (15 - 10 + 36) % 24 - 12 = 5, i.e. GMT+5. The finally block restores the
        // zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (15 - utcHour + 36) % 24 - 12)));
        try {
            firstRunHelpAndAlarms();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void firstRunHelpAndAlarms() {
        // first_play is left unset, so the help dialog appears and the flag is written false
        // during setup.
        MainActivity activity = start("[{id:'3',title:'Basics'}]");
        assertFalse(prefs().getBoolean("first_play", true));
        dialog().findViewById(R.id.button_show).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostReadActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("189", help.getStringExtra("post_id"));
        assertTrue(help.getBooleanExtra("ispage", false));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(AlarmManager.class));
        List<ShadowAlarmManager.ScheduledAlarm> all = alarms.getScheduledAlarms();
        // Exactly four alarms, each a broadcast to MyAlarmReceiver in the future: two repeat daily
        // at 9 or 12, two weekly at 18 on Sunday or Tuesday. At local 15:xx the daily hours have
        // passed, so the future check proves they were moved to the next day.
        assertEquals(4, all.size());
        int daily = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : all) {
            assertEquals(MyAlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            assertTrue(shadowOf(alarm.operation).isBroadcast());
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            int hour = at.get(Calendar.HOUR_OF_DAY), day = at.get(Calendar.DAY_OF_WEEK);
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
            if (alarm.interval == AlarmManager.INTERVAL_DAY) {
                daily++;
                assertTrue(hour == 9 || hour == 12);
            } else {
                assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.interval);
                assertEquals(18, hour);
                assertTrue(day == Calendar.SUNDAY || day == Calendar.TUESDAY);
            }
        }
        assertEquals(2, daily);
    }

    @Test
    public void expiredPremiumOffersCheckoutOnce() {
        prefs().setBoolean("first_play", false);
        // The premium dialog appears once: the flag is cleared during start, and the positive
        // button opens checkout after flush.
        prefs().setBoolean("showPremiumDialog", true);
        MainActivity activity = start("[{id:'3',title:'Basics'}]");
        assertFalse(prefs().getBoolean("showPremiumDialog", true));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        flush();
        assertEquals(CheckoutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutShowsOnAccountOnlyAndClearsToSplash() {
        // The logout item stays hidden until the account tab is selected; using it clears the user
        // id, sets first_play back to true, opens the splash screen and finishes.
        logIn("2", "Ali", "subscriber");
        prefs().setBoolean("first_play", false);
        MainActivity activity = start("[{id:'3',title:'Basics'}]");
        android.view.MenuItem logout = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.action_logout);
        assertFalse(logout.isVisible());
        BottomNavigationView bar = activity.findViewById(R.id.bnve);
        bar.findViewById(R.id.nav_account).performClick();
        flush();
        assertTrue(logout.isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_logout);
        assertNull(prefs().getUserId());
        assertTrue(prefs().getBoolean("first_play", true));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        prefs().setBoolean("first_play", false);
        MainActivity activity = start("[{id:'3',title:'Basics'}]");
        // System.exit now throws a SecurityException carrying the status instead of ending the
        // test JVM; checkPermission is empty so every other check, including removing this manager
        // again, passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The first press only shows the press-again toast. After 2100 ms, past the two-second
            // window, the next press counts as a first press again and does not finish; the third,
            // within the window, must call exit(0).
            activity.onBackPressed();
            assertEquals("برای خروج یکبار دیگر کلید بازگشت را فشار دهید!", ShadowToast.getTextOfLatestToast());
            Thread.sleep(2100);
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            try {
                activity.onBackPressed();
                throw new AssertionError("second press did not exit");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            System.setSecurityManager(null);
        }
        // Checked after the manager is removed: the activity was finishing before exit was
        // reached.
        assertTrue(activity.isFinishing());
    }
}
