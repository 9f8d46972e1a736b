/*
 * Schedules one exact wake-up alarm for the next occurrence of the reminder hour and minute stored
 * in AppPreferences, with the broadcast delivered to ReminderReceiver. Request code 100 and
 * FLAG_UPDATE_CURRENT are reused on every start, so a later start replaces the pending alarm
 * instead of adding a second one.
 */
package com.dalvenor.learnjapaneselanguage.Utils.Reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;

import java.util.Calendar;
import java.util.Date;

public class NotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopForeground(true);
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Built only for its side effect before the static getters below are read; the instance is
        // not kept.
        new AppPreferences(this);

        Calendar reminderTime = Calendar.getInstance();
        reminderTime.set(Calendar.HOUR_OF_DAY, AppPreferences.getReminderHour());
        reminderTime.set(Calendar.MINUTE, AppPreferences.getReminderMinute());

        reminderTime.set(Calendar.SECOND, 0);

        // The reminder time has already passed today, so schedule it for tomorrow
        if (reminderTime.getTime().compareTo(new Date()) < 0) {

            // E.g. at 21:30 with a 09:00 reminder, today's 09:00 is already earlier, so the alarm
            // moves to 09:00 tomorrow; at 08:00 it would stay on today.
            reminderTime.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent alarmIntent = new Intent(getApplicationContext(), ReminderReceiver.class);
        PendingIntent pendingIntent;
        // Android 12 and later require an explicit mutability flag on every PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 100, alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 100, alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }


        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                reminderTime.getTimeInMillis(), pendingIntent);
        return START_STICKY;
    }

}
