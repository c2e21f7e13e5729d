/*
 * Feeds RemoteMessage bundles straight into MyFirebaseMessagingService.onMessageReceived and
 * checks what comes out. A notification message is saved to DbHelper's notifications table and
 * announced by a local NEW_NOTI broadcast. It is also posted as a system notification whose tap
 * opens NotificationDetailsActivity with its title and body. A data message is instead relayed as
 * a local REQUEST_ACCEPT broadcast with its fields, but only while the default preferences'
 * perf_notification switch is on.
 */
package ir.lanmerel.khrc.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.NotificationDetailsActivity;
import ir.lanmerel.khrc.database.DbHelper;
import ir.lanmerel.khrc.utils.AppConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyFirebaseMessagingServiceTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * startFirebase is called first, before Robolectric builds and creates the service.
     */
    private MyFirebaseMessagingService service() {
        startFirebase();
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /**
     * Registers on LocalBroadcastManager for one action and returns a list that fills as
     * broadcasts arrive, so callers check its size only after idling the main looper.
     */
    private List<Intent> listen(String action) {
        final List<Intent> got = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(action));
        return got;
    }

    @Test
    public void notificationMessageIsStoredAndOpensDetails() {
        List<Intent> news = listen(AppConstant.NEW_NOTI);
        Bundle push = new Bundle();
        push.putString("google.message_id", "m1");
        // The gcm.n.* keys are where RemoteMessage reads its notification part, so this is a
        // notification message rather than a data message.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "New post");
        push.putString("gcm.n.body", "Read it today");

        service().onMessageReceived(new RemoteMessage(push));
        // LocalBroadcastManager hands broadcasts over on the main looper, so they reach the list
        // only after it idles.
        shadowOf(Looper.getMainLooper()).idle();

        Cursor row = DbHelper.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT not_title, not_message FROM notifications", null);
        // Exactly one row, holding the push's title and body.
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("New post", row.getString(0));
        assertEquals("Read it today", row.getString(1));
        row.close();
        assertEquals(1, news.size());

        // The system notification is posted under id 0 on channel noti01.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("noti01", shown.getChannelId());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationDetailsActivity.class.getName(), open.getComponent().getClassName());

        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class, open).setup().get();
        assertEquals("New post", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("Read it today", ((TextView) details.findViewById(R.id.message)).getText().toString());
        // The push carried no link field, and the details screen hides its link button.
        assertEquals(View.GONE, details.findViewById(R.id.linkButton).getVisibility());
    }

    @Test
    public void secondNotificationOpensItsOwnMessageAndHostCanDeliverPushes() {
        MyFirebaseMessagingService service = service();
        // Two notification pushes are sent back to back to one service instance.
        for (String title : new String[]{"First", "Second"}) {
            Bundle push = new Bundle();
            push.putString("google.message_id", title);
            push.putString("gcm.n.e", "1");
            push.putString("gcm.n.title", title);
            service.onMessageReceived(new RemoteMessage(push));
        }
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        // Only id 0 is read, and it carries the second push's title in its tap intent, so a repeat
        // push does not keep the first push's extras.
        assertEquals("Second", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra(AppConstant.BUNDLE_KEY_TITLE));

        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        // Exactly one receiver in the app package answers the FCM RECEIVE action, the route by
        // which pushes reach the app.
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(push, 0).size());
    }

    @Test
    public void dataMessageIsBroadcastOnlyWhileNotificationsAreOn() {
        List<Intent> got = listen(MyFirebaseMessagingService.REQUEST_ACCEPT);
        Bundle push = new Bundle();
        push.putString("google.message_id", "m2");
        // No gcm.n.* keys here, so this is a data message; its id, author, message and date are
        // copied into the broadcast.
        push.putString("id", "41");
        push.putString("author", "7");
        push.putString("message", "Hello");
        push.putString("date", "1400/01/01");
        MyFirebaseMessagingService service = service();

        service.onMessageReceived(new RemoteMessage(push));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertEquals("41", got.get(0).getStringExtra("id"));
        assertEquals("7", got.get(0).getStringExtra("author"));
        assertEquals("Hello", got.get(0).getStringExtra("message"));
        assertEquals("1400/01/01", got.get(0).getStringExtra("date"));
        // A data message posts no system notification.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

        // the settings screen's switch
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("perf_notification", false).commit();
        // With the switch off, the same push is not broadcast, so the list stays at one.
        service.onMessageReceived(new RemoteMessage(push));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
    }
}
