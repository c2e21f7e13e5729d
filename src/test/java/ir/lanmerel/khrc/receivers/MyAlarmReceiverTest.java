/*
 * Sends explicit broadcasts to MyAlarmReceiver and reads the system notifications it posts. An
 * alarm with a title and a body gives notification 1616, whose tap opens SplashActivity. An alarm
 * without a title posts nothing. Nothing is posted either when the default preferences'
 * perf_notification switch is off, even if the app's own prefs store holds that key as true.
 */
package ir.lanmerel.khrc.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

public class MyAlarmReceiverTest extends AppTestCase {

    @Test
    public void alarmNotifiesOnlyWithTitleAndNotificationsOn() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // as MainActivity.setAlarm builds it
        Intent alarm = new Intent(app, MyAlarmReceiver.class).putExtra("title", "Reminder").putExtra("body", "Exercise");

        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver posts under the fixed id 1616, with the title and body in the notification
        // extras.
        Notification shown = notifications.getNotification(1616);
        assertEquals("Reminder", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Exercise", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Cleared so that the later empty checks see only what the following broadcasts post.
        manager.cancelAll();

        // Body only, with no title extra.
        app.sendBroadcast(new Intent(app, MyAlarmReceiver.class).putExtra("body", "Exercise"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notifications.getAllNotifications().isEmpty());

        // the settings screen's switch, while the app-data store keeps its own key
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("perf_notification", false).commit();
        // Set to true in the separate store, to show that only the default preferences decide.
        prefs().setBoolean("perf_notification", true);
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notifications.getAllNotifications().isEmpty());
    }
}
