/*
 * Covers the search screen, reached from home through Learn and the categories' search button, and
 * the revision screen, reached from home's Revision button. Tests filter the phrase list, use each
 * row's play, share, copy and favourite actions, and check that favourites saved in search make up
 * the revision list, its play all and its quiz. The main field keeps the home activity, set by
 * openSearch or directly, so openRevision can click Revision on it later; results are read from
 * views, AppPreferences and Robolectric shadows.
 */
package com.dalvenor.learnjapaneselanguage;

import static com.dalvenor.learnjapaneselanguage.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestSupport.SpeedMediaPlayer.class)
public class SearchRevisionTest {

    private Activity main;

    @Before
    public void setUp() {
        freshProcess();
        unzipAtOnceAndPlayClipsFor(100);
    }

    @Test
    public void searchListsEveryTopicPhraseAndFiltersByEnglishInAnyCase() throws Exception {
        Activity search = openSearch();
        RecyclerView list = search.findViewById(R.id.rc_letter);
        JSONArray data = new JSONArray(DailyGoalBaseActivity.readAssetText(search, "data.json"));
        int phrases = 0;
        // Records 0 and 1 are the kana categories, so search lists the phrases of every record
        // from index 2 on.
        for (int i = 2; i < data.length(); i++) {
            phrases += data.getJSONObject(i).getJSONArray("data").length();
        }
        assertEquals(phrases, list.getAdapter().getItemCount());

        type(search, "morning");
        // Two rows match "morning" with "Good morning" first; "Brother" still finds "Older
        // brother", whose b is lower case, so matching ignores case.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Good morning", text(row(list, 0), R.id.txt_english_category));
        // A phone keyboard capitalises the first letter.
        type(search, "Brother");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Older brother", text(row(list, 0), R.id.txt_english_category));

        // A query with no match shows the error text and hides the list.
        type(search, "zzz");
        assertEquals(View.VISIBLE, search.findViewById(R.id.txt_error).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void searchRowPlaysSharesCopiesAndFavourites() {
        Activity search = openSearch();
        RecyclerView list = search.findViewById(R.id.rc_letter);
        // Row 1 is the entry 二~ni~Two; share and copy both carry only its Japanese text, unlike
        // the labelled text the phrase list shares.
        row(list, 1).findViewById(R.id.btn_play_category).performClick();
        assertTrue(DailyGoalBaseActivity.mp.isPlaying());

        row(list, 1).findViewById(R.id.btn_share_category).performClick();
        assertEquals("二", sharedText(shadowOf(search).getNextStartedActivity()));
        row(list, 1).findViewById(R.id.btn_copy_category).performClick();
        assertEquals("二", copiedText(search));
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        // btn_like stores the whole entry with a trailing "@" and shows the filled drawable; a
        // second tap removes it and restores btn_like.
        row(list, 1).findViewById(R.id.btn_like).performClick();
        assertEquals("二~ni~Two@", AppPreferences.getFavArray());
        assertEquals(R.drawable.ic_like_fill, imageResource(row(list, 1), R.id.btn_like));
        row(list, 1).findViewById(R.id.btn_like).performClick();
        assertEquals("", AppPreferences.getFavArray());
        assertEquals(R.drawable.btn_like, imageResource(row(list, 1), R.id.btn_like));
    }

    @Test
    public void searchBackClearsTheQueryThenReturnsToCategories() {
        Activity search = openSearch();
        RecyclerView list = search.findViewById(R.id.rc_letter);
        int all = list.getAdapter().getItemCount();
        type(search, "morning");
        // The screen's back button first clears the query and restores every row without leaving;
        // the system back then returns to categories.
        search.findViewById(R.id.btn_back).performClick();
        idle();
        assertEquals("", ((EditText) search.findViewById(R.id.edit_txt)).getText().toString());
        assertEquals(all, list.getAdapter().getItemCount());
        assertNull(shadowOf(search).getNextStartedActivity());

        search.onBackPressed();
        assertEquals(CategoryActivity.class, next(search).getClass());
    }

    @Test
    public void searchRowsPlayAndSaveTheirOwnEntrysClip() {
        Activity search = openSearch();
        RecyclerView list = search.findViewById(R.id.rc_letter);
        // The first ten rows are the Numbers entries, whose clips are Numbers/001.wav to 010.wav.
        for (int i = 0; i < 10; i++) {
            row(list, i).findViewById(R.id.btn_play_category).performClick();
            assertEquals(clip(search, String.format("Numbers/%03d.wav", i + 1)), shadowOf(DailyGoalBaseActivity.mp).getDataSource());
        }
        // The saved favourite sound is the absolute path of the extracted file under the app's
        // files folder, followed by "@".
        row(list, 0).findViewById(R.id.like_copy).performClick();
        assertEquals(new File(search.getFilesDir(), "Sound/Numbers/001.wav").getAbsolutePath() + "@", AppPreferences.getFavSound());

        // A clip that cannot be opened plays nothing, and another row still plays.
        cannotOpen(search, new File(search.getFilesDir(), "Sound/Numbers/010.wav").getAbsolutePath());
        // Row 9's clip is Numbers/010.wav, the unopenable one; row 8 still plays, so one failure
        // does not block later rows.
        row(list, 9).findViewById(R.id.btn_play_category).performClick();
        assertNull(DailyGoalBaseActivity.mp);
        row(list, 8).findViewById(R.id.btn_play_category).performClick();
        assertTrue(DailyGoalBaseActivity.mp.isPlaying());
    }

    @Test
    public void searchAndRevisionShowJapaneseAndRomajiInTheirViews() {
        Activity search = openSearch();
        View three = row(search.findViewById(R.id.rc_letter), 2);
        assertEquals("三", text(three, R.id.txt_japanese_category));
        assertEquals("san", text(three, R.id.txt_speak_category));
        // Favouriting row 2 from search puts 三 first in revision, shown in the same Japanese and
        // romaji views.
        three.findViewById(R.id.like_copy).performClick();

        View favourite = row(openRevision().findViewById(R.id.rc_letter), 0);
        assertEquals("三", text(favourite, R.id.txt_japanese_category));
        assertEquals("san", text(favourite, R.id.txt_speak_category));
    }

    @Test
    public void revisionListsFavouritesWithRowActions() {
        // Two favourites are fewer than the ten the quiz button needs, so it stays hidden.
        favourite(openSearch(), 2);
        Activity revision = openRevision();
        RecyclerView list = revision.findViewById(R.id.rc_letter);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, revision.findViewById(R.id.btn_quiz).getVisibility());

        // Revision rows keep search order: row 0 is 一 and row 1 plays Numbers/002.wav.
        row(list, 1).findViewById(R.id.btn_play_category).performClick();
        assertEquals(clip(revision, "Numbers/002.wav"), shadowOf(DailyGoalBaseActivity.mp).getDataSource());
        row(list, 0).findViewById(R.id.btn_share_category).performClick();
        assertEquals("一", sharedText(shadowOf(revision).getNextStartedActivity()));
        row(list, 0).findViewById(R.id.btn_copy_category).performClick();
        assertEquals("一", copiedText(revision));

        // Play all switches the icon to pause, and a second tap switches it back to play.
        revision.findViewById(R.id.btn_paly_pause).performClick();
        assertEquals(R.mipmap.pause, imageResource(revision, R.id.btn_paly_pause));
        revision.findViewById(R.id.btn_paly_pause).performClick();
        assertEquals(R.mipmap.play, imageResource(revision, R.id.btn_paly_pause));

        // Removing row 0 leaves only 二 stored and one row; removing that last one shows txt_null
        // and hides the main layout.
        row(list, 0).findViewById(R.id.like_copy).performClick();
        assertEquals("二~ni~Two@", AppPreferences.getFavArray());
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.like_copy).performClick();
        assertEquals(View.VISIBLE, revision.findViewById(R.id.txt_null).getVisibility());
        assertEquals(View.GONE, revision.findViewById(R.id.main).getVisibility());
    }

    @Test
    public void revisionWithoutFavouritesShowsTheEmptyMessage() {
        // No search is opened here, so main is set directly for openRevision.
        main = openHome();
        Activity revision = openRevision();
        assertEquals(View.VISIBLE, revision.findViewById(R.id.txt_null).getVisibility());
        assertEquals(View.GONE, revision.findViewById(R.id.main).getVisibility());
        assertEquals(View.GONE, revision.findViewById(R.id.btn_quiz).getVisibility());
    }

    @Test
    public void revisionQuizButtonShowsFromTenFavourites() {
        // Ten favourites show the quiz button; after returning from the quiz, removing one leaves
        // nine and hides it again.
        favourite(openSearch(), 10);
        Activity revision = openRevision();
        assertEquals(View.VISIBLE, revision.findViewById(R.id.btn_quiz).getVisibility());
        revision.findViewById(R.id.btn_quiz).performClick();
        Activity quiz = next(revision);
        assertEquals(RevisionQuizActivity.class, quiz.getClass());
        // Back leaves the quiz for the revision list.
        quiz.onBackPressed();
        // Back finishes the quiz and starts the revision screen.
        assertTrue(quiz.isFinishing());
        assertEquals(RevisionActivity.class, next(quiz).getClass());

        row(revision.findViewById(R.id.rc_letter), 0).findViewById(R.id.like_copy).performClick();
        assertEquals(View.GONE, revision.findViewById(R.id.btn_quiz).getVisibility());
    }

    @Test
    public void revisionPlayAllCanStartAgainAfterItEnds() {
        favourite(openSearch(), 2);
        Activity revision = openRevision();
        View playAll = revision.findViewById(R.id.btn_paly_pause);
        playAll.performClick();
        // 2000 ms lets both favourite clips end and the icon return to play; the next tap must
        // start playback again.
        idleFor(2000);
        assertEquals(R.mipmap.play, imageResource(revision, R.id.btn_paly_pause));

        playAll.performClick();
        assertEquals(R.mipmap.pause, imageResource(revision, R.id.btn_paly_pause));
        idleFor(500);
        assertTrue(DailyGoalBaseActivity.mp.isPlaying());
    }

    @Test
    public void revisionRowAndPlayAllWhoseClipCannotBeOpenedPlayNothing() {
        Activity search = openSearch();
        favourite(search, 2);
        // The favourites are saved before Numbers/001.wav is made unopenable; it is row 0's clip,
        // so both the row tap and play all leave the player null.
        cannotOpen(search, new File(search.getFilesDir(), "Sound/Numbers/001.wav").getAbsolutePath());
        Activity revision = openRevision();
        row(revision.findViewById(R.id.rc_letter), 0).findViewById(R.id.btn_play_category).performClick();
        assertNull(DailyGoalBaseActivity.mp);
        revision.findViewById(R.id.btn_paly_pause).performClick();
        idleFor(600);
        assertNull(DailyGoalBaseActivity.mp);
    }

    @Test
    public void revisionQuizExercisesLeaveToTheQuizAndFinishToAchievements() {
        favourite(openSearch(), 10);
        Activity revision = openRevision();
        revision.findViewById(R.id.btn_quiz).performClick();
        Activity listening = clickThrough(next(revision), R.id.fl_listening);
        // Exercises opened from the revision quiz store -1 as the main category, and achievements
        // receive -1 as position, which the default of 0 here tells apart.
        assertEquals(-1, (int) AppPreferences.getMainCategoryPosition());
        backAndConfirmLeaving(listening);
        Activity quiz = next(listening);
        assertEquals(RevisionQuizActivity.class, quiz.getClass());

        RomaniztionActivity romanization = (RomaniztionActivity) clickThrough(quiz, R.id.fl_romanization);
        ProgressBar progress = romanization.findViewById(R.id.answerProgress);
        while (progress.getProgress() < progress.getMax()) {
            // RomaniztionActivity exposes option keys and correctKey, so the right card is the one
            // whose key equals correctKey.
            String[] keys = {romanization.optionAKey, romanization.optionBKey, romanization.optionCKey, romanization.optionDKey};
            int[] cards = {R.id.ll_option_A, R.id.ll_option_B, R.id.ll_option_C, R.id.ll_option_D};
            romanization.findViewById(cards[java.util.Arrays.asList(keys).indexOf(romanization.correctKey)]).performClick();
            romanization.findViewById(R.id.btn_next).performClick();
            idle();
        }
        idleFor(50);
        // Only the completion dialog's Continue is tapped before the achievements screen is taken.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        idle();
        Activity achievements = next(romanization);
        assertEquals(AchievementsActivity.class, achievements.getClass());
        assertEquals(-1, achievements.getIntent().getIntExtra("position", 0));
    }

    // The app's path: home's Learn (unzipping the sounds), then the categories' search button.
    private Activity openSearch() {
        // main is kept here so openRevision can return to the home screen later.
        main = openHome();
        return clickThrough(openCategories(main), R.id.btn_search);
    }

    // Home's Revision button (home stays below the other screens).
    private Activity openRevision() {
        // main must already be set, by openSearch or by the test itself.
        return clickThrough(main, R.id.btn_revision);
    }

    // Marks the first n search rows as favourites.
    private static void favourite(Activity search, int n) {
        for (int i = 0; i < n; i++) {
            // The list is looked up again on each pass, and rows 0 to n-1 are favourited in order.
            row(search.findViewById(R.id.rc_letter), i).findViewById(R.id.like_copy).performClick();
        }
    }

    /**
     * Setting the query text drives the filter, and idle runs pending tasks before counts are
     * read.
     */
    private static void type(Activity search, String query) {
        ((EditText) search.findViewById(R.id.edit_txt)).setText(query);
        idle();
    }

    private static DataSource clip(Activity activity, String name) {
        // Builds the DataSource for a clip under Sound in the files folder, as the player opens
        // it, so the two compare equal.
        return DataSource.toDataSource(activity, Uri.parse(new File(activity.getFilesDir(), "Sound/" + name).getAbsolutePath()));
    }
}
