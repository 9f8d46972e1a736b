/*
 * Robolectric tests for the four topic exercises (listening, translate, writing, romanization),
 * reaching each one through the app's own screens: categories grid, topic, phrase list, Quiz, then
 * an exercise tile. The shared helpers act as the player: key functions work out which card is
 * right from what the screen shows, answer taps that card or a wrong one, and playSession and
 * typeWord run a whole session with one miss, checking that the missed question is asked again
 * last. finishWithDialog then checks the completion dialog, the daily goal counter and the move to
 * achievements. Each test reads star and counter results back through AppPreferences, which the
 * setup resets through the support helper.
 */
package com.dalvenor.learnjapaneselanguage;

import static com.dalvenor.learnjapaneselanguage.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Issue 4: the topic exercises, each reached as the app reaches it: categories grid, a topic
 * (whose first tap unzips Sound.zip), its phrase list, Quiz, then an exercise tile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestSupport.SpeedMediaPlayer.class)
public class TopicExercisesTest {
    /**
     * The four arrays below are parallel, indexed by card 0 to 3 for A to D: the card itself, its
     * two text lines, and its tick and cross marks.
     */
    private static final int[] CARDS = {R.id.ll_option_A, R.id.ll_option_B, R.id.ll_option_C, R.id.ll_option_D};
    private static final int[] FIRST = {R.id.txt_optA_1, R.id.txt_optB_1, R.id.txt_optC_1, R.id.txt_optD_1};
    private static final int[] SECOND = {R.id.txt_optA_2, R.id.txt_optB_2, R.id.txt_optC_2, R.id.txt_optD_2};
    private static final int[] RIGHT = {R.id.btn_right_A, R.id.btn_right_B, R.id.btn_right_C, R.id.btn_right_D};
    private static final int[] WRONG = {R.id.btn_wrong_A, R.id.btn_wrong_B, R.id.btn_wrong_C, R.id.btn_wrong_D};
    /**
     * Message of the completion dialog when a star is earned; a session that keeps three stars
     * shows a different text.
     */
    private static final String STAR_MSG = "You got one star from this practice.";

    @Before
    public void setUp() {
        freshProcess();
        // The unzip runs on the calling thread; every clip and answer sound can be played.
        unzipAtOnceAndPlayClipsFor(200);
        // A returning user: the categories screen shows no one-time hints.
        AppPreferences.setIsFirstTime(false);
        AppPreferences.setIsFirstTimeGoal(false);
    }

    // ---- job 1: the exercise picker

    @Test
    public void quizShowsEachExercisesStarsAndTotalAndOpensIt() {
        // Position 3 reads its stars from the Greetings preferences, so this seeds 1, 2 and 3 for
        // three exercises and leaves romanization at 0.
        AppPreferences.setGreetingsStar(1);
        AppPreferences.setGreetingsStarTranslate(2);
        AppPreferences.setGreetingsStarWriting(3);
        QuizActivity quiz = openQuiz(3);

        // The total is 1 + 2 + 3 = 6, shown with a space on each side.
        assertEquals(" 6 ", text(quiz, R.id.txt_star));
        assertStars(quiz, 1, R.id.listen_star1, R.id.listen_star2, R.id.listen_star3);
        assertStars(quiz, 2, R.id.translate_star1, R.id.translate_star2, R.id.translate_star3);
        assertStars(quiz, 3, R.id.writing_star1, R.id.writing_star2, R.id.writing_star3);
        assertStars(quiz, 0, R.id.romanization_star1, R.id.romanization_star2, R.id.romanization_star3);

        int[] tiles = {R.id.fl_listening, R.id.fl_translate, R.id.fl_writing, R.id.fl_romanization};
        Class<?>[] screens = {ListeningActivity.class, TranslateActivity.class, WritingActivity.class,
                RomaniztionActivity.class};
        // Tiles and screens are paired by index; each click records one start, which the read
        // consumes.
        for (int i = 0; i < tiles.length; i++) {
            quiz.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // ---- jobs 2 and 3: a session with one miss, then the star, counters, dialog, achievements

    @Test
    public void listeningSessionRequeuesTheMissAndEndsWithAStar() {
        ListeningActivity listening = openExercise(4, R.id.fl_listening, ListeningActivity.class);
        // The word that plays by itself 1500 ms after the cards appear is the question.
        playSession(listening, R.id.btn_next, a -> {
            // Waits past the 1500 ms automatic play so the player holds the question's clip.
            idleFor(1600);
            String clip = shadowOf(DailyGoalBaseActivity.mp).getSourceUri().getPath();
            // The clip path's index in soundUris is also the word's index in the word and
            // romanization lists.
            int k = DailyGoalBaseActivity.soundUris.indexOf(clip);
            return new String[]{DailyGoalBaseActivity.wordList.get(k), DailyGoalBaseActivity.romanizationList.get(k)};
        });
        finishWithDialog(listening, R.id.btn_next, STAR_MSG);
        // Position 4 credits Conjunctions, and one miss still earns a single star.
        assertEquals(1, (int) AppPreferences.getConjunctionsStar());
        assertEquals(1, (int) AppPreferences.getListeningExerciseNo());
        // The miss keeps the no-mistake counter at 0 while the plain counter goes up.
        assertEquals(0, (int) AppPreferences.getListeningExerciseNoWithoutMistake());
    }

    @Test
    public void listeningWhoseClipsCannotBeOpenedRunsOn() {
        ListeningActivity listening = openExercise(4, R.id.fl_listening, ListeningActivity.class);
        // Every clip is made unopenable, so neither the automatic play nor the listen button can
        // start a player.
        for (String clip : DailyGoalBaseActivity.soundUris) {
            cannotOpen(listening, clip);
        }
        // The automatic replay, then a tap on the listen button.
        idleFor(1600);
        listening.findViewById(R.id.btn_listen).performClick();
        assertNull(DailyGoalBaseActivity.mp);
        // The screen stays open rather than finishing when playback fails.
        assertFalse(listening.isFinishing());
    }

    @Test
    public void translateSessionWithThreeStarsKeepsThemAndPlaysAnswerSounds() {
        // Position 29 uses the Emotions translate stars; starting at the maximum shows that a
        // session with a miss does not lower them.
        AppPreferences.setEmotionsStarTranslate(3);
        TranslateActivity translate = openExercise(29, R.id.fl_translate, TranslateActivity.class);
        playSession(translate, R.id.btn_next, a -> {
            // The question shows a meaning, and its index gives the word and romanization on the
            // right card.
            int k = DailyGoalBaseActivity.meaningList.indexOf(text(a, R.id.txt_que));
            return new String[]{DailyGoalBaseActivity.wordList.get(k), DailyGoalBaseActivity.romanizationList.get(k)};
        });
        // The last right answer leaves the right-answer clip in the shared player.
        assertEquals(R.raw.right_ans, shadowOf(DailyGoalBaseActivity.mp).getSourceResId());
        finishWithDialog(translate, R.id.btn_next, "You have successfully completed this exercise.");
        assertEquals(3, (int) AppPreferences.getEmotionsStarTranslate());
        assertEquals(1, (int) AppPreferences.getTranslateExerciseNo());
        assertEquals(0, (int) AppPreferences.getTranslateExerciseNoWithoutMistake());
    }

    @Test
    public void romanizationSessionRequeuesTheMissAndEndsWithAStar() {
        RomaniztionActivity romanization = openExercise(3, R.id.fl_romanization, RomaniztionActivity.class);
        playSession(romanization, R.id.btn_next, a -> {
            // Here the question shows the word, and the card pairs romanization with meaning.
            int k = DailyGoalBaseActivity.wordList.indexOf(text(a, R.id.txt_que));
            return new String[]{DailyGoalBaseActivity.romanizationList.get(k), DailyGoalBaseActivity.meaningList.get(k)};
        });
        finishWithDialog(romanization, R.id.btn_next, STAR_MSG);
        assertEquals(1, (int) AppPreferences.getGreetingsStarRomanization());
        assertEquals(1, (int) AppPreferences.getRomanizationExerciseNo());
        assertEquals(0, (int) AppPreferences.getRomanizationExerciseNoWithoutMistake());
    }

    @Test
    public void writingSessionAsksTheFailedWordAgainAndEndsWithAStar() {
        WritingActivity writing = openExercise(10, R.id.fl_writing, WritingActivity.class);
        ProgressBar progress = writing.findViewById(R.id.answerProgress);
        String failed = text(writing, R.id.txt_que);
        // Failing shows the answer; the word is still typed so the board moves on.
        typeWord(writing, true);
        assertEquals(View.VISIBLE, writing.findViewById(R.id.ll_ans).getVisibility());
        // A failed word adds nothing to the progress bar.
        assertEquals(0, progress.getProgress());

        List<String> asked = new ArrayList<>();
        // One Next per bar step: the max minus one new words plus the failed word asked again.
        for (int n = 1; n <= progress.getMax(); n++) {
            writing.findViewById(R.id.writing_btn_next).performClick();
            asked.add(text(writing, R.id.txt_que));
            typeWord(writing, false);
            assertEquals(n, progress.getProgress());
            // The next button is back after each word is typed.
            assertEquals(View.VISIBLE, writing.findViewById(R.id.writing_btn_next).getVisibility());
        }
        // The failed word comes back once the others are done, and is the last one asked.
        assertEquals(asked.size() - 1, asked.indexOf(failed));

        finishWithDialog(writing, R.id.writing_btn_next, STAR_MSG);
        assertEquals(1, (int) AppPreferences.getInterjectionsStarWriting());
        assertEquals(1, (int) AppPreferences.getWritingExerciseNo());
        assertEquals(0, (int) AppPreferences.getWritingExerciseNoWithoutMistake());
    }

    @Test
    public void backOnAnExerciseAsksBeforeReturningToTheQuiz() {
        QuizActivity quiz = openQuiz(2);
        int[] tiles = {R.id.fl_listening, R.id.fl_translate, R.id.fl_writing, R.id.fl_romanization};
        for (int tile : tiles) {
            quiz.findViewById(tile).performClick();
            Activity exercise = next(quiz);
            assertAsksBeforeLeaving(exercise);
            assertEquals(QuizActivity.class.getName(),
                    shadowOf(exercise).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // ---- the mended faults

    @Test
    public void romanizationStarGoesToItsOwnCategory() {
        // Position 5 (Pronouns) used to credit Conjunctions.
        RomaniztionActivity romanization = openExercise(5, R.id.fl_romanization, RomaniztionActivity.class);
        // Every question is answered right with no miss, so the bar's max is also the number of
        // questions.
        ProgressBar progress = romanization.findViewById(R.id.answerProgress);
        for (int n = 1; n <= progress.getMax(); n++) {
            int k = DailyGoalBaseActivity.wordList.indexOf(text(romanization, R.id.txt_que));
            answer(romanization, new String[]{DailyGoalBaseActivity.romanizationList.get(k),
                    DailyGoalBaseActivity.meaningList.get(k)}, true);
            romanization.findViewById(R.id.btn_next).performClick();
        }
        // Gives the posted completion dialog time to show.
        idleFor(100);
        assertEquals(STAR_MSG, text(ShadowDialog.getLatestDialog(), R.id.txt_msg));
        // With no miss the no-mistake counter counts this session.
        assertEquals(1, (int) AppPreferences.getRomanizationExerciseNoWithoutMistake());

        QuizActivity quiz = openQuiz(5);
        // The quiz for the same position shows the star on its romanization row.
        assertStars(quiz, 1, R.id.romanization_star1, R.id.romanization_star2, R.id.romanization_star3);
        // The Conjunctions romanization star stays 0, so the star went only to position 5.
        assertEquals(0, (int) AppPreferences.getConjunctionsStarRomanization());
    }

    @Test
    public void nounsQuizShowsTheTranslateStars() {
        // Position 11 reads the Nouns translate stars, and the listening row must stay empty.
        AppPreferences.setNounsStarTranslate(2);
        QuizActivity quiz = openQuiz(11);
        assertStars(quiz, 0, R.id.listen_star1, R.id.listen_star2, R.id.listen_star3);
        assertStars(quiz, 2, R.id.translate_star1, R.id.translate_star2, R.id.translate_star3);
    }

    @Test
    public void writingFailingEveryWordKeepsAskingThemInsteadOfRunningOff() {
        WritingActivity writing = openExercise(10, R.id.fl_writing, WritingActivity.class);
        ProgressBar progress = writing.findViewById(R.id.answerProgress);
        String first = text(writing, R.id.txt_que);
        // Each word is failed once and Next pressed; after the bar's max of failures the first
        // word is asked again and the bar is still at 0.
        for (int n = 0; n < progress.getMax(); n++) {
            typeWord(writing, true);
            writing.findViewById(R.id.writing_btn_next).performClick();
        }
        assertEquals(first, text(writing, R.id.txt_que));
        assertEquals(0, progress.getProgress());
    }

    // ---- helpers: the app's own path to the screens, and the player's taps

    /** Categories grid, tap the topic (the first tap unzips Sound.zip), its phrase list, Quiz. */
    private QuizActivity openQuiz(int position) {
        // openPhrases is the support helper that opens the topic at this grid position.
        OtherCategoryClickedItemActivity phrases = openPhrases(start(CategoryActivity.class, null), position);
        phrases.findViewById(R.id.btn_quiz).performClick();
        return next(phrases, QuizActivity.class);
    }

    /**
     * The quiz's recorded start is read as the given exercise class, so a wrong tile fails the
     * cast check.
     */
    private <T extends Activity> T openExercise(int position, int tile, Class<T> screen) {
        QuizActivity quiz = openQuiz(position);
        quiz.findViewById(tile).performClick();
        return next(quiz, screen);
    }

    /**
     * Misses the first question (the cross on the tapped card, the tick on the right one), then
     * answers every question right (its tick, one more on the progress bar), checking the missed
     * question comes back last. key gives the right card's two texts as the player works them out.
     */
    private void playSession(Activity a, int next, Function<Activity, String[]> key) {
        ProgressBar progress = a.findViewById(R.id.answerProgress);
        // The first question is read before any tap, so its texts identify the missed question
        // later.
        String[] missed = key.apply(a);
        int right = answer(a, missed, false);
        // answer taps the card after the right one when missing, so with the right card at 3 the
        // cross shows on card 0.
        assertEquals(View.VISIBLE, a.findViewById(WRONG[(right + 1) % 4]).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(RIGHT[right]).getVisibility());
        assertEquals(0, progress.getProgress());
        // A miss plays the wrong-answer clip.
        assertEquals(R.raw.wrong_ans, shadowOf(DailyGoalBaseActivity.mp).getSourceResId());

        List<String> asked = new ArrayList<>();
        for (int n = 1; n <= progress.getMax(); n++) {
            a.findViewById(next).performClick();
            // Next hides itself until the new question is answered.
            assertEquals(View.GONE, a.findViewById(next).getVisibility());
            String[] k = key.apply(a);
            // Only the first text is kept; it is enough to tell questions apart.
            asked.add(k[0]);
            right = answer(a, k, true);
            assertEquals(View.VISIBLE, a.findViewById(RIGHT[right]).getVisibility());
            assertEquals(n, progress.getProgress());
            assertEquals(View.VISIBLE, a.findViewById(next).getVisibility());
        }
        assertEquals(missed[0], asked.get(asked.size() - 1));
        // The first index equalling the last position means the missed question appears once, only
        // at the end.
        assertEquals(asked.size() - 1, asked.indexOf(missed[0]));
    }

    /** Taps the right card, or the one after it, and returns the right card's index (0..3). */
    private static int answer(Activity a, String[] key, boolean right) {
        int correct = -1;
        // No break, so if two cards showed the same pair the later index would win.
        for (int i = 0; i < 4; i++) {
            if (text(a, FIRST[i]).equals(key[0]) && text(a, SECOND[i]).equals(key[1])) {
                correct = i;
            }
        }
        // Fails with the texts looked for when no card matches, rather than tapping card -1.
        assertTrue("no card shows " + key[0] + " / " + key[1], correct >= 0);
        // A miss taps (correct + 1) % 4, so card D wraps round to card A.
        a.findViewById(CARDS[right ? correct : (correct + 1) % 4]).performClick();
        return correct;
    }

    /** Next on a full bar: the completion dialog with msg; Continue counts toward the goal. */
    private static void finishWithDialog(Activity a, int next, String msg) {
        // On a full bar the next button shows the finish image.
        assertEquals(R.drawable.btn_finish, imageResource(a, next));
        a.findViewById(next).performClick();
        idleFor(100);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(msg, text(done, R.id.txt_msg));
        done.findViewById(R.id.btn_continue).performClick();
        // One finished session makes the daily goal lesson count 1.
        assertEquals(1, (int) AppPreferences.getDailyGoalLessonsProgress());
        assertEquals(AchievementsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Writing: taps the letter tiles of the asked word in order; with fail, first four wrong
     * tiles, which shows the answer.
     */
    private static void typeWord(WritingActivity a, boolean fail) {
        // The question shows a meaning, and its index gives the word whose letters are tiled.
        String word = DailyGoalBaseActivity.wordList.get(
                DailyGoalBaseActivity.meaningList.indexOf(text(a, R.id.txt_que)));
        if (fail) {
            // Four taps on tiles that differ from the first letter are four wrong guesses, after
            // which the answer is shown.
            for (int i = 0; i < 4; i++) {
                tile(a, word.substring(0, 1), false).performClick();
            }
            assertEquals(word, text(a, R.id.txt_ans));
        }
        for (int i = 0; i < word.length(); i++) {
            tile(a, word.substring(i, i + 1), true).performClick();
            // Lets the work posted after each correct tile run before the next tap.
            idleFor(400);
        }
        // The blank shows the whole word once every letter is placed.
        assertEquals(word, text(a, R.id.txt_blank));
    }

    /** A tile still on the board showing letter (same), or showing another letter (!same). */
    private static View tile(WritingActivity a, String letter, boolean same) {
        ViewGroup rows = a.findViewById(R.id.ll_container);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int t = 0; t < row.getChildCount(); t++) {
                TextView tile = (TextView) row.getChildAt(t);
                // Comparing the match result with same picks a matching tile when same is true and
                // any other letter when false; disabled tiles are skipped as already used.
                if (tile.isEnabled() && tile.getText().toString().equals(letter) == same) {
                    return tile;
                }
            }
        }
        // Reached when no enabled tile fits, which fails the test.
        throw new AssertionError("no tile for " + letter);
    }

    private static void assertStars(Activity a, int filled, int... stars) {
        for (int i = 0; i < stars.length; i++) {
            // Star i is filled only when i is below the count: for 2, stars 1 and 2 are filled and
            // star 3 is not.
            assertEquals(i < filled, imageResource(a, stars[i]) == R.drawable.ic_fillpoints);
        }
    }
}
