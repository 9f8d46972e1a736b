/*
 * Drives the kana quiz screens under Robolectric: a letter grid opens the quiz, the quiz opens the
 * listening or romanization exercise, and a finished exercise leads through its completion dialog
 * to achievements and back to the kana groups. The private helpers chain these steps: pick taps
 * one option card, answerAll repeats pick and Next until the progress bar is full,
 * continueToAchievements clears the dialogs, and back presses back until another screen starts.
 * Results are read from AppPreferences star and session counters and from the static lists on
 * DailyGoalBaseActivity that an open exercise fills.
 */
package com.dalvenor.learnjapaneselanguage;

import static com.dalvenor.learnjapaneselanguage.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestSupport.SpeedMediaPlayer.class)
public class KanaExercisesTest {

    @Before
    public void setUp() {
        freshProcess();
        // Archive work runs at once and each clip ends after 100 ms of test clock;
        // LearningPathTest calls the same helper with 50.
        unzipAtOnceAndPlayClipsFor(100);
    }

    @Test
    public void quizTilesShowTheGroupsStars() {
        // Category 1, group 2 starts with no stars: the header reads " 0 " and all six star images
        // are the empty ic_points, three for listening then three for romanization.
        Activity quiz = clickThrough(openLetters(1, 2), R.id.btn_quiz);
        assertEquals(QuizHandKActivity.class, quiz.getClass());
        assertEquals(" 0 ", text(quiz, R.id.txt_star));
        assertStars(quiz, R.drawable.ic_points, R.drawable.ic_points, R.drawable.ic_points,
                R.drawable.ic_points, R.drawable.ic_points, R.drawable.ic_points);

        ListeningForHandKActivity listening = (ListeningForHandKActivity) clickThrough(quiz, R.id.fl_listening);
        answerAll(listening);
        // The letters are reopened from the screen that back() returns rather than from scratch,
        // so the stars are checked along the real return path.
        Activity groups = back(continueToAchievements(listening));
        quiz = clickThrough(openLetters(groups, 2), R.id.btn_quiz);

        // One finished listening session fills exactly the first listening star and raises the
        // header count to one, while the romanization stars stay empty.
        assertEquals(" 1 ", text(quiz, R.id.txt_star));
        assertStars(quiz, R.drawable.ic_fillpoints, R.drawable.ic_points, R.drawable.ic_points,
                R.drawable.ic_points, R.drawable.ic_points, R.drawable.ic_points);
    }

    @Test
    public void listeningSessionMarksRequeuesAndFinishes() {
        Activity quiz = clickThrough(openLetters(0, 0), R.id.btn_quiz);
        ListeningForHandKActivity l = (ListeningForHandKActivity) clickThrough(quiz, R.id.fl_listening);
        // Opening listening fills the shared word list with 46 entries, none of them the "－"
        // entry, and the progress bar's maximum is 10.
        assertEquals(46, DailyGoalBaseActivity.wordList.size());
        assertFalse(DailyGoalBaseActivity.wordList.contains("－"));
        assertEquals(10, ((ProgressBar) l.findViewById(R.id.answerProgress)).getMax());

        // levelList holds the question order; the first question is answered wrong below and is
        // then expected at index 9, the tenth slot, so a missed question comes back at the end.
        int missed = DailyGoalBaseActivity.levelList.get(0);
        int[] picked = pick(l, false);
        // A wrong pick shows the wrong mark on the tapped card, the right mark on the correct card
        // and the Next button, and leaves progress at 0.
        assertEquals(View.VISIBLE, l.findViewById(picked[0]).getVisibility());
        assertEquals(View.VISIBLE, l.findViewById(picked[1]).getVisibility());
        assertEquals(View.VISIBLE, l.findViewById(R.id.btn_next).getVisibility());
        assertEquals(0, ((ProgressBar) l.findViewById(R.id.answerProgress)).getProgress());
        assertEquals(missed, (int) DailyGoalBaseActivity.levelList.get(9));
        l.findViewById(R.id.btn_next).performClick();
        assertEquals(View.GONE, l.findViewById(R.id.btn_next).getVisibility());

        answerAll(l);
        assertEquals("You got one star from this practice.", text(ShadowDialog.getLatestDialog(), R.id.txt_msg));
        Activity achievements = continueToAchievements(l);
        assertEquals(AchievementsActivity.class, achievements.getClass());
        assertEquals(0, achievements.getIntent().getIntExtra("position", -1));
        // The one earlier miss means the session adds a star and a session count, but no session
        // without mistakes.
        assertEquals(1, (int) AppPreferences.getHiraganaListeningStar1());
        assertEquals(1, (int) AppPreferences.getListeningExerciseNo());
        assertEquals(0, (int) AppPreferences.getListeningExerciseNoWithoutMistake());
    }

    @Test
    public void romanizationSessionsAddAStarUpToThree() {
        // Sessions 1 to 3 each add a star; by session 4 the stars sit at the cap of 3, so the
        // dialog shows the completion message instead, which Math.min(n, 3) mirrors.
        for (int n = 1; n <= 4; n++) {
            Activity quiz = clickThrough(openLetters(1, 0), R.id.btn_quiz);
            RomaniztionforHandKActivity r = (RomaniztionforHandKActivity) clickThrough(quiz, R.id.fl_romanization);
            assertFalse(DailyGoalBaseActivity.wordList.contains("－"));
            answerAll(r);
            assertEquals(n <= 3 ? "You got one star from this practice." : "You have successfully completed this exercise.",
                    text(ShadowDialog.getLatestDialog(), R.id.txt_msg));
            Activity achievements = continueToAchievements(r);
            assertEquals(1, achievements.getIntent().getIntExtra("position", -1));
            assertEquals(Math.min(n, 3), (int) AppPreferences.getKatakanaRomanizationStar1());
        }
        // All four sessions count, including the one that gave no star, and all count as without
        // mistakes because answerAll picks only right answers.
        assertEquals(4, (int) AppPreferences.getRomanizationExerciseNo());
        assertEquals(4, (int) AppPreferences.getRomanizationExerciseNoWithoutMistake());
    }

    @Test
    public void backFromAchievementsReturnsToTheKanaGroupsEveryTrip() {
        CategoryActivity categories = openCategories();
        tapTile(categories, 0);
        Activity groups = next(categories, HiraganaandKatakanaActivity.class);
        // Two round trips, because the second back from achievements must still land on the kana
        // groups, not on a screen left from the first trip.
        for (int trip = 1; trip <= 2; trip++) {
            Activity quiz = clickThrough(openLetters(groups, 0), R.id.btn_quiz);
            RomaniztionforHandKActivity romanization = (RomaniztionforHandKActivity) clickThrough(quiz, R.id.fl_romanization);
            answerAll(romanization);
            groups = back(continueToAchievements(romanization));
            assertEquals("trip " + trip, HiraganaandKatakanaActivity.class, groups.getClass());
        }
    }

    @Test
    public void backFromAnExerciseAsksBeforeLeaving() {
        Activity quiz = clickThrough(openLetters(0, 1), R.id.btn_quiz);
        Activity listening = clickThrough(quiz, R.id.fl_listening);
        assertAsksBeforeLeaving(listening);
        Activity romanization = clickThrough(next(listening), R.id.fl_romanization);
        backAndConfirmLeaving(romanization);
        assertEquals(QuizHandKActivity.class, next(romanization).getClass());
    }

    @Test
    public void listeningPlaysTheGridsClipForTheAskedLetter() {
        Activity grid = openLetters(0, 0);
        Activity quiz = clickThrough(grid, R.id.btn_quiz);
        List<String> letters = DailyGoalBaseActivity.kanaGroups.get(0).getData();
        ListeningForHandKActivity listening;
        int cell;
        // A letter after the first placeholder cell (36), asked first in some session
        do {
            listening = (ListeningForHandKActivity) clickThrough(quiz, R.id.fl_listening);
            // The exercise writes "," where grid entries use "~", so the replace lets indexOf find
            // the grid cell; a miss gives -1, which also keeps the loop going until a session asks
            // a letter past cell 36.
            cell = letters.indexOf(listening.correctAnswer.replace(",", "~"));
        } while (cell <= 36);

        // The listening clip is recorded first, then the cell for the same letter is tapped on the
        // still-open grid; both must open the same source.
        listening.findViewById(R.id.btn_listen).performClick();
        DataSource heard = shadowOf(DailyGoalBaseActivity.mp).getDataSource();
        row(grid.findViewById(R.id.rc_letter), cell).performClick();
        assertEquals(shadowOf(DailyGoalBaseActivity.mp).getDataSource(), heard);
    }

    // Answers every remaining question right and taps Finish.
    private static void answerAll(Activity exercise) {
        // Each pass picks the right option, taps Next and runs pending tasks; the loop ends once
        // progress reaches the bar's maximum. The closing idleFor(50) moves the clock on once more
        // before callers read ShadowDialog.getLatestDialog().
        ProgressBar progress = exercise.findViewById(R.id.answerProgress);
        while (progress.getProgress() < progress.getMax()) {
            pick(exercise, true);
            exercise.findViewById(R.id.btn_next).performClick();
            idle();
        }
        idleFor(50);
    }

    // Taps the right (or a wrong) option; returns the ids of the tapped option's mark and the
    // right option's mark.
    private static int[] pick(Activity exercise, boolean right) {
        // Listening compares its option pairs with correctAnswer and romanization compares its
        // option answers; all four arrays below share the positions A to D.
        String[] options;
        String correct;
        if (exercise instanceof ListeningForHandKActivity) {
            ListeningForHandKActivity l = (ListeningForHandKActivity) exercise;
            options = new String[]{l.optionAPair, l.optionBPair, l.optionCPair, l.optionDPair};
            correct = l.correctAnswer;
        } else {
            RomaniztionforHandKActivity r = (RomaniztionforHandKActivity) exercise;
            options = new String[]{r.optionAAnswer, r.optionBAnswer, r.optionCAnswer, r.optionDAnswer};
            correct = r.correctAnswer;
        }
        int[] cards = {R.id.ll_option_A, R.id.ll_option_B, R.id.ll_option_C, R.id.ll_option_D};
        int[] rights = {R.id.btn_right_A, R.id.btn_right_B, R.id.btn_right_C, R.id.btn_right_D};
        int[] wrongs = {R.id.btn_wrong_A, R.id.btn_wrong_B, R.id.btn_wrong_C, R.id.btn_wrong_D};
        int correctAt = java.util.Arrays.asList(options).indexOf(correct);
        for (int i = 0; i < 4; i++) {
            // The first card whose match with correct equals right is tapped. Example: correct at
            // C and right false taps A and returns {btn_wrong_A, btn_right_C}; right true taps C
            // and returns btn_right_C twice.
            if (options[i].equals(correct) == right) {
                exercise.findViewById(cards[i]).performClick();
                idle();
                return new int[]{right ? rights[i] : wrongs[i], rights[correctAt]};
            }
        }
        // Reached when no card qualifies, such as a wrong pick when all four options equal the
        // correct one.
        throw new AssertionError("no option to pick");
    }

    // Taps Continue on the completion dialog (and on the daily-goal one if it follows).
    private static Activity continueToAchievements(Activity exercise) {
        // Continue on the completion dialog may open a second dialog; that one is tapped only when
        // getLatestDialog returns a different, still showing dialog, so the completion dialog is
        // never tapped twice.
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btn_continue).performClick();
        idle();
        Dialog goal = ShadowDialog.getLatestDialog();
        if (goal != done && goal.isShowing()) {
            goal.findViewById(R.id.btn_continue).performClick();
            idle();
        }
        return next(exercise);
    }

    // Back until the screen leaves (the first back may only close a hint).
    private static Activity back(Activity activity) {
        // At most two presses; peekNextStartedActivity looks for a started screen without taking
        // it, so next(activity) can still take it.
        for (int i = 0; i < 2; i++) {
            activity.onBackPressed();
            idle();
            Intent intent = shadowOf(activity).peekNextStartedActivity();
            if (intent != null) {
                return next(activity);
            }
        }
        throw new AssertionError("back did not leave " + activity);
    }

    /**
     * images must list six drawables in the order of ids, three listening stars then three
     * romanization stars; the message names the failing index.
     */
    private static void assertStars(Activity quiz, int... images) {
        int[] ids = {R.id.listen_star1, R.id.listen_star2, R.id.listen_star3,
                R.id.romanization_star1, R.id.romanization_star2, R.id.romanization_star3};
        for (int i = 0; i < ids.length; i++) {
            assertEquals("star " + i, images[i], imageResource(quiz, ids[i]));
        }
    }
}
