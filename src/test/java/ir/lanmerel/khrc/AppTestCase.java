package ir.lanmerel.khrc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ir.lanmerel.khrc.activities.MainActivity;
import ir.lanmerel.khrc.activities.reminder.DAO;
import ir.lanmerel.khrc.database.DbHelper;
import ir.lanmerel.khrc.utils.AppPreference;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the app's tests. Robolectric gives every test a new application, while the app's
 * singletons keep the first context they saw: they are forgotten before each test. The back end
 * is a MockWebServer on 127.0.0.1 that ApiUtils is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected MockWebServer server;

    @Before
    public void setUpApp() throws Exception {
        forget(AppPreference.class, "appPreference");
        forget(DbHelper.class, "dbHelper");
        forget(DAO.class, "instance");
        MainActivity.IS_PREMIUM = false;
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("khrc.api.base", server.url("/").toString());
    }

    @After
    public void tearDownApp() throws Exception {
        server.shutdown();
        System.clearProperty("khrc.api.base");
        for (FirebaseApp app : FirebaseApp.getApps(RuntimeEnvironment.getApplication())) {
            app.delete();
        }
    }

    private static void forget(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper for a second of its clock, then checks that no dialog is left showing. */
    protected static void assertNoDialog() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    protected AppPreference prefs() {
        return AppPreference.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Stores a logged-in session, as SMS verification does. */
    protected void logIn(String userId, String name, String role) {
        AppPreference p = prefs();
        p.setBoolean("SP_KEY_IS_LOGGED_IN", true);
        p.setString("SP_KEY_USER_ID", userId);
        p.setString("SP_KEY_USER_NAME", name);
        p.setString("SP_KEY_USER_ROLE", role);
        p.setBoolean("userdata", false);
    }

    /** Starts Firebase as the host does on a device, through the provider of the manifest. */
    protected void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "ir.lanmerel.khrc.firebaseinitprovider");
    }

    protected void enqueue(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    /** Takes the next request the app sent, waiting for it up to 5 s. */
    protected RecordedRequest takeRequest() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("no request reached the server");
        }
        return request;
    }

    /** Runs the main looper for half a second, so that replies already sent are delivered. */
    protected void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the condition holds, failing after 5 s. */
    protected void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 5 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
