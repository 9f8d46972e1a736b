/*
 * Base activity whose subclasses share static lesson lists, one static MediaPlayer and the
 * daily-goal dialogs. onCreate has to run before the other instance methods: it sets the activity
 * reference, the preference handles and the screen size, builds AppPreferences, then adds the
 * per-topic star getters into four mode totals and stores their grand total. Finishing an exercise
 * runs showCompleteExerciseDialog, then onExerciseContinue, which advances daily-goal progress and
 * either shows the goal-complete dialog or calls openAchievements, which starts
 * AchievementsActivity and finishes this screen. Every playback method releases the previous
 * player before it creates a new one.
 */
package com.dalvenor.learnjapaneselanguage.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalvenor.learnjapaneselanguage.AchievementsActivity;
import com.dalvenor.learnjapaneselanguage.DailyGoalActivity;
import com.dalvenor.learnjapaneselanguage.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;

public class DailyGoalBaseActivity extends AppCompatActivity {
    /**
     * These lists are static, so they live as long as the process and are shared by every subclass
     * instance; whatever one screen leaves in them is still there when the next screen reads them.
     */
    public static ArrayList<String> categoryNames = new ArrayList<>();
    public static ArrayList<UserRecord> userRecords = new ArrayList<>();
    public static ArrayList<String> kanaGroupNames = new ArrayList<>();
    public static ArrayList<UserRecord> kanaGroups = new ArrayList<>();
    public static ArrayList<String> soundUris = new ArrayList<>();
    /**
     * Per-mode star sums, recomputed from AppPreferences in every onCreate; their total is written
     * back through setTotalStar.
     */
    public static int listeningStarTotal, translateStarTotal, writingStarTotal, romanizationStarTotal, lastCategoryPosition;
    public static ImageView settingsReminderToggle;
    public static int sessionCount = 0;
    public static int lastIndex = 0;
    public static ArrayList<String> wordList = new ArrayList<>();
    public static ArrayList<String> meaningList = new ArrayList<>();
    public static ArrayList<String> romanizationList = new ArrayList<>();
    public static ArrayList<Integer> levelList = new ArrayList<>();
    /**
     * Reassigned to 10 in every onCreate, so a value changed by one screen does not carry over to
     * the next screen created.
     */
    public static int maxCount = 10;
    public static ArrayList<String> exampleList = new ArrayList<>();
    public static ArrayList<String> audioUris = new ArrayList<>();
    /**
     * The single player shared by every playback method across all instances; each of those
     * methods calls releasePlayer first, so at most one clip is held at a time.
     */
    public static MediaPlayer mp;
    /**
     * Handed to AssetUnzipTask, which applies it only when an archive reports itself encrypted.
     */
    public static final char[] zipPassword = {'Z', 'I', 'P', '_', 'P', 'A', 'S', 'S', 'W', 'O', 'R', 'D'};
    /**
     * Static handles to the preferences file named after app_name; each onCreate replaces them
     * with handles opened from the newest activity.
     */
    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;
    /**
     * Path of a Sound folder under internal storage; onCreate only builds the path and does not
     * create the directory.
     */
    public File soundDir;
    public Activity activity;
    /**
     * Both stay zero until onCreate fills them, and the height includes the navigation bar.
     */
    public int screenHeight;
    public int screenWidth;

    /**
     * Sizes the buffer from available() and fills it with one read() call, then decodes the bytes
     * as UTF-8. Returns null on IOException, for example when no asset has that name, so callers
     * must check the result.
     */
    public static String readAssetText(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, StandardCharsets.UTF_8);  // Convert to String
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void onContinueClicked(int chapterId, Dialog dialog, View v) {
        // openAchievements calls finish(), but finish only schedules destruction, so the dismiss
        // below still runs while the window exists.
        openAchievements(chapterId);
        dialog.dismiss();
    }


    private void openDailyGoal(Dialog dialog, View v) {
        // Opens DailyGoalActivity without finishing this screen, so Back returns here; the dialog
        // is dismissed after the new screen is requested.
        startActivity(new Intent(activity, DailyGoalActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Example with a target of 3 lessons: progress 2 becomes 3 and equals the target, so the first
     * time through the goal-complete dialog opens. A later call finds progress already at 3, skips
     * the increment, sees the shown flag set and goes straight to achievements. With the daily
     * goal off, progress is left untouched.
     */
    private void onExerciseContinue(int chapterId, Dialog dialog, View v) {
        if (AppPreferences.isIsDailyGoalOn()) {
            // Progress only rises while it is below the target, so this path never pushes it past
            // the target.
            if (AppPreferences.getDailyGoalLessonsProgress() < AppPreferences.getDailyGoalLessons()) {
                AppPreferences.setDailyGoalLessonsProgress(AppPreferences.getDailyGoalLessonsProgress() + 1);
            }
            if (AppPreferences.getDailyGoalLessonsProgress() >= AppPreferences.getDailyGoalLessons()) {
                // equals compares the two values, not object identity; progress above the target,
                // e.g. progress 5 with a target of 3, fails this test and goes to achievements.
                if (AppPreferences.getDailyGoalLessonsProgress().equals(AppPreferences.getDailyGoalLessons())) {
                    // This flag limits the goal-complete dialog, and the streak increment inside
                    // it, to one showing; nothing in this class clears it.
                    if (!AppPreferences.isCompleteDailyGoalDialogShown()) {
                        AppPreferences.setCompleteDailyGoalDialogShown(true);
                        showCompleteDailyGoalDialog(chapterId);
                    } else {
                        openAchievements(chapterId);
                    }
                } else {
                    openAchievements(chapterId);
                }
            } else {
                openAchievements(chapterId);
            }
        } else {
            openAchievements(chapterId);
        }

        // Runs on every branch, after the next screen or dialog has been started.
        dialog.dismiss();
    }

    /**
     * Registers one repeating alarm that fires DailyReceiver at every local midnight; calling it
     * again replaces the existing alarm instead of adding another.
     */
    public static void scheduleDailyReminder(Context context) {

        Calendar alarmTime = Calendar.getInstance();
        // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the following day; a
        // call at 15:30 therefore targets the coming midnight. Milliseconds are not cleared, so
        // the trigger keeps the current millisecond value.
        alarmTime.set(Calendar.HOUR_OF_DAY, 24);  // next midnight
        alarmTime.set(Calendar.MINUTE, 0);
        alarmTime.set(Calendar.SECOND, 0);

        Intent intent = new Intent(context, DailyReceiver.class);
        // Request code 0 with this Intent gives the same PendingIntent on every call, and
        // FLAG_UPDATE_CURRENT reuses it. FLAG_IMMUTABLE is added from API level S on, where a
        // mutability flag is required.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                        : PendingIntent.FLAG_UPDATE_CURRENT
        );
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling whatever is registered with this PendingIntent before registering again
        // leaves exactly one alarm, however often this runs.
        alarmManager.cancel(pendingIntent);
        // RTC_WAKEUP uses wall-clock time and wakes the device; INTERVAL_DAY repeats the broadcast
        // every 24 hours.
        alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                alarmTime.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                pendingIntent
        );
    }

    public void showGoalDisabledProgress() {

        // Shows a notice only when the daily goal is off and does nothing otherwise. The dialog is
        // built on the activity field, so onCreate must have run.
        if (!AppPreferences.isIsDailyGoalOn()) {
            new AlertDialog.Builder(activity)
                    .setMessage("You have disabled daily goal, Please enable your daily goal from settings to see daily goal progress.")
                    .setNegativeButton("Ok", null).show();
        }
    }

    public void showGoalDisabledSet() {

        // Same check as showGoalDisabledProgress, with a message about setting the goal instead of
        // viewing progress.
        if (!AppPreferences.isIsDailyGoalOn()) {
            new AlertDialog.Builder(activity)
                    .setMessage("You have disabled daily goal, Please enable your daily goal from settings to set daily goal.")
                    .setNegativeButton("Ok", null).show();
        }

    }


    /**
     * Throws if position is outside soundUris. Any clip already playing is stopped and released
     * first.
     */
    public void playCategorySound(int position) {
        releasePlayer();
        Log.e("--->", "category_array :" + soundUris);
        // get(position) is where an out-of-range index throws, after the previous clip has already
        // been released.
        Log.e("--->", "sound :" + soundUris.get(position));
        // create() prepares the player synchronously and returns null when the URI cannot be
        // opened; in that case nothing plays and mp stays null.
        mp = MediaPlayer.create(activity, Uri.parse(soundUris.get(position)));
        if (mp != null) {
            mp.start();
            // Slows playback to 0.75 times normal speed, starting from the player's current
            // parameters so that only the speed changes.
            mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(0.75f));
        }
    }

    /**
     * Same flow as playCategorySound but reads audioUris; an out-of-range position throws only
     * after the previous clip has been released.
     */
    public void playAudio(int position) {
        releasePlayer();
        mp = MediaPlayer.create(activity, Uri.parse(audioUris.get(position)));
        if (mp != null) {
            mp.start();
            mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(0.75f));
        }
    }

    public float dpToPx(Resources res, float dp) {
        DisplayMetrics metrics = res.getDisplayMetrics();
        // Scales by densityDpi relative to the 160 dpi baseline. The float cast keeps fractional
        // ratios: 240 dpi gives 1.5 instead of 1, so 10 dp becomes 15 px, and 480 dpi turns 16 dp
        // into 48 px.
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public int getNavigationBarHeight(Window w) {
        // getMetrics reports the area left for apps, while getRealMetrics reports the whole
        // display; 2340 real and 2214 usable pixels give 126. The usable height is saved before
        // the same metrics object is overwritten, and 0 is returned when the two heights are
        // equal.
        DisplayMetrics metrics = new DisplayMetrics();
        w.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        w.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }

    public void openAchievements(int chapterId) {
        // Passes chapterId as the position extra and finishes this screen, so Back from
        // AchievementsActivity does not return here. The transition override comes right after
        // startActivity, where Android applies it.
        Intent intent = new Intent(activity, AchievementsActivity.class);
        intent.putExtra("position", chapterId);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A builder with no detections enabled, so this replaces any process-wide VM policy with
        // one that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Set before anything else, because the dialogs, players and intents in this class are
        // built on this field.
        activity = this;

        // Preferences file named after the app_name string and private to this app; the editor is
        // opened once here and kept in the static field.
        prefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        maxCount = 10;
        soundDir = new File(activity.getFilesDir(), "Sound");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Adding the navigation-bar height to the usable height gives the full display height,
        // e.g. 2214 + 126 = 2340.
        screenHeight = displayMetrics.heightPixels + getNavigationBarHeight(getWindow());
        screenWidth = displayMetrics.widthPixels;
        Log.e("--->", "height :" + screenHeight + " width :" + screenWidth);

        // Created before any AppPreferences getter below is read; the instance itself is not kept.
        new AppPreferences(activity);


        // The listening and romanization sums each add six kana getters (three hiragana, three
        // katakana) to the same topic getters that the translate and writing sums use.
        listeningStarTotal = AppPreferences.getHiraganaListeningStar1() +
                AppPreferences.getHiraganaListeningStar2() +
                AppPreferences.getHiraganaListeningStar3() +
                AppPreferences.getKatakanaListeningStar1() +
                AppPreferences.getKatakanaListeningStar2() +
                AppPreferences.getKatakanaListeningStar3() +
                AppPreferences.getNumbersStar() +
                AppPreferences.getGreetingsStar() +
                AppPreferences.getConjunctionsStar() +
                AppPreferences.getPronounsStar() +
                AppPreferences.getPrepositionsStar() +
                AppPreferences.getObjectsStar() +
                AppPreferences.getVerbsStar() +
                AppPreferences.getAdverbStar() +
                AppPreferences.getInterjectionsStar() +
                AppPreferences.getNounsStar() +
                AppPreferences.getAdjectivesStar() +
                AppPreferences.getBodyStar() +
                AppPreferences.getMonthsStar() +
                AppPreferences.getDaysStar() +
                AppPreferences.getDailyRoutinesStar() +
                AppPreferences.getColorsStar() +
                AppPreferences.getFlowersStar() +
                AppPreferences.getFoodStar() +
                AppPreferences.getFruitsStar() +
                AppPreferences.getFamilyStar() +
                AppPreferences.getClothesStar() +
                AppPreferences.getAnimalsStar() +
                AppPreferences.getCountryStar() +
                AppPreferences.getHealthStar() +
                AppPreferences.getSportsStar() +
                AppPreferences.getToolsStar() +
                AppPreferences.getTimeStar() +
                AppPreferences.getEmotionsStar() +
                AppPreferences.getMoneyStar() +
                AppPreferences.getWeatherStar() +
                AppPreferences.getOccupationStar() +
                AppPreferences.getHobbiesStar() +
                AppPreferences.getShapeStar() +
                AppPreferences.getMusicStar() +
                AppPreferences.getHouseStar() +
                AppPreferences.getQuestionStar() +
                AppPreferences.getRestaurantStar() +
                AppPreferences.getShoppingStar() +
                AppPreferences.getHometownStar() +
                AppPreferences.getPhoneStar() +
                AppPreferences.getTaxiStar() +
                AppPreferences.getDirectionStar() +
                AppPreferences.getInternetStar() +
                AppPreferences.getAirportStar() +
                AppPreferences.getTrafficStar() +
                AppPreferences.getHotelStar() +
                AppPreferences.getVacationStar() +
                AppPreferences.getClassroomStar() +
                AppPreferences.getTravelStar() +
                AppPreferences.getTrainStar() +
                AppPreferences.getBusinessStar();

        // Topic getters only, with no kana entries.
        translateStarTotal = AppPreferences.getNumbersStarTranslate() +
                AppPreferences.getGreetingsStarTranslate() +
                AppPreferences.getConjunctionsStarTranslate() +
                AppPreferences.getPronounsStarTranslate() +
                AppPreferences.getPrepositionsStarTranslate() +
                AppPreferences.getObjectsStarTranslate() +
                AppPreferences.getVerbsStarTranslate() +
                AppPreferences.getAdverbStarTranslate() +
                AppPreferences.getInterjectionsStarTranslate() +
                AppPreferences.getNounsStarTranslate() +
                AppPreferences.getAdjectivesStarTranslate() +
                AppPreferences.getBodyStarTranslate() +
                AppPreferences.getMonthsStarTranslate() +
                AppPreferences.getDaysStarTranslate() +
                AppPreferences.getDailyRoutinesStarTranslate() +
                AppPreferences.getColorsStarTranslate() +
                AppPreferences.getFlowersStarTranslate() +
                AppPreferences.getFoodStarTranslate() +
                AppPreferences.getFruitsStarTranslate() +
                AppPreferences.getFamilyStarTranslate() +
                AppPreferences.getClothesStarTranslate() +
                AppPreferences.getAnimalsStarTranslate() +
                AppPreferences.getCountryStarTranslate() +
                AppPreferences.getHealthStarTranslate() +
                AppPreferences.getSportsStarTranslate() +
                AppPreferences.getToolsStarTranslate() +
                AppPreferences.getTimeStarTranslate() +
                AppPreferences.getEmotionsStarTranslate() +
                AppPreferences.getMoneyStarTranslate() +
                AppPreferences.getWeatherStarTranslate() +
                AppPreferences.getOccupationStarTranslate() +
                AppPreferences.getHobbiesStarTranslate() +
                AppPreferences.getShapeStarTranslate() +
                AppPreferences.getMusicStarTranslate() +
                AppPreferences.getHouseStarTranslate() +
                AppPreferences.getQuestionStarTranslate() +
                AppPreferences.getRestaurantStarTranslate() +
                AppPreferences.getShoppingStarTranslate() +
                AppPreferences.getHometownStarTranslate() +
                AppPreferences.getPhoneStarTranslate() +
                AppPreferences.getTaxiStarTranslate() +
                AppPreferences.getDirectionStarTranslate() +
                AppPreferences.getInternetStarTranslate() +
                AppPreferences.getAirportStarTranslate() +
                AppPreferences.getTrafficStarTranslate() +
                AppPreferences.getHotelStarTranslate() +
                AppPreferences.getVacationStarTranslate() +
                AppPreferences.getClassroomStarTranslate() +
                AppPreferences.getTravelStarTranslate() +
                AppPreferences.getTrainStarTranslate() +
                AppPreferences.getBusinessStarTranslate();
        romanizationStarTotal = AppPreferences.getHiraganaRomanizationStar1() +
                AppPreferences.getHiraganaRomanizationStar2() +
                AppPreferences.getHiraganaRomanizationStar3() +
                AppPreferences.getKatakanaRomanizationStar1() +
                AppPreferences.getKatakanaRomanizationStar2() +
                AppPreferences.getKatakanaRomanizationStar3() +
                AppPreferences.getNumbersStarRomanization() +
                AppPreferences.getGreetingsStarRomanization() +
                AppPreferences.getConjunctionsStarRomanization() +
                AppPreferences.getPronounsStarRomanization() +
                AppPreferences.getPrepositionsStarRomanization() +
                AppPreferences.getObjectsStarRomanization() +
                AppPreferences.getVerbsStarRomanization() +
                AppPreferences.getAdverbStarRomanization() +
                AppPreferences.getInterjectionsStarRomanization() +
                AppPreferences.getNounsStarRomanization() +
                AppPreferences.getAdjectivesStarRomanization() +
                AppPreferences.getBodyStarRomanization() +
                AppPreferences.getMonthsStarRomanization() +
                AppPreferences.getDaysStarRomanization() +
                AppPreferences.getDailyRoutinesStarRomanization() +
                AppPreferences.getColorsStarRomanization() +
                AppPreferences.getFlowersStarRomanization() +
                AppPreferences.getFoodStarRomanization() +
                AppPreferences.getFruitsStarRomanization() +
                AppPreferences.getFamilyStarRomanization() +
                AppPreferences.getClothesStarRomanization() +
                AppPreferences.getAnimalsStarRomanization() +
                AppPreferences.getCountryStarRomanization() +
                AppPreferences.getHealthStarRomanization() +
                AppPreferences.getSportsStarRomanization() +
                AppPreferences.getToolsStarRomanization() +
                AppPreferences.getTimeStarRomanization() +
                AppPreferences.getEmotionsStarRomanization() +
                AppPreferences.getMoneyStarRomanization() +
                AppPreferences.getWeatherStarRomanization() +
                AppPreferences.getOccupationStarRomanization() +
                AppPreferences.getHobbiesStarRomanization() +
                AppPreferences.getShapeStarRomanization() +
                AppPreferences.getMusicStarRomanization() +
                AppPreferences.getHouseStarRomanization() +
                AppPreferences.getQuestionStarRomanization() +
                AppPreferences.getRestaurantStarRomanization() +
                AppPreferences.getShoppingStarRomanization() +
                AppPreferences.getHometownStarRomanization() +
                AppPreferences.getPhoneStarRomanization() +
                AppPreferences.getTaxiStarRomanization() +
                AppPreferences.getDirectionStarRomanization() +
                AppPreferences.getInternetStarRomanization() +
                AppPreferences.getAirportStarRomanization() +
                AppPreferences.getTrafficStarRomanization() +
                AppPreferences.getHotelStarRomanization() +
                AppPreferences.getVacationStarRomanization() +
                AppPreferences.getClassroomStarRomanization() +
                AppPreferences.getTravelStarRomanization() +
                AppPreferences.getTrainStarRomanization() +
                AppPreferences.getBusinessStarRomanization();
        writingStarTotal = AppPreferences.getNumbersStarWriting() +
                AppPreferences.getGreetingsStarWriting() +
                AppPreferences.getConjunctionsStarWriting() +
                AppPreferences.getPronounsStarWriting() +
                AppPreferences.getPrepositionsStarWriting() +
                AppPreferences.getObjectsStarWriting() +
                AppPreferences.getVerbsStarWriting() +
                AppPreferences.getAdverbStarWriting() +
                AppPreferences.getInterjectionsStarWriting() +
                AppPreferences.getNounsStarWriting() +
                AppPreferences.getAdjectivesStarWriting() +
                AppPreferences.getBodyStarWriting() +
                AppPreferences.getMonthsStarWriting() +
                AppPreferences.getDaysStarWriting() +
                AppPreferences.getDailyRoutinesStarWriting() +
                AppPreferences.getColorsStarWriting() +
                AppPreferences.getFlowersStarWriting() +
                AppPreferences.getFoodStarWriting() +
                AppPreferences.getFruitsStarWriting() +
                AppPreferences.getFamilyStarWriting() +
                AppPreferences.getClothesStarWriting() +
                AppPreferences.getAnimalsStarWriting() +
                AppPreferences.getCountryStarWriting() +
                AppPreferences.getHealthStarWriting() +
                AppPreferences.getSportsStarWriting() +
                AppPreferences.getToolsStarWriting() +
                AppPreferences.getTimeStarWriting() +
                AppPreferences.getEmotionsStarWriting() +
                AppPreferences.getMoneyStarWriting() +
                AppPreferences.getWeatherStarWriting() +
                AppPreferences.getOccupationStarWriting() +
                AppPreferences.getHobbiesStarWriting() +
                AppPreferences.getShapeStarWriting() +
                AppPreferences.getMusicStarWriting() +
                AppPreferences.getHouseStarWriting() +
                AppPreferences.getQuestionStarWriting() +
                AppPreferences.getRestaurantStarWriting() +
                AppPreferences.getShoppingStarWriting() +
                AppPreferences.getHometownStarWriting() +
                AppPreferences.getPhoneStarWriting() +
                AppPreferences.getTaxiStarWriting() +
                AppPreferences.getDirectionStarWriting() +
                AppPreferences.getInternetStarWriting() +
                AppPreferences.getAirportStarWriting() +
                AppPreferences.getTrafficStarWriting() +
                AppPreferences.getHotelStarWriting() +
                AppPreferences.getVacationStarWriting() +
                AppPreferences.getClassroomStarWriting() +
                AppPreferences.getTravelStarWriting() +
                AppPreferences.getTrainStarWriting() +
                AppPreferences.getBusinessStarWriting();


        // The grand total is recalculated and stored on every onCreate of any subclass, so it
        // reflects the per-topic values as of the latest screen creation.
        AppPreferences.setTotalStar(listeningStarTotal + translateStarTotal + writingStarTotal + romanizationStarTotal);
        // The total of exercises without mistakes is likewise rebuilt from the four per-mode
        // counts each time.
        AppPreferences.setTotalExerciseNoWithoutMistake(AppPreferences.getListeningExerciseNoWithoutMistake() + AppPreferences.getTranslateExerciseNoWithoutMistake() +
                AppPreferences.getRomanizationExerciseNoWithoutMistake() + AppPreferences.getWritingExerciseNoWithoutMistake());
    }

    public void playRightAnswer() {
        // Does nothing when sound effects are off, which leaves any clip that is already playing
        // untouched; otherwise the current clip is replaced with the right_ans raw resource.
        if (AppPreferences.isIsSoundEffectsOn()) {
            releasePlayer();
            mp = MediaPlayer.create(activity, R.raw.right_ans);
            mp.start();
        }
    }

    public void playWrongAnswer() {
        // Mirror of playRightAnswer, using the wrong_ans resource.
        if (AppPreferences.isIsSoundEffectsOn()) {
            releasePlayer();
            mp = MediaPlayer.create(activity, R.raw.wrong_ans);
            mp.start();
        }
    }

    public void startAnim(View view) {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_in_tv);

        view.startAnimation(animation);
        // setFillAfter keeps the view at the animation's final scale after it ends instead of
        // snapping back; stopAnim plays the reverse scale with the same setting.
        animation.setFillAfter(true);
    }

    public void stopAnim(View view) {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_out_tv);
        view.startAnimation(animation);
        animation.setFillAfter(true);
    }

    @SuppressLint("SetTextI18n")
    protected void showCompleteDailyGoalDialog(int chapterId) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the continue button is the only way out; it leads to
        // openAchievements, which finishes this screen.
        dialog.setCancelable(false);
        // A transparent window background lets only the layout's own drawing show; the 0.7 dim
        // below darkens the screen behind it.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.view_complete_daily_goal_dialog);

        ImageView continueButton = dialog.findViewById(R.id.btn_continue);


        // Adds one to the days-hit counter on every call, so callers must limit how often this
        // runs; onExerciseContinue does so with its shown flag.
        AppPreferences.setDailyGoal(AppPreferences.getDailyGoal() + 1);

        continueButton.setOnClickListener(view -> onContinueClicked(chapterId, dialog, view));


        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @SuppressLint("SetTextI18n")
    protected void showDailyGoalDialog(String type) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.view_daily_goal_dialog);


        ImageView editButton = dialog.findViewById(R.id.btn_edit);
        ImageView okButton = dialog.findViewById(R.id.btn_ok);

        // type must not be null, since equals is called on it; the value dailyGoal hides the edit
        // button, and any other value keeps it visible.
        if (type.equals("dailyGoal")) {
            editButton.setVisibility(View.GONE);
        }


        TextView descTextView = dialog.findViewById(R.id.msg_text);
        // With a stored count of 4, the message reads "You are hitting your daily goals from 4
        // days."
        descTextView.setText("You are hitting your daily goals from " + AppPreferences.getDailyGoal() + " days.");

        TextView goalTextView = dialog.findViewById(R.id.goal_text);
        // Shows the raw stored values, e.g. 2/5.
        goalTextView.setText(AppPreferences.getDailyGoalLessonsProgress() + "/" + AppPreferences.getDailyGoalLessons());

        ProgressBar progressBar = dialog.findViewById(R.id.goalProgress);
        // ProgressBar clamps progress into the range up to max, so progress 6 with a target of 5
        // shows a full bar while the text reads 6/5.
        progressBar.setMax(AppPreferences.getDailyGoalLessons());
        progressBar.setProgress(AppPreferences.getDailyGoalLessonsProgress());

        // Edit opens the goal settings screen; OK only closes the dialog.
        editButton.setOnClickListener(view -> openDailyGoal(dialog, view));

        okButton.setOnClickListener(view -> dismissDialog(dialog, view));

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @SuppressLint("SetTextI18n")
    public void showCompleteExerciseDialog(int chapterId, String msg) {
        // Entry point after an exercise: shows msg and, on continue, hands off to
        // onExerciseContinue, which updates daily-goal progress and closes the dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.view_complete_excercise_dialog);

        ImageView continueButton = dialog.findViewById(R.id.btn_continue);
        TextView messageText = dialog.findViewById(R.id.txt_msg);

        messageText.setText(msg);

        continueButton.setOnClickListener(view -> onExerciseContinue(chapterId, dialog, view));


        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    public void releasePlayer() {
        // Stops only a clip that is playing, releases the player's resources and nulls the field,
        // so a second call does nothing and the next play call creates a fresh player.
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
    }

}
