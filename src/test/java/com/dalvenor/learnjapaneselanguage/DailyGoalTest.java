/*
 * Drives the daily-goal features through real screens under Robolectric, with preferences set
 * directly before a screen opens. It covers choosing a lesson target, the goal dialog on the
 * achievements screen, finished exercises counting toward the goal, the midnight reset alarm, the
 * achievements counters and unlocks, and the first-time hint that delays leaving. Each test starts
 * from the static state of a new process.
 */
package com.dalvenor.learnjapaneselanguage;

import static com.dalvenor.learnjapaneselanguage.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyGoalTest {

    /**
     * Static fields and preferences would otherwise carry over between tests in the same JVM.
     */
    @Before
    public void freshProcess() {
        AppTestSupport.freshProcess();
    }

    @Test
    public void choosingAGoalSetsTheLessonTargetAndClearsDaysProgressAndFlag() {
        MainActivity main = start(MainActivity.class, null);
        DailyGoalActivity goal = clickThrough(main, R.id.btn_daily_goal, DailyGoalActivity.class);
        // A fresh install has hit its goal on no day yet, and 3 lessons is the checked target.
        assertEquals(0, (int) AppPreferences.getDailyGoal());
        assertEquals(View.VISIBLE, goal.findViewById(R.id.chk3).getVisibility());

        // Non-zero days, progress and a set complete flag, so that choosing a new goal is seen to
        // clear them.
        AppPreferences.setDailyGoal(4);
        AppPreferences.setDailyGoalLessonsProgress(2);
        AppPreferences.setCompleteDailyGoalDialogShown(true);
        // The nine-lesson row only asks at first. The preferences change only after the dialog's
        // positive button is pressed.
        goal.findViewById(R.id.ll_9).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(confirm, android.R.id.message).startsWith("Do you want to update daily goal?"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Days hit is reset along with today's progress, not just the target.
        assertEquals(9, (int) AppPreferences.getDailyGoalLessons());
        assertEquals(0, (int) AppPreferences.getDailyGoal());
        assertEquals(0, (int) AppPreferences.getDailyGoalLessonsProgress());
        assertFalse(AppPreferences.isCompleteDailyGoalDialogShown());
        assertEquals(View.VISIBLE, goal.findViewById(R.id.chk9).getVisibility());
        // Only the chosen row's check mark is visible; the old default of 3 is hidden.
        assertEquals(View.GONE, goal.findViewById(R.id.chk3).getVisibility());

        goal.findViewById(R.id.btn_goal).performClick();
        // The goal dialog reads progress over target: 0 of the new 9.
        assertEquals("0/9", text(ShadowDialog.getLatestDialog(), R.id.goal_text));
    }

    @Test
    public void goalButtonShowsDaysAndProgressOrTheDisabledMessage() {
        // Set before the screen starts, so the dialog built on click reads 4 days, 2 done and a
        // target of 6.
        AppPreferences.setDailyGoal(4);
        AppPreferences.setDailyGoalLessons(6);
        AppPreferences.setDailyGoalLessonsProgress(2);
        MainActivity main = start(MainActivity.class, null);
        AchievementsActivity achievements = clickThrough(main, R.id.btn_achievements, AchievementsActivity.class);

        achievements.findViewById(R.id.btn_goal).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You are hitting your daily goals from 4 days.", text(dialog, R.id.msg_text));
        assertEquals("2/6", text(dialog, R.id.goal_text));
        ProgressBar bar = dialog.findViewById(R.id.goalProgress);
        // The bar's maximum is the target and its progress is today's count.
        assertEquals(6, bar.getMax());
        assertEquals(2, bar.getProgress());
        dialog.findViewById(R.id.btn_edit).performClick();
        assertEquals(DailyGoalActivity.class.getName(),
                shadowOf(achievements).getNextStartedActivity().getComponent().getClassName());

        // The flag is read on each click, so the same button now shows the disabled message
        // without reopening the screen.
        AppPreferences.setIsDailyGoalOn(false);
        achievements.findViewById(R.id.btn_goal).performClick();
        assertEquals("You have disabled daily goal, Please enable your daily goal from settings to see daily goal progress.",
                text(ShadowDialog.getLatestDialog(), android.R.id.message));
    }

    @Test
    public void finishedExercisesCountUpToTheGoalAndTheCompleteDialogShowsOnce() {
        start(MainActivity.class, null);
        // The categories screen reads data.json; a tap on Numbers stores its position.
        Intent translate = numbersTranslateIntent();

        // Each exercise ends with the complete-exercise dialog; its Continue counts the lesson.
        Intent next = null;
        // Four finishes against the default target of 3 lessons. The count stops at the target, so
        // the fourth leaves progress at 3.
        for (int finished = 1; finished <= 4; finished++) {
            TranslateActivity exercise = start(TranslateActivity.class, translate);
            exercise.showCompleteExerciseDialog(2, "You got one star from this practice.");
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
            assertEquals(Math.min(finished, 3), (int) AppPreferences.getDailyGoalLessonsProgress());
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only the third finish reaches the target, which shows the goal-complete dialog once
            // and adds one goal day.
            if (finished == 3) {
                // The third of three shows the goal-complete dialog and counts one goal day.
                assertTrue(latest.isShowing());
                assertEquals(1, (int) AppPreferences.getDailyGoal());
                // While the goal dialog is up, nothing has been started. Its own Continue then
                // leads on.
                assertNull(shadowOf(exercise).getNextStartedActivity());
                latest.findViewById(R.id.btn_continue).performClick();
            } else {
                assertFalse(latest.isShowing());
                // On the fourth finish, the complete flag is already set, so no dialog appears and
                // the day count stays at 1.
                assertEquals(finished < 3 ? 0 : 1, (int) AppPreferences.getDailyGoal());
            }
            next = shadowOf(exercise).getNextStartedActivity();
            assertEquals(AchievementsActivity.class.getName(), next.getComponent().getClassName());
            // 2 is the Numbers position that numbersTranslateIntent stored, passed on so
            // achievements can return to it.
            assertEquals(2, next.getIntExtra("position", -1));
        }

        // Back (the first closes the hint) returns to the categories the exercise came from.
        AchievementsActivity achievements = start(AchievementsActivity.class, next);
        achievements.onBackPressed();
        achievements.onBackPressed();
        assertEquals(CategoryActivity.class.getName(),
                shadowOf(achievements).getNextStartedActivity().getComponent().getClassName());

        // A goal stored below today's progress still leads on to achievements.
        AppPreferences.setDailyGoalLessons(2);
        // With progress at 3 and a target of 2, Continue must still reach achievements and must
        // not stop on a dialog.
        TranslateActivity exercise = start(TranslateActivity.class, translate);
        exercise.showCompleteExerciseDialog(2, "You got one star from this practice.");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        assertEquals(AchievementsActivity.class.getName(),
                shadowOf(exercise).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void midnightAlarmClearsTodaysProgressAndCompleteFlag() {
        // Non-zero progress, a set flag and 5 goal days, so the test shows which of them the reset
        // touches.
        AppPreferences.setDailyGoalLessonsProgress(3);
        AppPreferences.setCompleteDailyGoalDialogShown(true);
        AppPreferences.setDailyGoal(5);
        SplashScreen splash = start(SplashScreen.class, null);
        AlarmManager alarms = (AlarmManager) splash.getSystemService(Context.ALARM_SERVICE);
        // The splash schedules the midnight alarm. Its pending intent is taken from the next
        // scheduled alarm and broadcast at once instead of waiting until midnight.
        Intent midnight = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();

        splash.sendBroadcast(midnight);
        idle();

        assertEquals(0, (int) AppPreferences.getDailyGoalLessonsProgress());
        assertFalse(AppPreferences.isCompleteDailyGoalDialogShown());
        // Days already hit survive the reset; only today's state is cleared.
        assertEquals(5, (int) AppPreferences.getDailyGoal());
    }

    @Test
    public void achievementsShowCountersAndUnlockFromStarsNoMistakeRunsAndGoalDays() {
        AppPreferences.setListeningExerciseNo(4);
        AppPreferences.setTranslateExerciseNo(3);
        AppPreferences.setWritingExerciseNo(2);
        AppPreferences.setRomanizationExerciseNo(1);
        // 15 stars: 3 each from five topic exercises; the screen sums the topics itself.
        AppPreferences.setNumbersStar(3);
        AppPreferences.setGreetingsStar(3);
        AppPreferences.setNumbersStarTranslate(3);
        AppPreferences.setNumbersStarWriting(3);
        AppPreferences.setNumbersStarRomanization(3);
        AppPreferences.setListeningExerciseNoWithoutMistake(3);
        AppPreferences.setWritingExerciseNoWithoutMistake(2);
        AppPreferences.setDailyGoal(7);
        MainActivity main = start(MainActivity.class, null);
        AchievementsActivity achievements = clickThrough(main, R.id.btn_achievements, AchievementsActivity.class);
        // Lets the values the screen posts while opening be applied before they are read.
        idleFor(100);

        assertEquals("4", ((TextView) achievements.findViewById(R.id.txt_listening)).getText().toString());
        assertEquals("3", ((TextView) achievements.findViewById(R.id.txt_translation)).getText().toString());
        assertEquals("2", ((TextView) achievements.findViewById(R.id.txt_writing)).getText().toString());
        assertEquals("1", ((TextView) achievements.findViewById(R.id.txt_romanization)).getText().toString());
        // The star count is shown with a trailing space.
        assertEquals("15 ", ((TextView) achievements.findViewById(R.id.txt_star)).getText().toString());
        // Unlocked: 5 and 15 stars, 5 without a mistake, goal hit on 1 and on 7 days.
        for (int done : new int[]{1, 4, 2, 3, 6}) {
            int id = achievements.getResources().getIdentifier("img_done" + done, "id", achievements.getPackageName());
            assertEquals("achievement " + done, View.VISIBLE, achievements.findViewById(id).getVisibility());
        }
        // Stars toward 30: 15 of 30, so achievement 7 stays locked (checked below).
        assertEquals("15/30", ((TextView) achievements.findViewById(R.id.txt_achievement7)).getText().toString());
        // No-mistake runs add up across exercises: 3 listening plus 2 writing makes 5 of 15.
        assertEquals("5/15", ((TextView) achievements.findViewById(R.id.txt_achievement5)).getText().toString());
        // 7 goal days of 15.
        assertEquals("7/15", ((TextView) achievements.findViewById(R.id.txt_achievement9)).getText().toString());
        assertEquals(View.GONE, achievements.findViewById(R.id.img_done7).getVisibility());

        // The first-time hint by the goal button: back closes it, then leaves for home after 1 s.
        assertTrue(shownGuide(achievements).isShowing());
        achievements.onBackPressed();
        assertNull(shownGuide(achievements));
        // Closing the hint clears the first-time flag, so it will not show again.
        assertFalse(AppPreferences.isIsFirstTimeGoal());
        achievements.onBackPressed();
        // The second back only posts the move home; nothing starts until the 1 s delay has run.
        assertNull(shadowOf(achievements).getNextStartedActivity());
        idleFor(1000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(achievements).getNextStartedActivity().getComponent().getClassName());
        assertTrue(achievements.isFinishing());
    }

    /**
     * Tapping the hint, not pressing back, also removes it, so one back then finishes each of the
     * three screens after 1 s.
     */
    @Test
    public void oneBackLeavesOnceTheHintIsTappedAway() {
        MainActivity main = start(MainActivity.class, null);
        for (int button : new int[]{R.id.btn_achievements, R.id.btn_daily_goal, R.id.btn_revision}) {
            // Set again each round because closing the previous screen's hint cleared it.
            AppPreferences.setIsFirstTimeGoal(true);
            Activity screen = clickThrough(main, button);
            shownGuide(screen).performClick();
            assertNull(shownGuide(screen));
            screen.onBackPressed();
            idleFor(1000);
            assertTrue(screen.isFinishing());
        }
    }
}
