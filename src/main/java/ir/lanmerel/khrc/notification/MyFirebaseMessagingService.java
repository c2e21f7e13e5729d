/*
 * Turns incoming FCM messages into in-app events and system notifications. A message with a data
 * payload becomes only a local broadcast, sent while the notification setting is on. A message
 * without one is stored through NotificationDbController and shown as a notification that opens
 * NotificationDetailsActivity, then announced with a NEW_NOTI local broadcast. Only the data path
 * consults the setting.
 */
package ir.lanmerel.khrc.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.NotificationDetailsActivity;
import ir.lanmerel.khrc.database.NotificationDbController;
import ir.lanmerel.khrc.utils.AppConstant;
import ir.lanmerel.khrc.utils.AppPreference;

import java.util.Map;

/**
 * Handle FCM Messages
 */

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Action of the local broadcast carrying data-payload fields; a receiver must register for
     * this exact string to get them.
     */
    public static String REQUEST_ACCEPT = "action.hadi.messaging";
    private LocalBroadcastManager broadcaster;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String message_id = remoteMessage.getMessageId();
        Log.d("hdb-fcm", message_id);


        // An empty data map sends the message down the notification branch instead, so each
        // message takes exactly one of the two branches.
        if (remoteMessage.getData().size() > 0) {
            Log.d("hdb-fcm", remoteMessage.getData().toString());


            Map<String, String> data = remoteMessage.getData();
            AppPreference appPreference = AppPreference.getInstance(this);

            if (appPreference.isNotificationOn()) {
                broadcaster = LocalBroadcastManager.getInstance(getBaseContext());
                Intent i = new Intent(REQUEST_ACCEPT);
                // Each extra is copied straight from the payload map, so a key absent from the
                // payload yields a null extra rather than a skipped one.
                i.putExtra("id", data.get("id"));
                i.putExtra("author", data.get("author"));
                i.putExtra("message", data.get("message"));
                i.putExtra("date", data.get("date"));
                broadcaster.sendBroadcast(i);
            }
        } else {
            String title = remoteMessage.getNotification().getTitle();
            String message = remoteMessage.getNotification().getBody();
            // Notification messages carry no image here, so each stored record gets an empty image
            // URL.
            String imageUrl = "";
            sendNotification(title, message, imageUrl);
            broadcastNewNotification();
        }
    }

    private void sendNotification(String title, String messageBody, String image) {

        // insert data
        NotificationDbController dbController = new NotificationDbController((this));
        // The record is written before the notification is built, whether or not the user later
        // opens it.
        dbController.insertData(title, messageBody, image);


        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, NotificationDetailsActivity.class);
        intent.putExtra(AppConstant.BUNDLE_KEY_TITLE, title);
        intent.putExtra(AppConstant.BUNDLE_KEY_MESSAGE, messageBody);
        intent.putExtra(AppConstant.BUNDLE_FROM_PUSH, true);


        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK empties
        // the existing task so the details screen becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every push uses request code 0, and the intent can be fired only once. FLAG_UPDATE_CURRENT
        // puts this push's extras into a pending intent still unsent from an earlier push.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id set here must match the channel created below, or Android O and later
        // drops the notification. The vibrate pattern {1000, 1000} waits one second, then vibrates
        // for one second.
        NotificationCompat.Builder b = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000})
                .setSound(defaultSoundUri).
                        setChannelId("noti01")
                .setContentIntent(pendingIntent);


        // Creating a channel whose id already exists does not reset its importance, so repeated
        // pushes leave the user's channel settings as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "noti01";
            String channelName = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(mChannel);
        }


        // The fixed id 0 makes each push replace the previous push notification instead of
        // stacking beside it.
        notificationManager.notify(0, b.build());


    }

    private void broadcastNewNotification() {
        // Carries no extras; listeners learn only that a new notification was stored and shown.
        Intent intent = new Intent(AppConstant.NEW_NOTI);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


}
