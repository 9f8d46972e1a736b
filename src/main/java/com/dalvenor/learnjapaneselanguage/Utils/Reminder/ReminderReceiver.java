/*
 * Handles the alarm broadcast that NotificationService schedules and posts one reminder
 * notification, but only while the reminder flag in AppPreferences is on. It clears that flag and,
 * when the settings screen is marked open, switches the static toggle in DailyGoalBaseActivity to
 * its off image so the screen matches. It then ensures the "default" channel exists and posts a
 * high-priority notification whose tap opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP. When the
 * flag is already off, the broadcast does nothing.
 */
package com.dalvenor.learnjapaneselanguage.Utils.Reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import com.dalvenor.learnjapaneselanguage.MainActivity;
import com.dalvenor.learnjapaneselanguage.R;
import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;

public class ReminderReceiver extends BroadcastReceiver {

    /**
     * Incremented after each notify, but only on this object; a new receiver instance starts again
     * at 100.
     */
    int notificationId= 100;

    @Override
    public void onReceive(Context context, Intent intent) {
        new AppPreferences(context);

        if (AppPreferences.isIsReminderOn()) {

            // Clearing the flag first makes the reminder one-shot: a further broadcast does
            // nothing until something sets the flag again.
            AppPreferences.setIsReminderOn(false);

            if (AppPreferences.isIsSettingOpen()) {

                ImageView reminderToggle = DailyGoalBaseActivity.settingsReminderToggle;
                // The toggle is a static view that may be null, so the check guards the image
                // update.
                if (reminderToggle!=null){
                    reminderToggle.setImageResource(R.drawable.toggle_off);
                }

            }

            long when = System.currentTimeMillis();

            String channelId = "default";
            String description = "Channel description";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android 8; creating one with an id that already exists does
            // not add a duplicate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, "Channel name", importance);
                channel.setDescription(description);
                notificationManager.createNotificationChannel(channel);
            }

            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, 0, mainIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0, mainIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

            }

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // The same channel id must be given here as was registered above, or on Android 8 and
            // later the notification has no channel to post to.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText("Learn basic Japanese language in 15 days."))
                    .setContentText("Learn basic Japanese language in 15 days.")
                    .setSound(alarmSound)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(largeIcon)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setContentIntent(pendingIntent)
                    .setOnlyAlertOnce(true)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

            Notification notification = builder.build();

            notificationManager.notify(notificationId, notification);
            notificationId++;

        }
    }
}
