package com.dalvenor.learnjapaneselanguage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

/** What the test classes share: a fresh process, sounds, and the app's own path to its screens. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Robolectric's MediaPlayer has no playback params; the screens set each clip's speed through them. */
    @Implements(MediaPlayer.class)
    public static class SpeedMediaPlayer extends ShadowMediaPlayer {
        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return new PlaybackParams();
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
        }
    }

    /** The static state a new process starts with (it persists across tests in one JVM). */
    static void freshProcess() {
        MainActivity.exitRequested = false;
        CategoryActivity.openedHiragana = false;
        DailyGoalBaseActivity.lastCategoryPosition = 0;
        DailyGoalBaseActivity.mp = null;
        DailyGoalBaseActivity.settingsReminderToggle = null;
        new AppPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * AssetUnzipTask's work runs at once on the calling thread (its result still goes through the
     * main looper), and every clip plays for clipMillis. Returns every clip the app opens, in order.
     */
    static List<DataSource> unzipAtOnceAndPlayClipsFor(int clipMillis) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(clipMillis, 0);
        });
        return played;
    }

    /** The clip at this path cannot be opened, as when its file is missing or cannot be decoded. */
    static void cannotOpen(Context context, String path) {
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, Uri.parse(path)), new IOException("cannot be decoded"));
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the intent names. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        assertNotNull(intent);
        try {
            return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that from started last. */
    static Activity next(Activity from) {
        Activity started = start(shadowOf(from).getNextStartedActivity());
        idle();
        return started;
    }

    /** Starts the activity that from started last, which must be expected. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T started = start(expected, intent);
        idle();
        return started;
    }

    /** Clicks a view of a running screen and starts the screen it opened. */
    static Activity clickThrough(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        idle();
        return next(from);
    }

    /** Clicks a view of a running screen and starts the screen it opened, which must be expected. */
    static <T extends Activity> T clickThrough(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        idle();
        return next(from, expected);
    }

    /** The home screen as the app opens it: the splash, its 3 s, then the intent it started. */
    static MainActivity openHome() {
        SplashScreen splash = start(SplashScreen.class, null);
        idleFor(3000);
        return next(splash, MainActivity.class);
    }

    /** Home's Learn: the first tap unzips Sound.zip, then opens the categories. */
    static CategoryActivity openCategories(Activity home) {
        return clickThrough(home, R.id.btn_learn, CategoryActivity.class);
    }

    static CategoryActivity openCategories() {
        return openCategories(openHome());
    }

    /** Taps a category (or kana group) tile and lets the one-second "Showing ads..." pass. */
    static void tapTile(Activity activity, int position) {
        row(activity, R.id.rc_categories, position).findViewById(R.id.image).performClick();
        idleFor(1000);
    }

    /** A topic's phrase list, tapped on the categories grid. */
    static OtherCategoryClickedItemActivity openPhrases(CategoryActivity categories, int position) {
        tapTile(categories, position);
        return next(categories, OtherCategoryClickedItemActivity.class);
    }

    static OtherCategoryClickedItemActivity openPhrases(int position) {
        return openPhrases(openCategories(), position);
    }

    /** A kana category's groups, then one group's letter grid. */
    static HandKClickedItemCategoryActivity openLetters(int kana, int group) {
        CategoryActivity categories = openCategories();
        tapTile(categories, kana);
        return openLetters(next(categories, HiraganaandKatakanaActivity.class), group);
    }

    static HandKClickedItemCategoryActivity openLetters(Activity groups, int group) {
        tapTile(groups, group);
        return next(groups, HandKClickedItemCategoryActivity.class);
    }

    /** The Numbers quiz's Translate tile as the categories and quiz screens open it: the intent it starts. */
    static Intent numbersTranslateIntent() {
        start(CategoryActivity.class, null);
        AppPreferences.setMainCategoryPosition(2);
        QuizActivity quiz = start(QuizActivity.class, null);
        quiz.findViewById(R.id.fl_translate).performClick();
        return shadowOf(quiz).getNextStartedActivity();
    }

    /** An exercise's close asks before leaving: No stays; back and Yes then leave it. */
    static void assertAsksBeforeLeaving(Activity exercise) {
        exercise.findViewById(R.id.btn_close).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to go back without completing this quiz?", text(ask, android.R.id.message));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exercise.isFinishing());
        backAndConfirmLeaving(exercise);
        assertTrue(exercise.isFinishing());
    }

    /** Back on an exercise, then Yes on the dialog that asks before leaving. */
    static void backAndConfirmLeaving(Activity exercise) {
        exercise.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The text a share chooser sends. */
    static String sharedText(Intent chooser) {
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    static String copiedText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Activity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The drawable resource an ImageView shows. */
    static int imageResource(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int imageResource(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The one-time hint shown over the screen, or null. */
    static GuideView shownGuide(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideView) {
                return (GuideView) decor.getChildAt(i);
            }
        }
        return null;
    }
}
