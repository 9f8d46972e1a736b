/*
 * Follows the learning route under Robolectric, from the home screen's Learn button, which copies
 * and extracts the sound archive, through the category grid to topic phrase lists and to kana
 * group and letter grids. Tests reach screens through the shared helpers openHome, openCategories,
 * openPhrases and openLetters, act by clicking views, and check AppPreferences, the static lists
 * on DailyGoalBaseActivity and Robolectric shadows of started intents, toasts and the media
 * player. The played list records opened clips in order, and clip turns an index into soundUris
 * into the matching DataSource so the two compare equal.
 */
package com.dalvenor.learnjapaneselanguage;

import static com.dalvenor.learnjapaneselanguage.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.AssetUnzipTask;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The learning path as the app joins it: Learn, the category grid, topic phrases and kana letters. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestSupport.SpeedMediaPlayer.class)
public class LearningPathTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /** Every clip the app opened, in order. */
    private List<DataSource> played;

    @Before
    public void freshProcess() {
        // Qualified because this method's own name hides the statically imported helper; an
        // unqualified call would call this method again.
        AppTestSupport.freshProcess();
        // The unzip runs its background work at once; each clip "plays" for 50 ms.
        played = unzipAtOnceAndPlayClipsFor(50);
    }

    /**
     * soundUris follows the rows of the list screen the test opened, so clip(0) is the first row's
     * sound, as the phrase and letter tests use it.
     */
    private DataSource clip(int index) {
        return DataSource.toDataSource(app, Uri.parse(DailyGoalBaseActivity.soundUris.get(index)));
    }

    @Test
    public void learnUnzipsSoundsOnceThenOpensCategories() {
        MainActivity home = openHome();
        home.findViewById(R.id.btn_learn).performClick();
        idle();

        // One Learn tap plus idle completes the copy and extraction: the flag is set, a Numbers
        // clip exists on disk and the categories screen was started.
        assertTrue(AppPreferences.isCategoryData());
        assertTrue(new File(app.getFilesDir(), "Sound/Numbers/001.wav").isFile());
        assertEquals(CategoryActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // With the flag set, a second tap opens categories without any idle and without copying
        // the archive again, which the absent Sound.zip afterwards shows.
        new File(app.getFilesDir(), "Sound.zip").delete();
        home.findViewById(R.id.btn_learn).performClick();
        assertEquals(CategoryActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new File(app.getFilesDir(), "Sound.zip").exists());
    }

    @Test
    public void learnWhenTheArchiveCannotBeCopiedOrExtractedShowsDataMissing() throws Exception {
        // A folder where the archive's copy must go makes the copy fail.
        File copy = new File(app.getFilesDir(), "Sound.zip");
        assertTrue(copy.mkdirs());
        // A failed attempt leaves isCategoryData false, so the second case below runs the copy and
        // extraction again instead of going straight to categories.
        learnShowsDataMissing();
        // A plain file where the archive's Sound folder must go makes the extraction fail.
        assertTrue(copy.delete());
        assertTrue(new File(app.getFilesDir(), "Sound").createNewFile());
        learnShowsDataMissing();
    }

    /**
     * Shared by both failure cases: the toast reads "Data missing", the flag stays false and no
     * screen is started.
     */
    private static void learnShowsDataMissing() {
        MainActivity home = openHome();
        home.findViewById(R.id.btn_learn).performClick();
        idle();

        assertEquals("Data missing", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPreferences.isCategoryData());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void missingArchiveReportsFailureToTheCallback() {
        CategoryActivity categories = openCategories();
        List<Boolean> results = new ArrayList<>();
        // An archive name with no matching asset makes the task report false through its callback
        // exactly once.
        new AssetUnzipTask(categories, "Missing.zip", results::add).execute();
        idle();
        assertEquals(List.of(false), results);
    }

    @Test
    public void categoryGridListsAllCategoriesStarsAndOneTimeHints() {
        AppPreferences.setNumbersStar(2);
        CategoryActivity categories = openCategories();

        RecyclerView grid = categories.findViewById(R.id.rc_categories);
        // 53 tiles with Hiragana at 0 and Numbers at 2; the header's star text shows the two
        // Numbers stars set before the screen opened.
        assertEquals(53, grid.getAdapter().getItemCount());
        assertEquals("Hiragana", text(row(categories, R.id.rc_categories, 0), R.id.txt));
        assertEquals("Numbers", text(row(categories, R.id.rc_categories, 2), R.id.txt));
        assertEquals(" 2 ", text(categories.getWindow().getDecorView(), R.id.txt_star));

        // The first hint tap clears isFirstTime; after 100 ms the goal hint is shown and its tap
        // clears isFirstTimeGoal; after another 100 ms no hint remains, so each hint shows once.
        shownGuide(categories).performClick();
        assertFalse(AppPreferences.isIsFirstTime());
        idleFor(100);
        shownGuide(categories).performClick();
        assertFalse(AppPreferences.isIsFirstTimeGoal());
        idleFor(100);
        assertNull(shownGuide(categories));

        categories.findViewById(R.id.btn_search).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryTapsOpenKanaGroupsOrPhrases() {
        CategoryActivity categories = openCategories();
        tapTile(categories, 1);
        assertEquals(1, (int) AppPreferences.getMainCategoryPosition());
        assertEquals(HiraganaandKatakanaActivity.class.getName(),
                shadowOf(categories).getNextStartedActivity().getComponent().getClassName());

        // A new categories screen, since the first one has already started the kana groups.
        categories = start(CategoryActivity.class, null);
        idle();
        // Tile 1 leads to the kana groups and tile 2 to the phrase list, and each tap stores its
        // tile position as the main category.
        tapTile(categories, 2);
        assertEquals(2, (int) AppPreferences.getMainCategoryPosition());
        assertEquals(OtherCategoryClickedItemActivity.class.getName(),
                shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kanaTapBeforeUnzipUnzipsThenOpensKanaGroups() {
        // The categories screen with the sounds not yet unzipped.
        CategoryActivity categories = start(CategoryActivity.class, null);
        idle();
        // Tapping the tile's image while the sounds are not unzipped starts the unzip; only after
        // idle lets it finish are the flag set and the kana groups screen started.
        row(categories, R.id.rc_categories, 0).findViewById(R.id.image).performClick();
        idle();

        assertTrue(AppPreferences.isCategoryData());
        assertEquals(HiraganaandKatakanaActivity.class.getName(),
                shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phraseListShowsEntriesAndPlaysOne() {
        OtherCategoryClickedItemActivity phrases = openPhrases(2);
        // Phrase entries are stored as Japanese~pronunciation~English, so the split gives the
        // three texts the row shows.
        String[] first = DailyGoalBaseActivity.userRecords.get(2).getData().get(0).split("~");
        assertEquals("Numbers", text(phrases.getWindow().getDecorView(), R.id.header_text));

        View row = row(phrases, R.id.rc_letter, 0);
        assertEquals(first[0], text(row, R.id.txt_japanese_category));
        assertEquals(first[1], text(row, R.id.txt_speak_category));
        assertEquals(first[2], text(row, R.id.txt_english_category));

        row.findViewById(R.id.btn_play_category).performClick();
        idle();
        // One tap opens exactly the first clip and leaves the player running.
        assertEquals(List.of(clip(0)), played);
        assertTrue(DailyGoalBaseActivity.mp.isPlaying());
        // The row is looked up again so its red play icon and shown text are read as bound after
        // the tap.
        row = row(phrases, R.id.rc_letter, 0);
        assertEquals(R.drawable.ic_play_red, imageResource(row, R.id.btn_play_category));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_other_txt).getVisibility());
    }

    @Test
    public void phraseListPlaysAllThenStops() {
        OtherCategoryClickedItemActivity phrases = openPhrases(2);
        View play = phrases.findViewById(R.id.btn_paly_pause);
        play.performClick();
        // With 50 ms clips, 1200 ms of clock yields two clips and idleFor(count * 600) yields all
        // of them, so play all advances about one clip per 600 ms.
        idleFor(1200);
        assertEquals(List.of(clip(0), clip(1)), played);
        assertEquals(R.mipmap.pause, imageResource(phrases.getWindow().getDecorView(), R.id.btn_paly_pause));

        // The second tap pauses: no clip opens in the next 5000 ms, the player is released to null
        // and the icon returns to play.
        play.performClick();
        idleFor(5000);
        assertEquals(2, played.size());
        assertNull(DailyGoalBaseActivity.mp);
        assertEquals(R.mipmap.play, imageResource(phrases.getWindow().getDecorView(), R.id.btn_paly_pause));
    }

    @Test
    public void phraseListPlayAfterPlayAllEndedStartsAgain() {
        OtherCategoryClickedItemActivity phrases = openPhrases(2);
        int count = DailyGoalBaseActivity.soundUris.size();
        View play = phrases.findViewById(R.id.btn_paly_pause);
        play.performClick();
        // Enough clock for every clip; once all have played the icon shows play again, and the
        // next tap restarts from clip 0 within 500 ms.
        idleFor(count * 600);
        assertEquals(count, played.size());
        assertEquals(R.mipmap.play, imageResource(phrases.getWindow().getDecorView(), R.id.btn_paly_pause));

        play.performClick();
        idleFor(500);
        assertEquals(count + 1, played.size());
        assertEquals(clip(0), played.get(count));
    }

    @Test
    public void phraseListSharesAndCopiesTheJapanese() {
        OtherCategoryClickedItemActivity phrases = openPhrases(2);
        String[] first = DailyGoalBaseActivity.userRecords.get(2).getData().get(0).split("~");
        row(phrases, R.id.rc_letter, 0).performClick();
        idle();

        // Share sends a chooser whose text starts with the entry's three parts on labelled lines,
        // while copy puts only the Japanese part on the clipboard.
        row(phrases, R.id.rc_letter, 0).findViewById(R.id.btn_share_category).performClick();
        Intent chooser = shadowOf(phrases).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(sharedText(chooser).startsWith("Japanese : " + first[0] + "\nPronounce : " + first[1]
                + "\nEnglish : " + first[2]));

        row(phrases, R.id.rc_letter, 0).findViewById(R.id.btn_copy_category).performClick();
        assertEquals(first[0], copiedText(app));
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phraseListFavouriteOnAndOffIsStored() {
        OtherCategoryClickedItemActivity phrases = openPhrases(2);
        String entry = DailyGoalBaseActivity.userRecords.get(2).getData().get(0);

        row(phrases, R.id.rc_letter, 0).findViewById(R.id.like_copy).performClick();
        idle();
        // A favourite is stored as the full entry and as its sound, each followed by "@"; with
        // only one favourite, removing it leaves both strings empty.
        assertEquals(entry + "@", AppPreferences.getFavArray());
        assertEquals(DailyGoalBaseActivity.soundUris.get(0) + "@", AppPreferences.getFavSound());
        assertEquals(R.drawable.ic_like_fill, imageResource(row(phrases, R.id.rc_letter, 0), R.id.like_copy));

        row(phrases, R.id.rc_letter, 0).findViewById(R.id.like_copy).performClick();
        idle();
        assertEquals("", AppPreferences.getFavArray());
        assertEquals("", AppPreferences.getFavSound());
    }

    @Test
    public void phraseListQuizOpensQuizActivity() {
        OtherCategoryClickedItemActivity phrases = openPhrases(2);
        phrases.findViewById(R.id.btn_quiz).performClick();
        assertEquals(QuizActivity.class.getName(),
                shadowOf(phrases).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kanaGroupsAreTitledByTheirGroupNames() throws Exception {
        CategoryActivity categories = openCategories();
        tapTile(categories, 1);
        HiraganaandKatakanaActivity groups = next(categories, HiraganaandKatakanaActivity.class);

        // Record 1 of data.json is Katakana; its data array holds JSON text, so each string is
        // parsed again to read the group name its tile shows.
        JSONArray records = new JSONArray(DailyGoalBaseActivity.readAssetText(app, "data.json"))
                .getJSONObject(1).getJSONArray("data");
        assertEquals("Katakana", text(groups.getWindow().getDecorView(), R.id.header_text));
        assertEquals(3, ((RecyclerView) groups.findViewById(R.id.rc_categories)).getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(new JSONObject(records.getString(i)).getString("name"),
                    text(row(groups, R.id.rc_categories, i), R.id.txt));
        }
    }

    @Test
    public void letterGridShowsGroupAndPlaysOneLetter() {
        HandKClickedItemCategoryActivity letters = openLetters(0, 0);
        List<String> entries = DailyGoalBaseActivity.kanaGroups.get(0).getData();
        assertEquals(DailyGoalBaseActivity.kanaGroupNames.get(0),
                text(letters.getWindow().getDecorView(), R.id.header_text));
        assertEquals(entries.size(), ((RecyclerView) letters.findViewById(R.id.rc_letter)).getAdapter().getItemCount());
        // Cell 36 is a placeholder with its play button hidden.
        assertEquals(View.GONE, row(letters, R.id.rc_letter, 36).findViewById(R.id.btn_play_category).getVisibility());

        View cell = row(letters, R.id.rc_letter, 1);
        assertEquals(entries.get(1).split("~")[0], text(cell, R.id.txt_japanese_category));
        // Tapping a cell plays that entry's clip: cell 1 opens clip(1).
        cell.performClick();
        idle();
        assertEquals(List.of(clip(1)), played);
    }

    @Test
    public void letterGridPlaysAllSkippingPlaceholdersAndCanPlayAgain() {
        HandKClickedItemCategoryActivity letters = openLetters(0, 0);
        List<String> entries = DailyGoalBaseActivity.kanaGroups.get(0).getData();
        List<DataSource> letterClips = new ArrayList<>();
        // Entries ending "~-" are placeholders that play all skips, yet each clip keeps its
        // entry's index, so letterClips is built from entry positions.
        for (int i = 0; i < entries.size(); i++) {
            if (!entries.get(i).endsWith("~-")) {
                letterClips.add(clip(i));
            }
        }
        View play = letters.findViewById(R.id.btn_paly_pause);
        play.performClick();
        idleFor(entries.size() * 600);
        assertEquals(letterClips, played);
        assertEquals(R.mipmap.play, imageResource(letters.getWindow().getDecorView(), R.id.btn_paly_pause));

        // After play all has ended, the next tap starts over at clip(0).
        play.performClick();
        idleFor(500);
        assertEquals(letterClips.size() + 1, played.size());
        assertEquals(clip(0), played.get(letterClips.size()));
    }

    @Test
    public void phrasesAndLettersWhoseClipCannotBeOpenedPlayNothing() {
        OtherCategoryClickedItemActivity phrases = openPhrases(2);
        // cannotOpen marks the first clip as unopenable; the row tap and play all then leave the
        // player null instead of playing.
        cannotOpen(phrases, DailyGoalBaseActivity.soundUris.get(0));
        row(phrases, R.id.rc_letter, 0).findViewById(R.id.btn_play_category).performClick();
        assertNull(DailyGoalBaseActivity.mp);
        phrases.findViewById(R.id.btn_paly_pause).performClick();
        idleFor(600);
        assertNull(DailyGoalBaseActivity.mp);

        // The basic table and another group each play all their own way.
        for (int group = 0; group < 2; group++) {
            HandKClickedItemCategoryActivity letters = openLetters(0, group);
            cannotOpen(letters, DailyGoalBaseActivity.soundUris.get(0));
            row(letters, R.id.rc_letter, 0).performClick();
            idle();
            assertNull(DailyGoalBaseActivity.mp);
            letters.findViewById(R.id.btn_paly_pause).performClick();
            idleFor(600);
            assertNull(DailyGoalBaseActivity.mp);
        }
    }

    @Test
    public void letterGridQuizOpensKanaQuiz() {
        HandKClickedItemCategoryActivity letters = openLetters(1, 2);
        // openLetters(1, 2) has already stored group 2 as the sub category position before the
        // quiz button is tapped.
        assertEquals(2, (int) AppPreferences.getSubCategoryPosition());
        letters.findViewById(R.id.btn_quiz).performClick();
        assertEquals(QuizHandKActivity.class.getName(),
                shadowOf(letters).getNextStartedActivity().getComponent().getClassName());
    }
}
