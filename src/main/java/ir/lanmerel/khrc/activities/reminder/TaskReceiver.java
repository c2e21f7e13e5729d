/*
 * Runs when a task's alarm fires. It rebuilds the task from the broadcast extras and copies it
 * into an intent for the Ringing activity. It then posts a notification and starts that activity.
 */
package ir.lanmerel.khrc.activities.reminder;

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

public class TaskReceiver extends BroadcastReceiver {

    public TaskReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("hdb-ringing", "onReceive2");
        Intent ringingIntent = new Intent(context, Ringing.class);
        Task task = new Task();
        task.fromIntent(intent);
        task.toIntent(ringingIntent);
        // The receiver has no activity context, so NEW_TASK is required to start an activity.
        // SINGLE_TOP reuses a Ringing instance already on top.
        ringingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        String name = "استاد اپ";
        // When extras exist but hold no name, getString returns null and the notification has no
        // title. Without extras, the fixed app title is kept.
        if(intent.getExtras() != null)
            name = intent.getExtras().getString("ir.app.ostaadapp.task.name");
        String comment = "یک یادآوری برای شما ثبت شده است!";
        sendNotification(context, name, comment);
        context.startActivity(ringingIntent);
    }

    private void sendNotification(Context context, String title, String comment) {
        // Tapping the notification opens the splash screen once. Request code 0 is shared by every
        // notification this receiver posts.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), PendingIntent.FLAG_ONE_SHOT);
        String channelId = context.getString(R.string.app_name);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(title)
                .setContentText(comment)
                .setAutoCancel(true)
                .setSound(uri)
                .setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O a notification is not shown unless its channel exists. Creating an
        // existing channel again does not replace it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "ostaadapp", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        // The fixed id 0 means a newer reminder's notification replaces any earlier one still
        // showing.
        manager.notify( 0, builder.build());
    }

}
