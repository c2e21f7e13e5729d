/*
 * Verifies that the settings screen lists every preference key the app reads, and that clicking
 * the notification row flips the value AppPreference reports. The fragment is found in the content
 * container, and its ListView adapter is walked to locate the row by key before clicking it
 * through performItemClick.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsActivityTest extends AppTestCase {

    @Test
    public void turningNotificationsOffReachesAppPreference() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) a.getFragmentManager().findFragmentById(R.id.content);
        // every setting the app reads through AppPreference is on the screen
        for (String key : new String[]{"perf_notification", "perf_cookie", "perf_zoom", "pref_font_size", "pref_font_name", "pref_background"})
            assertNotNull(key, fragment.findPreference(key));
        // Notifications start enabled, so one click is expected to turn them off.
        assertTrue(prefs().isNotificationOn());

        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter rows = list.getAdapter();
        // Rows are matched by key rather than by position, so reordering the screen does not break
        // the test.
        for (int i = 0; i < rows.getCount(); i++) {
            if ("perf_notification".equals(((Preference) rows.getItem(i)).getKey()))
                list.performItemClick(rows.getView(i, null, list), i, rows.getItemId(i));
        }
        assertFalse(prefs().isNotificationOn());
    }
}
