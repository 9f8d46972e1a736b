/*
 * Robolectric tests for app launch: the package's launcher intent must point at SplashScreen, and
 * the splash must then hand over to MainActivity. On a normal launch, handover waits three seconds
 * on the main looper, and the splash also schedules a daily repeating alarm that sends
 * DailyReceiver at the next local midnight. When MainActivity.exitRequested is already set, the
 * splash opens home without waiting.
 */
package com.dalvenor.learnjapaneselanguage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.dalvenor.learnjapaneselanguage.Utils.DailyReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshProcess() {
        AppTestSupport.freshProcess();
    }

    private SplashScreen launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launcher through the package manager checks the manifest entry, not just
        // the class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
    }

    private static void assertOpensHome(Intent next) {
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashOpensHomeAfterThreeSecondsAndSchedulesMidnightReset() {
        SplashScreen splash = launch();
        // Just short of three seconds, nothing has started yet; the extra 100 ms below reaches
        // exactly 3000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpensHome(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());

        AlarmManager alarms = (AlarmManager) splash.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(DailyReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Hour, minute and second can't be negative, so a zero sum means each one is zero, which
        // is midnight.
        assertEquals(0, at.get(Calendar.HOUR_OF_DAY) + at.get(Calendar.MINUTE) + at.get(Calendar.SECOND));
        long untilMidnight = alarm.triggerAtTime - System.currentTimeMillis();
        // The trigger must be ahead of now and at most one day away, which rules out a midnight
        // already past.
        assertTrue(untilMidnight > 0 && untilMidnight <= AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void afterExitRequestedSplashOpensHomeAtOnce() {
        // This static flag lives across activities, so it is set before launch to take the fast
        // path.
        MainActivity.exitRequested = true;
        SplashScreen splash = launch();
        assertOpensHome(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
