/*
 * Exercises the launch router. Depending on login state, stored flags, connectivity and the index
 * reply, SplashActivity opens login, the first profile form, the main screen, a doctor view, a
 * support page or an update link, or shows a no-connection snackbar. Tests log in, queue the index
 * JSON built by index() and, optionally, a posts file served from the same mock server, then read
 * the next started intent. Routes that depend on a reply are polled with until(), while
 * timer-driven routes are advanced by idling the main looper.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.ArrayList;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.database.CacheDbController;
import ir.lanmerel.khrc.models.CourseItem;
import ir.lanmerel.khrc.models.PostItem;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestCase {

    /**
     * A posts block with status false and an empty file, so only the index request needs a queued
     * reply.
     */
    private static final String NO_FILE = "{\"status\":false,\"file\":\"\",\"version\":1}";

    /**
     * Builds the index reply. app_version 3 passes without an update prompt and 4 triggers one,
     * is_active=false leads to the blocked-account dialog, and a doctor role leads to the staff
     * chooser. Categories are listed out of order (order 3 before order 1) so that sorting can be
     * checked.
     */
    private static String index(int appVersion, boolean active, String role, String posts) {
        return "{\"status\":true,\"settings\":{\"app_version\":" + appVersion + ",\"download_link\":\"http://x/app.apk\","
                + "\"is_active\":" + active + ",\"role\":\"" + role + "\",\"is_premium\":false},\"category\":["
                + "{\"id\":\"6\",\"title\":\"B\",\"order\":3},{\"id\":\"3\",\"title\":\"A\",\"order\":1}],\"posts\":" + posts + "}";
    }

    /**
     * Waits until some activity has been started, then consumes its intent so that later checks
     * see only newer ones.
     */
    private Intent next(Activity activity) throws InterruptedException {
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Logs in as user 2 before building the activity, which sends the splash down the index-fetch
     * path.
     */
    private SplashActivity startLoggedIn() {
        logIn("2", "Ali", "subscriber");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void loggedOutOpensLoginAfterThreeSeconds() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // 2.9 s of virtual time is not enough, and the extra 0.2 s crosses the three-second delay
        // before login opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInWithUserdataOpensFirstProfile() {
        logIn("2", "Ali", "subscriber");
        // With the userdata key absent, the splash opens the profile form with first=true and
        // sends no request.
        prefs().removeKey("userdata");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserAccountManager.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("first", false));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void indexDownloadsPostsIntoCacheAndOpensMainWithSortedCourses() throws Exception {
        prefs().setIsPremium(true);
        // The posts file URL points back at the mock server, so the second queued reply is served
        // as that file.
        String file = server.url("/kh_api/files/posts.json").toString();
        String body = index(3, true, "subscriber", "{\"status\":true,\"file\":\"" + file + "\",\"version\":2}");
        enqueue(body);
        enqueue("[{\"id\":\"101\",\"title\":\"Lungs\",\"catId\":3,\"content\":\"<p>x</p>\",\"date\":\"2024-01-10\","
                + "\"is_premium\":true,\"audioLink\":\"http://a/b.wav\"}]");

        SplashActivity activity = startLoggedIn();
        Intent next = next(activity);

        RecordedRequest request = takeRequest();
        assertEquals("get-index-page", request.getRequestUrl().queryParameter("do"));
        assertEquals("2", request.getRequestUrl().queryParameter("user_id"));
        // version=1 is the stored posts version before the fetch. Once the file is loaded, the
        // stored version becomes the index's 2.
        assertEquals("1", request.getRequestUrl().queryParameter("version"));
        assertEquals("/kh_api/files/posts.json", takeRequest().getPath());

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<CourseItem> courses = next.getParcelableArrayListExtra("courses");
        // Courses arrive sorted by order: id 3 (order 1) comes before id 6 (order 3).
        assertEquals("3", courses.get(0).getId());
        assertEquals("6", courses.get(1).getId());
        ArrayList<PostItem> cached = new CacheDbController(activity).getAllData("3");
        assertEquals(1, cached.size());
        assertEquals("Lungs", cached.get(0).getTitle());
        assertTrue(cached.get(0).isPremium());
        assertEquals(2, prefs().getInteger("version", 1));
        // The raw index body is stored under cache, and the offline test feeds that key back in.
        assertEquals(body, prefs().getString("cache"));
        assertTrue(prefs().getBoolean("showPremiumDialog", false));
    }

    @Test
    public void offlineUsesCachedIndexElseWarns() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, a cached index routes straight to MainActivity without any
        // request.
        shadowOf(cm).setActiveNetworkInfo(null);
        prefs().setString("cache", index(3, true, "subscriber", NO_FILE));
        SplashActivity activity = startLoggedIn();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        prefs().removeKey("cache");
        // Without a cache, the same offline launch shows the snackbar and starts nothing.
        SplashActivity warned = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        TextView snack = warned.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(warned.getString(R.string.no_connection_string), snack.getText().toString());
        assertNull(shadowOf(warned).getNextStartedActivity());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void failedPostsFileOrBadIndexWarns() throws Exception {
        String posts = index(3, true, "subscriber", "{\"status\":true,\"file\":\""
                + server.url("/kh_api/files/posts.json") + "\",\"version\":2}");
        enqueue(posts);
        // Three failure shapes are checked: a 404 for the posts file, a posts file that is not
        // JSON, and an index with status true but no settings. Each ends in the same snackbar.
        server.enqueue(new MockResponse().setResponseCode(404));
        assertWarned(startLoggedIn());

        enqueue(posts);
        enqueue("not json");
        assertWarned(Robolectric.buildActivity(SplashActivity.class).setup().get());

        enqueue("{\"status\":true}");
        assertWarned(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /**
     * Polls for the snackbar because the failure is reported only after the asynchronous reply,
     * then checks that nothing was started.
     */
    private void assertWarned(SplashActivity activity) throws InterruptedException {
        until(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.no_connection_string), text(activity, com.google.android.material.R.id.snackbar_text));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void blockedAccountOffersSupportPage() throws Exception {
        // is_active=false keeps the user on the splash behind a dialog. Its neutral button opens
        // post 152 as a page and finishes the splash.
        enqueue(index(3, false, "subscriber", NO_FILE));
        SplashActivity activity = startLoggedIn();
        until(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostReadActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("ispage", false));
        assertEquals("152", page.getStringExtra("post_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void staffChooseDoctorOrPatient() throws Exception {
        // The doctor role shows a three-item chooser: item 1 opens DoctorViewActivity, and item 0
        // continues to MainActivity.
        enqueue(index(3, true, "doctor", NO_FILE));
        SplashActivity doctor = startLoggedIn();
        until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, chooser.getListView().getCount());
        shadowOf(chooser.getListView()).performItemClick(1);
        idle();
        assertEquals(DoctorViewActivity.class.getName(),
                shadowOf(doctor).getNextStartedActivity().getComponent().getClassName());

        enqueue(index(3, true, "doctor", NO_FILE));
        SplashActivity patient = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for a dialog other than the first chooser, since getLatestDialog keeps returning
        // that one until the new dialog is shown.
        until(() -> ShadowDialog.getLatestDialog() != chooser);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(second.getListView()).performItemClick(0);
        assertEquals(MainActivity.class.getName(), next(patient).getComponent().getClassName());
    }

    @Test
    public void newerAppVersionAsksForUpdate() throws Exception {
        // A newer app_version prompts for an update. Its positive button opens download_link in an
        // ACTION_VIEW intent, and nothing else is started afterwards.
        enqueue(index(4, true, "subscriber", NO_FILE));
        SplashActivity activity = startLoggedIn();
        until(() -> ShadowDialog.getLatestDialog() != null);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://x/app.apk", view.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
