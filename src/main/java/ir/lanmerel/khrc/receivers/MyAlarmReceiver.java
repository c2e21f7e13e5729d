/*
 * Posts a local notification when an alarm broadcast carrying a "title" extra arrives and the
 * notification setting is on. Tapping it opens SplashActivity. Broadcasts without "title" are
 * ignored.
 */
package ir.lanmerel.khrc.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.SplashActivity;
import ir.lanmerel.khrc.utils.AppPreference;

public class MyAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("hdb---", "alarm receive");

        // Only "title" is checked; the text comes from the "body" extra, so a missing body leaves
        // the notification text null.
        if (intent.hasExtra("title")) {


            String title = intent.getExtras().getString("title");
            String message = intent.getExtras().getString("body");


            boolean isNotificationOn = AppPreference.getInstance(context).isNotificationOn();
            if (isNotificationOn) {
                sendNotification(context, title, message);
            }

        }

    }

    private void sendNotification(Context context, String title, String message) {

        Intent intent;
        PendingIntent pendingIntent;
        // Both branches build the same intent; FLAG_IMMUTABLE exists only from Android M, so older
        // versions get FLAG_ONE_SHOT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(context, SplashActivity.class);
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else {
            intent = new Intent(context, SplashActivity.class);
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        // The app name serves as both channel id and channel name, which keeps alarm notifications
        // on a channel apart from the push channel "noti01".
        String channelId = context.getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.app_logo)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel must exist before notify on Android O and later. Recreating it with the same
        // id leaves the user's settings for it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A fixed id makes each alarm replace the previous alarm notification. Because it differs
        // from the push id 0, alarm and push notifications never replace each other.
        int notificationId = 1616;

        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
