/*
 * Robolectric tests that open the settings screen the way a user does, from the home screen's
 * settings button, and check what each toggle changes elsewhere in the app. Each test calls the
 * support helper's freshProcess first, flips one toggle, and checks both the stored AppPreferences
 * value and the screen that depends on it: the night theme on home, the answer sounds in an
 * exercise, the daily goal dialog, and the reminder chain from time picker through service, alarm
 * and receiver to the posted notification. The reminder test changes the JVM-wide default time
 * zone, and the after-hook puts it back.
 */
package com.dalvenor.learnjapaneselanguage;

import static com.dalvenor.learnjapaneselanguage.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;
import com.dalvenor.learnjapaneselanguage.Utils.Reminder.NotificationService;
import com.dalvenor.learnjapaneselanguage.Utils.Reminder.ReminderReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Read when JUnit builds the test instance, before any test body can change the default zone,
     * so it holds the zone the JVM started with.
     */
    private final TimeZone timeZone = TimeZone.getDefault();
    /**
     * Set by openSettings and kept so the home activity stays reachable after settings opens.
     */
    private MainActivity main;

    @Before
    public void freshProcess() {
        // Runs first so every later setup step works on the state this helper leaves.
        AppTestSupport.freshProcess();
        // The answer clips play as media with no content on the JVM.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void restoreTimeZone() {
        // The default zone is global to the JVM, so without this the shifted zone from the
        // reminder test would leak into every later test class.
        TimeZone.setDefault(timeZone);
    }

    /** Home, then its settings button. */
    private ActivityController<SettingsActivity> openSettings() {
        main = start(MainActivity.class, null);
        main.findViewById(R.id.btn_settings).performClick();
        // Reading the recorded start consumes it, so each call sees only the intent started by the
        // click just before.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // Building settings from the recorded intent gives it the same extras the app passed,
        // rather than a bare launch.
        return Robolectric.buildActivity(SettingsActivity.class, next).setup();
    }

    /** Back from settings opens home. */
    private static MainActivity backHome(Activity settings) {
        settings.onBackPressed();
        // The next activity is read only after back has finished settings.
        assertTrue(settings.isFinishing());
        return next(settings, MainActivity.class);
    }

    /** A topic exercise as the categories and quiz screens open it. */
    private static TranslateActivity startExercise() {
        return start(TranslateActivity.class, numbersTranslateIntent());
    }

    @Test
    public void nightModeToggleGivesTheScreensTheNightTheme() {
        ActivityController<SettingsActivity> settings = openSettings();
        assertEquals(R.drawable.toggle_off, imageResource(settings.get(), R.id.toggle_night_mode));

        settings.get().findViewById(R.id.toggle_night_mode).performClick();
        // Lets queued main-looper work from the toggle run before the theme and icon are checked.
        idle();

        assertTrue(InitApplication.getInstance().isNightMode());
        assertEquals(R.drawable.toggle_on, imageResource(settings.get(), R.id.toggle_night_mode));
        MainActivity home = backHome(settings.get());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                home.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // The colour resource is resolved through home's night configuration, so this proves the
        // night-qualified value is picked.
        assertEquals(0xFF121212, ContextCompat.getColor(home, R.color.daynight_backColor));
    }

    @Test
    public void soundEffectsToggleSilencesTheAnswerSounds() {
        ActivityController<SettingsActivity> settings = openSettings();
        settings.get().findViewById(R.id.toggle_sound).performClick();
        assertFalse(AppPreferences.isIsSoundEffectsOn());
        assertEquals(R.drawable.toggle_off, imageResource(settings.get(), R.id.toggle_sound));

        // A new exercise is started while settings is still alive; the sound switch reaches it
        // only through the shared preference.
        startExercise().findViewById(R.id.ll_option_A).performClick();
        // With sounds off, tapping an answer leaves the shared player unset.
        assertNull(DailyGoalBaseActivity.mp);

        settings.get().findViewById(R.id.toggle_sound).performClick();
        assertTrue(AppPreferences.isIsSoundEffectsOn());
        startExercise().findViewById(R.id.ll_option_A).performClick();
        assertNotNull(DailyGoalBaseActivity.mp);
        int clip = shadowOf(DailyGoalBaseActivity.mp).getSourceResId();
        // Either clip passes, because this test does not check whether option A is the right
        // answer.
        assertTrue(clip == R.raw.right_ans || clip == R.raw.wrong_ans);
    }

    @Test
    public void dailyGoalToggleOffTurnsGoalButtonsIntoTheDisabledMessage() {
        ActivityController<SettingsActivity> settings = openSettings();
        settings.get().findViewById(R.id.toggle_daily_goal).performClick();
        assertFalse(AppPreferences.isIsDailyGoalOn());
        assertEquals(R.drawable.toggle_off, imageResource(settings.get(), R.id.toggle_daily_goal));

        MainActivity home = backHome(settings.get());
        home.findViewById(R.id.btn_daily_goal).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("You have disabled daily goal, Please enable your daily goal from settings to set daily goal.",
                message.getText().toString());
    }

    @Test
    public void reminderAtATimeSchedulesTheAlarmWhoseBroadcastPostsTheNotification() {
        // An afternoon clock: the reminder hour is a 24-hour hour, so 20:30 is due this evening.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Moves the local clock to about 14:00 whatever the real UTC hour is: at 09:xx UTC the
        // zone is GMT+5, at 20:xx UTC it is GMT-6. Every UTC hour 0 to 23 gives an offset from +14
        // to -9, all valid zones.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - utcHour)));
        Context app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = openSettings().get();
        // Opening settings through the app's own path sets this flag.
        assertTrue(AppPreferences.isIsSettingOpen());

        settings.findViewById(R.id.toggle_reminder).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(20, 30);
        // The positive button commits the time; changing the picker alone sets nothing.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(AppPreferences.isIsReminderOn());
        assertEquals(20, (int) AppPreferences.getReminderHour());
        assertEquals(30, (int) AppPreferences.getReminderMinute());
        assertEquals(R.drawable.toggle_on, imageResource(settings, R.id.toggle_reminder));
        // Robolectric only records started services, so the test starts NotificationService itself
        // with the recorded intent.
        Intent service = shadowOf(settings).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar due = Calendar.getInstance();
        Calendar now = (Calendar) due.clone();
        due.setTimeInMillis(alarm.triggerAtTime);
        // Because the clock reads about 14:00, a 20:30 reminder falls later the same day rather
        // than tomorrow.
        assertEquals(now.get(Calendar.DAY_OF_YEAR), due.get(Calendar.DAY_OF_YEAR));
        assertEquals(20, due.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, due.get(Calendar.MINUTE));
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderReceiver.class.getName(), broadcast.getComponent().getClassName());

        // The shadow alarm manager never fires alarms, so the test delivers the stored broadcast
        // itself.
        app.sendBroadcast(broadcast);
        idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must come from that single broadcast.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Learn basic Japanese language in 15 days.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // After the notification is posted, the reminder preference reads off again and the toggle
        // shows off.
        assertFalse(AppPreferences.isIsReminderOn());
        assertEquals(R.drawable.toggle_off, imageResource(settings, R.id.toggle_reminder));
    }
}
