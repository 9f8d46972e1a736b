/*
 * Stores the app's settings and learning progress in one private SharedPreferences file named
 * "SAVED_DATA", through static getter and setter pairs that each read or write one string key. The
 * constructor must run before any other call, because it fills the two static fields: the
 * preferences handle that every getter reads and the single shared editor that every setter writes
 * through. A call made before any instance exists fails with NullPointerException. Each setter
 * puts one value and commits it at once, so the file holds the new value when the setter returns.
 * Getters return a fixed default when a key was never written, such as 0 for star counts, true for
 * the first-run flags and 3 for the daily lesson target.
 */
package com.dalvenor.learnjapaneselanguage.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Instances hold no state of their own. Creating one only binds the two static fields, and all
 * later work goes through static methods. A new instance built from any Context replaces the
 * handle and editor that every caller shares.
 */
public class AppPreferences {
    /**
     * The key constants are package-private, so other classes in this package can use them to
     * address the same entries. Every key's text begins with "set", whatever type the entry holds.
     */
    final static String PREF_REMINDER_ON = "setIsReminderOn";
    final static String PREF_MAIN_CATEGORY_POSITION = "setMainCategoryPosition";
    final static String PREF_SUB_CATEGORY_POSITION = "setSubCategoryPosition";
    /**
     * The autostart flag is a boolean entry. It is false until setAutostart(true) is committed.
     */
    final static String PREF_AUTOSTART = "setAutostart";

    /**
     * This first-run flag is separate from the daily-goal first-run flag,
     * PREF_DAILY_GOAL_FIRST_TIME. Writing one leaves the other at its own stored value or default.
     */
    final static String PREF_FIRST_TIME = "setIsFirstTime";
    /**
     * The reminder text kept under this key is independent of the hour and minute integers. Each
     * of the three entries has its own setter, and none of those setters updates the other two.
     */
    final static String PREF_REMINDER_TIME = "setReminder";
    /**
     * Both favourite entries are single strings. Any list or structure inside them has to be
     * encoded by the caller before the setter and decoded after the getter, because this class
     * stores the text exactly as given.
     */
    final static String PREF_FAV_ARRAY = "setFavArray";
    final static String PREF_FAV_SOUND = "setFavSound";

    /**
     * Hour and minute are separate int entries, so a reminder time is written with two setters and
     * two commits.
     */
    final static String PREF_REMINDER_HOUR = "setReminderHour";
    final static String PREF_REMINDER_MINUTE = "setReminderMinute";
    /**
     * Sound effects default to on: the getter falls back to true when this key is absent.
     */
    final static String PREF_SOUND_EFFECTS_ON = "setIsSoundEffectsOn";
    /**
     * Despite its name, this key holds a boolean. SharedPreferences throws ClassCastException when
     * a key holding one type is read with a getter for another type, so this entry must only be
     * read with getBoolean.
     */
    final static String PREF_CATEGORY_DATA = "setCategoryData";

    /**
     * The daily goal number is an int entry distinct from the lesson target. getDailyGoal reads it
     * with default 0, while getDailyGoalLessons reads the target with default 3.
     */
    final static String PREF_DAILY_GOAL_NUMBER = "setDailyGoal";
    /**
     * The daily goal on/off flag reads true when unset, unlike the reminder flag, which reads
     * false.
     */
    final static String PREF_DAILY_GOAL_ON = "setIsDailyGoalOn";
    /**
     * Its stored text "setDailyGoalLessons" is also the prefix of the progress key on the next
     * line. They are still two separate entries: the target and the progress count.
     */
    final static String PREF_DAILY_GOAL_LESSONS = "setDailyGoalLessons";
    final static String PREF_DAILY_GOAL_LESSONS_PROGRESS = "setDailyGoalLessons_progress";
    /**
     * The goal first-run flag defaults to true, so code that checks it sees a first run until
     * setIsFirstTimeGoal(false) is committed.
     */
    final static String PREF_DAILY_GOAL_FIRST_TIME = "setIsFirstTimeGoal";
    /**
     * The settings-open flag defaults to false. It is a plain stored boolean that stays as last
     * written, including across restarts, until a setter changes it.
     */
    final static String PREF_IS_SETTING_OPEN = "setIsSettingOpen";
    /**
     * This flag defaults to false and is written only by setCompleteDailyGoalDialogShown. Nothing
     * in this class resets it when the daily progress changes.
     */
    final static String PREF_DAILY_GOAL_COMPLETE_DIALOG_SHOWN = "setCompleteDailyGoalDialogShown";

    /**
     * One editor is created per construction and reused by every setter. Because each setter
     * commits right after its single put, the editor carries no pending changes from one call to
     * the next.
     */
    private static SharedPreferences.Editor editor;
    /**
     * This is the handle for the "SAVED_DATA" file, read by every getter. It stays null until the
     * constructor has run at least once in the process.
     */
    private static SharedPreferences prefs;

    /**
     * Lint flags an edit() whose editor is not committed in the same method. Here the editor is
     * kept in a field and committed inside each setter, so that warning is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    public AppPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app. Within one process the platform returns the
        // same SharedPreferences object for the same name, so constructing again with a different
        // Context still reads and writes the same stored data.
        prefs = context.getSharedPreferences("SAVED_DATA", Context.MODE_PRIVATE);
        // edit() is called once here rather than in each setter. Every setter depends on this
        // field being assigned before it runs.
        editor = prefs.edit();
    }

    public static String getFavArray()
    {
        // Returns null when nothing has been stored. It also returns null after setFavArray(null),
        // because the entry is then removed rather than stored as text.
        return prefs.getString(PREF_FAV_ARRAY, null);
    }

    public static void setFavArray(String data)
    {
        // putString with a null value removes the entry, so a later getFavArray falls back to its
        // null default.
        editor.putString(PREF_FAV_ARRAY, data);
        // commit applies the change to the in-memory map and writes the file on the calling thread
        // before it returns, so this setter blocks on disk I/O.
        editor.commit();
    }

    public static String getFavSound()
    {
        // The favourite-sound text comes back exactly as stored. It is null if it was never set or
        // was cleared by passing null.
        return prefs.getString(PREF_FAV_SOUND, null);
    }

    public static void setFavSound(String data)
    {
        // The value is stored verbatim under "setFavSound". This entry is independent of the
        // favourite array, so setting one does not touch the other.
        editor.putString(PREF_FAV_SOUND, data);
        editor.commit();
    }


    public static String getReminder()
    {
        // Returns whatever text setReminder last stored, without parsing or validating it. Null
        // means no reminder text was saved.
        return prefs.getString(PREF_REMINDER_TIME, null);
    }

    public static void setReminder(String date)
    {
        // The parameter is stored as plain text under "setReminder". Its format is whatever the
        // caller chose, and a null argument removes the entry.
        editor.putString(PREF_REMINDER_TIME, date);
        editor.commit();
    }

    public static boolean isIsFirstTime()
    {
        // A fresh install reads true here because the key is absent. Only after
        // setIsFirstTime(false) is committed does this return false, and it keeps returning false
        // until the entry is written again or the app data is cleared.
        return prefs.getBoolean(PREF_FIRST_TIME, true);
    }

    public static void setIsFirstTime(boolean isFirstTime)
    {
        // Writing true here makes the next isIsFirstTime call behave as on a fresh install,
        // because both the absent key and a stored true read as true.
        editor.putBoolean(PREF_FIRST_TIME, isFirstTime);
        editor.commit();
    }

    public static boolean isIsSettingOpen()
    {
        // Defaults to false, so an absent key and a stored false cannot be told apart.
        return prefs.getBoolean(PREF_IS_SETTING_OPEN, false);
    }

    public static void setIsSettingOpen(Boolean isSettingOpen)
    {
        // The boxed Boolean is unboxed for putBoolean, so a null argument throws
        // NullPointerException before anything is written.
        editor.putBoolean(PREF_IS_SETTING_OPEN, isSettingOpen);
        editor.commit();
    }

    public static boolean isIsFirstTimeGoal()
    {
        // Like isIsFirstTime, this defaults to true, but it reads its own key. Example: after
        // setIsFirstTime(false), this still returns true until setIsFirstTimeGoal(false) is
        // committed.
        return prefs.getBoolean(PREF_DAILY_GOAL_FIRST_TIME, true);
    }

    public static void setIsFirstTimeGoal(boolean isFirstTime)
    {
        // Stores the flag under "setIsFirstTimeGoal". It takes a primitive boolean, so unlike the
        // Boolean setters it cannot be given null.
        editor.putBoolean(PREF_DAILY_GOAL_FIRST_TIME, isFirstTime);
        editor.commit();
    }

    public static boolean isIsReminderOn()
    {
        // The reminder counts as off until it is explicitly switched on, because an absent key
        // reads false.
        return prefs.getBoolean(PREF_REMINDER_ON, false);
    }

    /**
     * The argument is written under the reminder on/off key "setIsReminderOn". Because it is a
     * boxed Boolean, passing null throws NullPointerException when it is unboxed for putBoolean,
     * and nothing is written.
     */
    public static void setIsReminderOn(Boolean isReminderOn)
    {
        editor.putBoolean(PREF_REMINDER_ON, isReminderOn);
        editor.commit();
    }

    public static boolean isIsDailyGoalOn()
    {
        // Daily goals count as on for a user who never touched this switch, because an absent key
        // reads true.
        return prefs.getBoolean(PREF_DAILY_GOAL_ON, true);
    }

    /**
     * The value goes to key "setIsDailyGoalOn". A null Boolean throws on unboxing before anything
     * is stored.
     */
    public static void setIsDailyGoalOn(Boolean isDailyGoalOn)
    {
        editor.putBoolean(PREF_DAILY_GOAL_ON, isDailyGoalOn);
        editor.commit();
    }


    public static boolean isCategoryData()
    {
        // Reads the boolean stored under "setCategoryData". It is false until
        // setCategoryData(true) is committed.
        return prefs.getBoolean(PREF_CATEGORY_DATA, false);
    }

    public static void setCategoryData(boolean isCategoryData)
    {
        // A primitive boolean parameter, so there is no null case. The value replaces any earlier
        // one under the same key.
        editor.putBoolean(PREF_CATEGORY_DATA, isCategoryData);
        editor.commit();
    }

    public static boolean isAutostart()
    {
        // Reads false on a fresh install. The stored flag survives restarts because each write is
        // committed to the file.
        return prefs.getBoolean(PREF_AUTOSTART, false);
    }

    public static void setAutostart(boolean isAutoStart)
    {
        editor.putBoolean(PREF_AUTOSTART, isAutoStart);
        editor.commit();
    }

    /**
     * Declared as Integer, but getInt returns a primitive int that is boxed, so the result is
     * never null.
     */
    public static Integer getReminderHour()
    {
        // An unset hour reads 0, which looks the same as a stored 0. Callers cannot tell "never
        // set" from "set to 0" through this getter.
        return prefs.getInt(PREF_REMINDER_HOUR, 0);
    }

    public static void setReminderHour(int hour)
    {
        // No range check is applied. setReminderHour(25) stores 25, and getReminderHour then
        // returns 25.
        editor.putInt(PREF_REMINDER_HOUR, hour);
        editor.commit();
    }

    public static Integer getReminderMinute()
    {
        // An unset minute reads 0. Together with an unset hour, both parts of the reminder time
        // read 0.
        return prefs.getInt(PREF_REMINDER_MINUTE, 0);
    }

    public static void setReminderMinute(int minute)
    {
        // Stored as given, with no check against a 0 to 59 range. Each call commits on its own, so
        // setting the hour and then the minute performs two separate writes.
        editor.putInt(PREF_REMINDER_MINUTE, minute);
        editor.commit();
    }

    public static Integer getMainCategoryPosition()
    {
        // Defaults to position 0, so a fresh install reads the first position.
        return prefs.getInt(PREF_MAIN_CATEGORY_POSITION, 0);
    }

    public static void setMainCategoryPosition(int position)
    {
        // Any int is accepted, including negative values. This class does not check the position
        // against any list size.
        editor.putInt(PREF_MAIN_CATEGORY_POSITION, position);
        editor.commit();
    }



    public static Integer getSubCategoryPosition()
    {
        // The sub-category position has its own key and default 0. Changing the main position does
        // not reset it here.
        return prefs.getInt(PREF_SUB_CATEGORY_POSITION, 0);
    }

    public static void setSubCategoryPosition(int position)
    {
        // Overwrites the stored sub-category position. It is independent of
        // setMainCategoryPosition, so a caller that wants both to change must call both setters.
        editor.putInt(PREF_SUB_CATEGORY_POSITION, position);
        editor.commit();
    }


    /**
     * From here on, keys are string literals rather than constants. Each getter and its setter
     * repeat the same text, so the two copies must stay identical for the pair to address one
     * entry.
     */
    public static Integer getGreetingsStar()
    {
        // Each topic has a base star entry plus Writing, Romanization and Translate entries
        // further down, and all four are independent. Example: after setGreetingsStar(2),
        // getGreetingsStarWriting still returns 0.
        return prefs.getInt("setGreetingsStar", 0);
    }

    public static void setGreetingsStar(int star)
    {
        // The count is stored as given, with no range or sign check. A value such as -1 or 100 is
        // written and read back unchanged.
        editor.putInt("setGreetingsStar", star);
        editor.commit();
    }

    public static Integer getDailyRoutinesStar()
    {
        // A result of 0 covers both a topic never played and one stored as zero stars, since 0 is
        // also the default.
        return prefs.getInt("setDailyRoutinesStar", 0);
    }

    public static void setDailyRoutinesStar(int star)
    {
        // Writes the daily routines base star count under "setDailyRoutinesStar". The per-mode
        // entries for this topic are not changed.
        editor.putInt("setDailyRoutinesStar", star);
        editor.commit();
    }

    public static Integer getDaysStar()
    {
        // Reads the days topic's base star count, or 0 when absent.
        return prefs.getInt("setDaysStar", 0);
    }

    public static void setDaysStar(int star)
    {
        // Setting overwrites rather than adds. After setDaysStar(3) then setDaysStar(1),
        // getDaysStar returns 1, so keeping a best score is left to the caller.
        editor.putInt("setDaysStar", star);
        editor.commit();
    }

    public static Integer getTimeStar()
    {
        // The time topic's base star count, default 0. It is distinct from the reminder time
        // entries above, which use other keys.
        return prefs.getInt("setTimeStar", 0);
    }

    public static void setTimeStar(int star)
    {
        // Commits immediately, so the new count is on disk before the method returns.
        editor.putInt("setTimeStar", star);
        editor.commit();
    }

    public static Integer getHometownStar()
    {
        // Reads "setHometownStar". The key must match the setter's literal below exactly, or the
        // two would address different entries.
        return prefs.getInt("setHometownStar", 0);
    }

    public static void setHometownStar(int star)
    {
        editor.putInt("setHometownStar", star);
        editor.commit();
    }

    public static Integer getNumbersStar()
    {
        // Returns the numbers topic's base star count, which is 0 when never written.
        return prefs.getInt("setNumbersStar", 0);
    }

    public static void setNumbersStar(int star)
    {
        // Overwrites the numbers topic's base star entry. The Writing, Romanization and Translate
        // variants are written by their own setters.
        editor.putInt("setNumbersStar", star);
        editor.commit();
    }

    public static Integer getConjunctionsStar()
    {
        // The conjunctions base star entry defaults to 0, like every star getter in this class.
        return prefs.getInt("setConjunctionsStar", 0);
    }

    public static void setConjunctionsStar(int star)
    {
        editor.putInt("setConjunctionsStar", star);
        editor.commit();
    }

    public static Integer getNounsStar()
    {
        // Reads the nouns topic's base star count from "setNounsStar".
        return prefs.getInt("setNounsStar", 0);
    }

    public static void setNounsStar(int star)
    {
        // Stores the nouns base star count. Like every setter here, it blocks the calling thread
        // for the commit.
        editor.putInt("setNounsStar", star);
        editor.commit();
    }

    public static Integer getVerbsStar()
    {
        // Returns the verbs base star count, boxed from getInt.
        return prefs.getInt("setVerbsStar", 0);
    }

    public static void setVerbsStar(int star)
    {
        editor.putInt("setVerbsStar", star);
        editor.commit();
    }

    public static Integer getAdjectivesStar()
    {
        // Reads "setAdjectivesStar", defaulting to 0.
        return prefs.getInt("setAdjectivesStar", 0);
    }

    public static void setAdjectivesStar(int star)
    {
        editor.putInt("setAdjectivesStar", star);
        editor.commit();
    }

    public static Integer getAdverbStar()
    {
        // The key text uses the singular "Adverb", and its Writing, Romanization and Translate
        // variants use the same stem.
        return prefs.getInt("setAdverbStar", 0);
    }

    public static void setAdverbStar(int star)
    {
        editor.putInt("setAdverbStar", star);
        editor.commit();
    }

    public static Integer getPronounsStar()
    {
        // Reads the pronouns base star count.
        return prefs.getInt("setPronounsStar", 0);
    }

    public static void setPronounsStar(int star)
    {
        editor.putInt("setPronounsStar", star);
        editor.commit();
    }

    public static Integer getInterjectionsStar()
    {
        // Returns the interjections base star count, or 0 when absent.
        return prefs.getInt("setInterjectionsStar", 0);
    }

    public static void setInterjectionsStar(int star)
    {
        editor.putInt("setInterjectionsStar", star);
        editor.commit();
    }

    public static Integer getPrepositionsStar()
    {
        // Reads "setPrepositionsStar".
        return prefs.getInt("setPrepositionsStar", 0);
    }

    public static void setPrepositionsStar(int star)
    {
        editor.putInt("setPrepositionsStar", star);
        editor.commit();
    }

    public static Integer getHealthStar()
    {
        // Returns the health topic's base star count.
        return prefs.getInt("setHealthStar", 0);
    }

    public static void setHealthStar(int star)
    {
        editor.putInt("setHealthStar", star);
        editor.commit();
    }

    public static Integer getBodyStar()
    {
        // Returns the body topic's base star count, default 0.
        return prefs.getInt("setBodyStar", 0);
    }

    public static void setBodyStar(int star)
    {
        editor.putInt("setBodyStar", star);
        editor.commit();
    }

    public static Integer getObjectsStar()
    {
        // Reads "setObjectsStar".
        return prefs.getInt("setObjectsStar", 0);
    }

    public static void setObjectsStar(int star)
    {
        editor.putInt("setObjectsStar", star);
        editor.commit();
    }

    public static Integer getAnimalsStar()
    {
        // Reads the animals base star count from its own key.
        return prefs.getInt("setAnimalsStar", 0);
    }

    public static void setAnimalsStar(int star)
    {
        editor.putInt("setAnimalsStar", star);
        editor.commit();
    }

    public static Integer getToolsStar()
    {
        // Returns the tools topic's base star count.
        return prefs.getInt("setToolsStar", 0);
    }

    public static void setToolsStar(int star)
    {
        editor.putInt("setToolsStar", star);
        editor.commit();
    }

    public static Integer getSportsStar()
    {
        // Reads the sports base star count.
        return prefs.getInt("setSportsStar", 0);
    }

    public static void setSportsStar(int star)
    {
        editor.putInt("setSportsStar", star);
        editor.commit();
    }

    public static Integer getEmotionsStar()
    {
        // Returns the emotions base star count, default 0.
        return prefs.getInt("setEmotionsStar", 0);
    }

    public static void setEmotionsStar(int star)
    {
        editor.putInt("setEmotionsStar", star);
        editor.commit();
    }

    public static Integer getColorsStar()
    {
        // Reads "setColorsStar".
        return prefs.getInt("setColorsStar", 0);
    }

    public static void setColorsStar(int star)
    {
        editor.putInt("setColorsStar", star);
        editor.commit();
    }

    public static Integer getClothesStar()
    {
        // Returns the clothes topic's base star count.
        return prefs.getInt("setClothesStar", 0);
    }

    public static void setClothesStar(int star)
    {
        editor.putInt("setClothesStar", star);
        editor.commit();
    }

    public static Integer getShoppingStar()
    {
        // Reads the shopping base star count.
        return prefs.getInt("setShoppingStar", 0);
    }

    public static void setShoppingStar(int star)
    {
        editor.putInt("setShoppingStar", star);
        editor.commit();
    }

    public static Integer getShapeStar()
    {
        // The key uses the singular "Shape", matching its setter and its three per-mode variants.
        return prefs.getInt("setShapeStar", 0);
    }

    public static void setShapeStar(int star)
    {
        editor.putInt("setShapeStar", star);
        editor.commit();
    }

    public static Integer getMonthsStar()
    {
        // Reads the months base star count from "setMonthsStar".
        return prefs.getInt("setMonthsStar", 0);
    }

    public static void setMonthsStar(int star)
    {
        editor.putInt("setMonthsStar", star);
        editor.commit();
    }

    public static Integer getFruitsStar()
    {
        // Returns the fruits base star count.
        return prefs.getInt("setFruitsStar", 0);
    }

    public static void setFruitsStar(int star)
    {
        editor.putInt("setFruitsStar", star);
        editor.commit();
    }

    public static Integer getTrafficStar()
    {
        // Reads "setTrafficStar", defaulting to 0.
        return prefs.getInt("setTrafficStar", 0);
    }

    public static void setTrafficStar(int star)
    {
        editor.putInt("setTrafficStar", star);
        editor.commit();
    }

    public static Integer getFoodStar()
    {
        // Returns the food topic's base star count.
        return prefs.getInt("setFoodStar", 0);
    }

    public static void setFoodStar(int star)
    {
        editor.putInt("setFoodStar", star);
        editor.commit();
    }

    public static Integer getWeatherStar()
    {
        // Reads the weather base star count.
        return prefs.getInt("setWeatherStar", 0);
    }

    public static void setWeatherStar(int star)
    {
        editor.putInt("setWeatherStar", star);
        editor.commit();
    }

    public static Integer getDirectionStar()
    {
        // Reads "setDirectionStar". The key text is singular, like the method name.
        return prefs.getInt("setDirectionStar", 0);
    }

    public static void setDirectionStar(int star)
    {
        editor.putInt("setDirectionStar", star);
        editor.commit();
    }

    public static Integer getPhoneStar()
    {
        // Returns the phone topic's base star count.
        return prefs.getInt("setPhoneStar", 0);
    }

    public static void setPhoneStar(int star)
    {
        editor.putInt("setPhoneStar", star);
        editor.commit();
    }

    public static Integer getHotelStar()
    {
        // Reads the hotel base star count.
        return prefs.getInt("setHotelStar", 0);
    }

    public static void setHotelStar(int star)
    {
        editor.putInt("setHotelStar", star);
        editor.commit();
    }

    public static Integer getAirportStar()
    {
        // Returns the airport base star count, default 0.
        return prefs.getInt("setAirportStar", 0);
    }

    public static void setAirportStar(int star)
    {
        editor.putInt("setAirportStar", star);
        editor.commit();
    }

    public static Integer getFamilyStar()
    {
        // Reads "setFamilyStar".
        return prefs.getInt("setFamilyStar", 0);
    }

    public static void setFamilyStar(int star)
    {
        editor.putInt("setFamilyStar", star);
        editor.commit();
    }

    public static Integer getRestaurantStar()
    {
        // Returns the restaurant topic's base star count.
        return prefs.getInt("setRestaurantStar", 0);
    }

    public static void setRestaurantStar(int star)
    {
        editor.putInt("setRestaurantStar", star);
        editor.commit();
    }

    public static Integer getTaxiStar()
    {
        // Reads the taxi base star count.
        return prefs.getInt("setTaxiStar", 0);
    }

    public static void setTaxiStar(int star)
    {
        editor.putInt("setTaxiStar", star);
        editor.commit();
    }

    public static Integer getOccupationStar()
    {
        // Returns the occupation base star count.
        return prefs.getInt("setOccupationStar", 0);
    }

    public static void setOccupationStar(int star)
    {
        editor.putInt("setOccupationStar", star);
        editor.commit();
    }

    public static Integer getHobbiesStar()
    {
        // Reads "setHobbiesStar".
        return prefs.getInt("setHobbiesStar", 0);
    }

    public static void setHobbiesStar(int star)
    {
        editor.putInt("setHobbiesStar", star);
        editor.commit();
    }

    public static Integer getVacationStar()
    {
        // Returns the vacation topic's base star count.
        return prefs.getInt("setVacationStar", 0);
    }

    public static void setVacationStar(int star)
    {
        editor.putInt("setVacationStar", star);
        editor.commit();
    }

    public static Integer getInternetStar()
    {
        // Reads the internet base star count, default 0.
        return prefs.getInt("setInternetStar", 0);
    }

    public static void setInternetStar(int star)
    {
        editor.putInt("setInternetStar", star);
        editor.commit();
    }

    public static Integer getBusinessStar()
    {
        // Returns the business base star count. Its per-mode variants appear later, after the
        // music topic's.
        return prefs.getInt("setBusinessStar", 0);
    }

    public static void setBusinessStar(int star)
    {
        editor.putInt("setBusinessStar", star);
        editor.commit();
    }

    public static Integer getFlowersStar()
    {
        // Reads "setFlowersStar".
        return prefs.getInt("setFlowersStar", 0);
    }

    public static void setFlowersStar(int star)
    {
        editor.putInt("setFlowersStar", star);
        editor.commit();
    }

    public static Integer getHouseStar()
    {
        // Returns the house topic's base star count.
        return prefs.getInt("setHouseStar", 0);
    }

    public static void setHouseStar(int star)
    {
        editor.putInt("setHouseStar", star);
        editor.commit();
    }

    public static Integer getMoneyStar()
    {
        // Reads the money base star count.
        return prefs.getInt("setMoneyStar", 0);
    }

    public static void setMoneyStar(int star)
    {
        editor.putInt("setMoneyStar", star);
        editor.commit();
    }

    public static Integer getQuestionStar()
    {
        // The key uses the singular "Question", matching the setter and its three per-mode
        // variants.
        return prefs.getInt("setQuestionStar", 0);
    }

    public static void setQuestionStar(int star)
    {
        editor.putInt("setQuestionStar", star);
        editor.commit();
    }

    public static Integer getTrainStar()
    {
        // Reads the train base star count from "setTrainStar".
        return prefs.getInt("setTrainStar", 0);
    }

    public static void setTrainStar(int star)
    {
        editor.putInt("setTrainStar", star);
        editor.commit();
    }

    public static Integer getTravelStar()
    {
        // Returns the travel topic's base star count.
        return prefs.getInt("setTravelStar", 0);
    }

    public static void setTravelStar(int star)
    {
        editor.putInt("setTravelStar", star);
        editor.commit();
    }

    public static Integer getCountryStar()
    {
        // Reads "setCountryStar", defaulting to 0.
        return prefs.getInt("setCountryStar", 0);
    }

    public static void setCountryStar(int star)
    {
        editor.putInt("setCountryStar", star);
        editor.commit();
    }

    public static Integer getMusicStar()
    {
        // Returns the music base star count. It is the last of the base star getters before the
        // exercise counters.
        return prefs.getInt("setMusicStar", 0);
    }

    public static void setMusicStar(int star)
    {
        editor.putInt("setMusicStar", star);
        editor.commit();
    }

    public static Integer getRomanizationExerciseNo()
    {
        // Each exercise mode (romanization, listening, writing, translate) has its own counter key
        // with default 0. Advancing a counter is the caller's job, for example reading 4 and then
        // writing 5.
        return prefs.getInt("setRomanizationExerciseNo", 0);
    }

    public static void setRomanizationExerciseNo(int exerciseNo)
    {
        // Overwrites the romanization counter. It takes no part in the per-topic star entries.
        editor.putInt("setRomanizationExerciseNo", exerciseNo);
        editor.commit();
    }

    public static Integer getListeningExerciseNo() {
        // Reads the listening counter, 0 when never set.
        return prefs.getInt("setListeningExerciseNo", 0);
    }

    public static void setListeningExerciseNo(int exerciseNo)
    {
        editor.putInt("setListeningExerciseNo", exerciseNo);
        editor.commit();
    }

    public static Integer getWritingExerciseNo() {
        return prefs.getInt("setWritingExerciseNo", 0);
    }

    public static void setWritingExerciseNo(int exerciseNo)
    {
        // Stores the writing counter under "setWritingExerciseNo".
        editor.putInt("setWritingExerciseNo", exerciseNo);
        editor.commit();
    }

    public static Integer getTranslateExerciseNo() {
        // Reads the translate counter. All four counters use separate keys, so advancing one
        // leaves the others unchanged.
        return prefs.getInt("setTranslateExerciseNo", 0);
    }

    public static void setTranslateExerciseNo(int exerciseNo)
    {
        editor.putInt("setTranslateExerciseNo", exerciseNo);
        editor.commit();
    }

    public static Integer getTotalStar() {
        // The total is a stored value with its own key. It is not summed from the per-topic star
        // entries, so a caller that changes a topic's stars must also update this entry for the
        // two to agree.
        return prefs.getInt("setTotalStar", 0);
    }

    public static void setTotalStar(int star)
    {
        // Stores the total star count as given. Example: writing 12 makes getTotalStar return 12,
        // whatever the topic entries hold.
        editor.putInt("setTotalStar", star);
        editor.commit();
    }

    public static Integer getRomanizationExerciseNoWithoutMistake() {
        // The "WithoutMistake" counters are separate from the plain exercise counters. Example:
        // getRomanizationExerciseNo can read 5 while this reads 3.
        return prefs.getInt("setRomanizationExerciseNoWithoutMistake", 0);
    }

    public static void setRomanizationExerciseNoWithoutMistake(int exerciseNo)
    {
        // Overwrites the romanization counter for exercises without mistakes. It has no link to
        // the plain romanization counter.
        editor.putInt("setRomanizationExerciseNoWithoutMistake", exerciseNo);
        editor.commit();
    }

    public static Integer getListeningExerciseNoWithoutMistake() {
        // Reads the listening counter for exercises without mistakes, default 0.
        return prefs.getInt("setListeningExerciseNoWithoutMistake", 0);
    }

    public static void setListeningExerciseNoWithoutMistake(int exerciseNo)
    {
        editor.putInt("setListeningExerciseNoWithoutMistake", exerciseNo);
        editor.commit();
    }

    public static Integer getWritingExerciseNoWithoutMistake() {
        // Reads the writing counter for exercises without mistakes.
        return prefs.getInt("setWritingExerciseNoWithoutMistake", 0);
    }

    public static void setWritingExerciseNoWithoutMistake(int exerciseNo)
    {
        editor.putInt("setWritingExerciseNoWithoutMistake", exerciseNo);
        editor.commit();
    }

    public static Integer getTranslateExerciseNoWithoutMistake() {
        // Reads the translate counter for exercises without mistakes.
        return prefs.getInt("setTranslateExerciseNoWithoutMistake", 0);
    }

    public static void setTranslateExerciseNoWithoutMistake(int exerciseNo)
    {
        editor.putInt("setTranslateExerciseNoWithoutMistake", exerciseNo);
        editor.commit();
    }

    public static Integer getTotalExerciseNoWithoutMistake() {
        // Like the total star entry, this total is stored on its own. It is not computed from the
        // four per-mode counters, so keeping it consistent with them is the caller's job.
        return prefs.getInt("setTotalExerciseNoWithoutMistake", 0);
    }

    public static void setTotalExerciseNoWithoutMistake(int exerciseNo)
    {
        // Writes the stored total of exercises without mistakes.
        editor.putInt("setTotalExerciseNoWithoutMistake", exerciseNo);
        editor.commit();
    }

    public static Integer getGreetingsStarWriting() {
        // The per-mode star keys append "Writing", "Romanization" or "Translate" to the base key.
        // Each is a separate entry with default 0.
        return prefs.getInt("setGreetingsStarWriting", 0);
    }

    public static void setGreetingsStarWriting(int stars)
    {
        // Writing stars for greetings are stored independently of the base greetings star entry.
        editor.putInt("setGreetingsStarWriting", stars);
        editor.commit();
    }

    public static Integer getGreetingsStarRomanization() {
        // Reads the greetings romanization stars from "setGreetingsStarRomanization".
        return prefs.getInt("setGreetingsStarRomanization", 0);
    }

    public static void setGreetingsStarRomanization(int stars)
    {
        editor.putInt("setGreetingsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getGreetingsStarTranslate() {
        return prefs.getInt("setGreetingsStarTranslate", 0);
    }

    public static void setGreetingsStarTranslate(int stars)
    {
        // Stores the greetings translate stars. This does not change the greetings base or other
        // per-mode entries.
        editor.putInt("setGreetingsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getDailyRoutinesStarWriting() {
        // Reads the daily routines writing stars, default 0.
        return prefs.getInt("setDailyRoutinesStarWriting", 0);
    }

    public static void setDailyRoutinesStarWriting(int stars)
    {
        editor.putInt("setDailyRoutinesStarWriting", stars);
        editor.commit();
    }

    public static Integer getDailyRoutinesStarRomanization() {
        return prefs.getInt("setDailyRoutinesStarRomanization", 0);
    }

    public static void setDailyRoutinesStarRomanization(int stars)
    {
        editor.putInt("setDailyRoutinesStarRomanization", stars);
        editor.commit();
    }

    public static Integer getDailyRoutinesStarTranslate() {
        return prefs.getInt("setDailyRoutinesStarTranslate", 0);
    }

    public static void setDailyRoutinesStarTranslate(int stars)
    {
        editor.putInt("setDailyRoutinesStarTranslate", stars);
        editor.commit();
    }

    public static Integer getDaysStarWriting() {
        // Reads the days topic's writing stars from their own key.
        return prefs.getInt("setDaysStarWriting", 0);
    }

    public static void setDaysStarWriting(int stars)
    {
        editor.putInt("setDaysStarWriting", stars);
        editor.commit();
    }

    public static Integer getDaysStarRomanization() {
        return prefs.getInt("setDaysStarRomanization", 0);
    }

    public static void setDaysStarRomanization(int stars)
    {
        editor.putInt("setDaysStarRomanization", stars);
        editor.commit();
    }

    public static Integer getDaysStarTranslate() {
        return prefs.getInt("setDaysStarTranslate", 0);
    }

    public static void setDaysStarTranslate(int stars)
    {
        editor.putInt("setDaysStarTranslate", stars);
        editor.commit();
    }

    public static Integer getTimeStarWriting() {
        // Reads the time topic's writing stars. The key begins "setTimeStar", not any of the
        // reminder keys.
        return prefs.getInt("setTimeStarWriting", 0);
    }

    public static void setTimeStarWriting(int stars)
    {
        editor.putInt("setTimeStarWriting", stars);
        editor.commit();
    }

    public static Integer getTimeStarRomanization() {
        return prefs.getInt("setTimeStarRomanization", 0);
    }

    public static void setTimeStarRomanization(int stars)
    {
        editor.putInt("setTimeStarRomanization", stars);
        editor.commit();
    }

    public static Integer getTimeStarTranslate() {
        return prefs.getInt("setTimeStarTranslate", 0);
    }

    public static void setTimeStarTranslate(int stars)
    {
        editor.putInt("setTimeStarTranslate", stars);
        editor.commit();
    }

    public static Integer getHometownStarWriting() {
        // Reads the hometown writing stars.
        return prefs.getInt("setHometownStarWriting", 0);
    }

    public static void setHometownStarWriting(int stars)
    {
        editor.putInt("setHometownStarWriting", stars);
        editor.commit();
    }

    public static Integer getHometownStarRomanization() {
        return prefs.getInt("setHometownStarRomanization", 0);
    }

    public static void setHometownStarRomanization(int stars)
    {
        editor.putInt("setHometownStarRomanization", stars);
        editor.commit();
    }

    public static Integer getHometownStarTranslate() {
        return prefs.getInt("setHometownStarTranslate", 0);
    }

    public static void setHometownStarTranslate(int stars)
    {
        editor.putInt("setHometownStarTranslate", stars);
        editor.commit();
    }

    public static Integer getNumbersStarWriting() {
        // Reads the numbers writing stars.
        return prefs.getInt("setNumbersStarWriting", 0);
    }

    public static void setNumbersStarWriting(int stars)
    {
        editor.putInt("setNumbersStarWriting", stars);
        editor.commit();
    }

    public static Integer getNumbersStarRomanization() {
        return prefs.getInt("setNumbersStarRomanization", 0);
    }

    public static void setNumbersStarRomanization(int stars)
    {
        editor.putInt("setNumbersStarRomanization", stars);
        editor.commit();
    }

    public static Integer getNumbersStarTranslate() {
        return prefs.getInt("setNumbersStarTranslate", 0);
    }

    public static void setNumbersStarTranslate(int stars)
    {
        editor.putInt("setNumbersStarTranslate", stars);
        editor.commit();
    }

    public static Integer getConjunctionsStarWriting() {
        // Reads the conjunctions writing stars, default 0.
        return prefs.getInt("setConjunctionsStarWriting", 0);
    }

    public static void setConjunctionsStarWriting(int stars)
    {
        editor.putInt("setConjunctionsStarWriting", stars);
        editor.commit();
    }

    public static Integer getConjunctionsStarRomanization() {
        return prefs.getInt("setConjunctionsStarRomanization", 0);
    }

    public static void setConjunctionsStarRomanization(int stars)
    {
        editor.putInt("setConjunctionsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getConjunctionsStarTranslate() {
        return prefs.getInt("setConjunctionsStarTranslate", 0);
    }

    public static void setConjunctionsStarTranslate(int stars)
    {
        editor.putInt("setConjunctionsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getNounsStarWriting() {
        // Reads the nouns writing stars.
        return prefs.getInt("setNounsStarWriting", 0);
    }

    public static void setNounsStarWriting(int stars)
    {
        editor.putInt("setNounsStarWriting", stars);
        editor.commit();
    }

    public static Integer getNounsStarRomanization() {
        return prefs.getInt("setNounsStarRomanization", 0);
    }

    public static void setNounsStarRomanization(int stars)
    {
        editor.putInt("setNounsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getNounsStarTranslate() {
        return prefs.getInt("setNounsStarTranslate", 0);
    }

    public static void setNounsStarTranslate(int stars)
    {
        editor.putInt("setNounsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getVerbsStarWriting() {
        // Reads the verbs writing stars.
        return prefs.getInt("setVerbsStarWriting", 0);
    }

    public static void setVerbsStarWriting(int stars)
    {
        editor.putInt("setVerbsStarWriting", stars);
        editor.commit();
    }

    public static Integer getVerbsStarRomanization() {
        return prefs.getInt("setVerbsStarRomanization", 0);
    }

    public static void setVerbsStarRomanization(int stars)
    {
        editor.putInt("setVerbsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getVerbsStarTranslate() {
        return prefs.getInt("setVerbsStarTranslate", 0);
    }

    public static void setVerbsStarTranslate(int stars)
    {
        editor.putInt("setVerbsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getAdjectivesStarWriting() {
        // Reads the adjectives writing stars.
        return prefs.getInt("setAdjectivesStarWriting", 0);
    }

    public static void setAdjectivesStarWriting(int stars)
    {
        editor.putInt("setAdjectivesStarWriting", stars);
        editor.commit();
    }

    public static Integer getAdjectivesStarRomanization() {
        return prefs.getInt("setAdjectivesStarRomanization", 0);
    }

    public static void setAdjectivesStarRomanization(int stars)
    {
        editor.putInt("setAdjectivesStarRomanization", stars);
        editor.commit();
    }

    public static Integer getAdjectivesStarTranslate() {
        return prefs.getInt("setAdjectivesStarTranslate", 0);
    }

    public static void setAdjectivesStarTranslate(int stars)
    {
        editor.putInt("setAdjectivesStarTranslate", stars);
        editor.commit();
    }

    public static Integer getAdverbStarWriting() {
        // Reads the adverb writing stars, from a key with the singular "Adverb" stem.
        return prefs.getInt("setAdverbStarWriting", 0);
    }

    public static void setAdverbStarWriting(int stars)
    {
        editor.putInt("setAdverbStarWriting", stars);
        editor.commit();
    }

    public static Integer getAdverbStarRomanization() {
        return prefs.getInt("setAdverbStarRomanization", 0);
    }

    public static void setAdverbStarRomanization(int stars)
    {
        editor.putInt("setAdverbStarRomanization", stars);
        editor.commit();
    }

    public static Integer getAdverbStarTranslate() {
        return prefs.getInt("setAdverbStarTranslate", 0);
    }

    public static void setAdverbStarTranslate(int stars)
    {
        editor.putInt("setAdverbStarTranslate", stars);
        editor.commit();
    }

    public static Integer getPronounsStarWriting() {
        // Reads the pronouns writing stars.
        return prefs.getInt("setPronounsStarWriting", 0);
    }

    public static void setPronounsStarWriting(int stars)
    {
        editor.putInt("setPronounsStarWriting", stars);
        editor.commit();
    }

    public static Integer getPronounsStarRomanization() {
        return prefs.getInt("setPronounsStarRomanization", 0);
    }

    public static void setPronounsStarRomanization(int stars)
    {
        editor.putInt("setPronounsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getPronounsStarTranslate() {
        return prefs.getInt("setPronounsStarTranslate", 0);
    }

    public static void setPronounsStarTranslate(int stars)
    {
        editor.putInt("setPronounsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getInterjectionsStarWriting() {
        // Reads the interjections writing stars.
        return prefs.getInt("setInterjectionsStarWriting", 0);
    }

    public static void setInterjectionsStarWriting(int stars)
    {
        editor.putInt("setInterjectionsStarWriting", stars);
        editor.commit();
    }

    public static Integer getInterjectionsStarRomanization() {
        return prefs.getInt("setInterjectionsStarRomanization", 0);
    }

    public static void setInterjectionsStarRomanization(int stars)
    {
        editor.putInt("setInterjectionsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getInterjectionsStarTranslate() {
        return prefs.getInt("setInterjectionsStarTranslate", 0);
    }

    public static void setInterjectionsStarTranslate(int stars)
    {
        editor.putInt("setInterjectionsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getPrepositionsStarWriting() {
        // Reads the prepositions writing stars.
        return prefs.getInt("setPrepositionsStarWriting", 0);
    }

    public static void setPrepositionsStarWriting(int stars)
    {
        editor.putInt("setPrepositionsStarWriting", stars);
        editor.commit();
    }

    public static Integer getPrepositionsStarRomanization() {
        return prefs.getInt("setPrepositionsStarRomanization", 0);
    }

    public static void setPrepositionsStarRomanization(int stars)
    {
        editor.putInt("setPrepositionsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getPrepositionsStarTranslate() {
        return prefs.getInt("setPrepositionsStarTranslate", 0);
    }

    public static void setPrepositionsStarTranslate(int stars)
    {
        editor.putInt("setPrepositionsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getHealthStarWriting() {
        // Reads the health writing stars.
        return prefs.getInt("setHealthStarWriting", 0);
    }

    public static void setHealthStarWriting(int stars)
    {
        editor.putInt("setHealthStarWriting", stars);
        editor.commit();
    }

    public static Integer getHealthStarRomanization() {
        return prefs.getInt("setHealthStarRomanization", 0);
    }

    public static void setHealthStarRomanization(int stars)
    {
        editor.putInt("setHealthStarRomanization", stars);
        editor.commit();
    }

    public static Integer getHealthStarTranslate() {
        return prefs.getInt("setHealthStarTranslate", 0);
    }

    public static void setHealthStarTranslate(int stars)
    {
        editor.putInt("setHealthStarTranslate", stars);
        editor.commit();
    }

    public static Integer getBodyStarWriting() {
        // Reads the body writing stars.
        return prefs.getInt("setBodyStarWriting", 0);
    }

    public static void setBodyStarWriting(int stars)
    {
        editor.putInt("setBodyStarWriting", stars);
        editor.commit();
    }

    public static Integer getBodyStarRomanization() {
        return prefs.getInt("setBodyStarRomanization", 0);
    }

    public static void setBodyStarRomanization(int stars)
    {
        editor.putInt("setBodyStarRomanization", stars);
        editor.commit();
    }

    public static Integer getBodyStarTranslate() {
        return prefs.getInt("setBodyStarTranslate", 0);
    }

    public static void setBodyStarTranslate(int stars)
    {
        editor.putInt("setBodyStarTranslate", stars);
        editor.commit();
    }

    public static Integer getObjectsStarWriting() {
        // Reads the objects writing stars.
        return prefs.getInt("setObjectsStarWriting", 0);
    }

    public static void setObjectsStarWriting(int stars)
    {
        editor.putInt("setObjectsStarWriting", stars);
        editor.commit();
    }

    public static Integer getObjectsStarRomanization() {
        return prefs.getInt("setObjectsStarRomanization", 0);
    }

    public static void setObjectsStarRomanization(int stars)
    {
        editor.putInt("setObjectsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getObjectsStarTranslate() {
        return prefs.getInt("setObjectsStarTranslate", 0);
    }

    public static void setObjectsStarTranslate(int stars)
    {
        editor.putInt("setObjectsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getAnimalsStarWriting() {
        // Reads the animals writing stars.
        return prefs.getInt("setAnimalsStarWriting", 0);
    }

    public static void setAnimalsStarWriting(int stars)
    {
        editor.putInt("setAnimalsStarWriting", stars);
        editor.commit();
    }

    public static Integer getAnimalsStarRomanization() {
        return prefs.getInt("setAnimalsStarRomanization", 0);
    }

    public static void setAnimalsStarRomanization(int stars)
    {
        editor.putInt("setAnimalsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getAnimalsStarTranslate() {
        return prefs.getInt("setAnimalsStarTranslate", 0);
    }

    public static void setAnimalsStarTranslate(int stars)
    {
        editor.putInt("setAnimalsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getToolsStarWriting() {
        // Reads the tools writing stars.
        return prefs.getInt("setToolsStarWriting", 0);
    }

    public static void setToolsStarWriting(int stars)
    {
        editor.putInt("setToolsStarWriting", stars);
        editor.commit();
    }

    public static Integer getToolsStarRomanization() {
        return prefs.getInt("setToolsStarRomanization", 0);
    }

    public static void setToolsStarRomanization(int stars)
    {
        editor.putInt("setToolsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getToolsStarTranslate() {
        return prefs.getInt("setToolsStarTranslate", 0);
    }

    public static void setToolsStarTranslate(int stars)
    {
        editor.putInt("setToolsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getSportsStarWriting() {
        // Reads the sports writing stars.
        return prefs.getInt("setSportsStarWriting", 0);
    }

    public static void setSportsStarWriting(int stars)
    {
        editor.putInt("setSportsStarWriting", stars);
        editor.commit();
    }

    public static Integer getSportsStarRomanization() {
        return prefs.getInt("setSportsStarRomanization", 0);
    }

    public static void setSportsStarRomanization(int stars)
    {
        editor.putInt("setSportsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getSportsStarTranslate() {
        return prefs.getInt("setSportsStarTranslate", 0);
    }

    public static void setSportsStarTranslate(int stars)
    {
        editor.putInt("setSportsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getEmotionsStarWriting() {
        // Reads the emotions writing stars.
        return prefs.getInt("setEmotionsStarWriting", 0);
    }

    public static void setEmotionsStarWriting(int stars)
    {
        editor.putInt("setEmotionsStarWriting", stars);
        editor.commit();
    }

    public static Integer getEmotionsStarRomanization() {
        return prefs.getInt("setEmotionsStarRomanization", 0);
    }

    public static void setEmotionsStarRomanization(int stars)
    {
        editor.putInt("setEmotionsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getEmotionsStarTranslate() {
        return prefs.getInt("setEmotionsStarTranslate", 0);
    }

    public static void setEmotionsStarTranslate(int stars)
    {
        editor.putInt("setEmotionsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getColorsStarWriting() {
        // Reads the colors writing stars.
        return prefs.getInt("setColorsStarWriting", 0);
    }

    public static void setColorsStarWriting(int stars)
    {
        editor.putInt("setColorsStarWriting", stars);
        editor.commit();
    }

    public static Integer getColorsStarRomanization() {
        return prefs.getInt("setColorsStarRomanization", 0);
    }

    public static void setColorsStarRomanization(int stars)
    {
        editor.putInt("setColorsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getColorsStarTranslate() {
        return prefs.getInt("setColorsStarTranslate", 0);
    }

    public static void setColorsStarTranslate(int stars)
    {
        editor.putInt("setColorsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getClothesStarWriting() {
        // Reads the clothes writing stars.
        return prefs.getInt("setClothesStarWriting", 0);
    }

    public static void setClothesStarWriting(int stars)
    {
        editor.putInt("setClothesStarWriting", stars);
        editor.commit();
    }

    public static Integer getClothesStarRomanization() {
        return prefs.getInt("setClothesStarRomanization", 0);
    }

    public static void setClothesStarRomanization(int stars)
    {
        editor.putInt("setClothesStarRomanization", stars);
        editor.commit();
    }

    public static Integer getClothesStarTranslate() {
        return prefs.getInt("setClothesStarTranslate", 0);
    }

    public static void setClothesStarTranslate(int stars)
    {
        editor.putInt("setClothesStarTranslate", stars);
        editor.commit();
    }

    public static Integer getShoppingStarWriting() {
        // Reads the shopping writing stars.
        return prefs.getInt("setShoppingStarWriting", 0);
    }

    public static void setShoppingStarWriting(int stars)
    {
        editor.putInt("setShoppingStarWriting", stars);
        editor.commit();
    }

    public static Integer getShoppingStarRomanization() {
        return prefs.getInt("setShoppingStarRomanization", 0);
    }

    public static void setShoppingStarRomanization(int stars)
    {
        editor.putInt("setShoppingStarRomanization", stars);
        editor.commit();
    }

    public static Integer getShoppingStarTranslate() {
        return prefs.getInt("setShoppingStarTranslate", 0);
    }

    public static void setShoppingStarTranslate(int stars)
    {
        editor.putInt("setShoppingStarTranslate", stars);
        editor.commit();
    }

    public static Integer getShapeStarWriting() {
        // Reads the shape writing stars, from a key with the singular "Shape" stem.
        return prefs.getInt("setShapeStarWriting", 0);
    }

    public static void setShapeStarWriting(int stars)
    {
        editor.putInt("setShapeStarWriting", stars);
        editor.commit();
    }

    public static Integer getShapeStarRomanization() {
        return prefs.getInt("setShapeStarRomanization", 0);
    }

    public static void setShapeStarRomanization(int stars)
    {
        editor.putInt("setShapeStarRomanization", stars);
        editor.commit();
    }

    public static Integer getShapeStarTranslate() {
        return prefs.getInt("setShapeStarTranslate", 0);
    }

    public static void setShapeStarTranslate(int stars)
    {
        editor.putInt("setShapeStarTranslate", stars);
        editor.commit();
    }

    public static Integer getMonthsStarWriting() {
        // Reads the months writing stars.
        return prefs.getInt("setMonthsStarWriting", 0);
    }

    public static void setMonthsStarWriting(int stars)
    {
        editor.putInt("setMonthsStarWriting", stars);
        editor.commit();
    }

    public static Integer getMonthsStarRomanization() {
        return prefs.getInt("setMonthsStarRomanization", 0);
    }

    public static void setMonthsStarRomanization(int stars)
    {
        editor.putInt("setMonthsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getMonthsStarTranslate() {
        return prefs.getInt("setMonthsStarTranslate", 0);
    }

    public static void setMonthsStarTranslate(int stars)
    {
        editor.putInt("setMonthsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getFruitsStarWriting() {
        // Reads the fruits writing stars.
        return prefs.getInt("setFruitsStarWriting", 0);
    }

    public static void setFruitsStarWriting(int stars)
    {
        editor.putInt("setFruitsStarWriting", stars);
        editor.commit();
    }

    public static Integer getFruitsStarRomanization() {
        return prefs.getInt("setFruitsStarRomanization", 0);
    }

    public static void setFruitsStarRomanization(int stars)
    {
        editor.putInt("setFruitsStarRomanization", stars);
        editor.commit();
    }

    public static Integer getFruitsStarTranslate() {
        return prefs.getInt("setFruitsStarTranslate", 0);
    }

    public static void setFruitsStarTranslate(int stars)
    {
        editor.putInt("setFruitsStarTranslate", stars);
        editor.commit();
    }

    public static Integer getTrafficStarWriting() {
        // Reads the traffic writing stars.
        return prefs.getInt("setTrafficStarWriting", 0);
    }

    public static void setTrafficStarWriting(int stars)
    {
        editor.putInt("setTrafficStarWriting", stars);
        editor.commit();
    }

    public static Integer getTrafficStarRomanization() {
        return prefs.getInt("setTrafficStarRomanization", 0);
    }

    public static void setTrafficStarRomanization(int stars)
    {
        editor.putInt("setTrafficStarRomanization", stars);
        editor.commit();
    }

    public static Integer getTrafficStarTranslate() {
        return prefs.getInt("setTrafficStarTranslate", 0);
    }

    public static void setTrafficStarTranslate(int stars)
    {
        editor.putInt("setTrafficStarTranslate", stars);
        editor.commit();
    }

    public static Integer getFoodStarWriting() {
        // Reads the food writing stars.
        return prefs.getInt("setFoodStarWriting", 0);
    }

    public static void setFoodStarWriting(int stars)
    {
        editor.putInt("setFoodStarWriting", stars);
        editor.commit();
    }

    public static Integer getFoodStarRomanization() {
        return prefs.getInt("setFoodStarRomanization", 0);
    }

    public static void setFoodStarRomanization(int stars)
    {
        editor.putInt("setFoodStarRomanization", stars);
        editor.commit();
    }

    public static Integer getFoodStarTranslate() {
        return prefs.getInt("setFoodStarTranslate", 0);
    }

    public static void setFoodStarTranslate(int stars)
    {
        editor.putInt("setFoodStarTranslate", stars);
        editor.commit();
    }

    public static Integer getWeatherStarWriting() {
        // Reads the weather writing stars.
        return prefs.getInt("setWeatherStarWriting", 0);
    }

    public static void setWeatherStarWriting(int stars)
    {
        editor.putInt("setWeatherStarWriting", stars);
        editor.commit();
    }

    public static Integer getWeatherStarRomanization() {
        return prefs.getInt("setWeatherStarRomanization", 0);
    }

    public static void setWeatherStarRomanization(int stars)
    {
        editor.putInt("setWeatherStarRomanization", stars);
        editor.commit();
    }

    public static Integer getWeatherStarTranslate() {
        return prefs.getInt("setWeatherStarTranslate", 0);
    }

    public static void setWeatherStarTranslate(int stars)
    {
        editor.putInt("setWeatherStarTranslate", stars);
        editor.commit();
    }

    public static Integer getDirectionStarWriting() {
        // Reads the direction writing stars.
        return prefs.getInt("setDirectionStarWriting", 0);
    }

    public static void setDirectionStarWriting(int stars)
    {
        editor.putInt("setDirectionStarWriting", stars);
        editor.commit();
    }

    public static Integer getDirectionStarRomanization() {
        return prefs.getInt("setDirectionStarRomanization", 0);
    }

    public static void setDirectionStarRomanization(int stars)
    {
        editor.putInt("setDirectionStarRomanization", stars);
        editor.commit();
    }

    public static Integer getDirectionStarTranslate() {
        return prefs.getInt("setDirectionStarTranslate", 0);
    }

    public static void setDirectionStarTranslate(int stars)
    {
        editor.putInt("setDirectionStarTranslate", stars);
        editor.commit();
    }

    public static Integer getPhoneStarWriting() {
        // Reads the phone writing stars.
        return prefs.getInt("setPhoneStarWriting", 0);
    }

    public static void setPhoneStarWriting(int stars)
    {
        editor.putInt("setPhoneStarWriting", stars);
        editor.commit();
    }

    public static Integer getPhoneStarRomanization() {
        return prefs.getInt("setPhoneStarRomanization", 0);
    }

    public static void setPhoneStarRomanization(int stars)
    {
        editor.putInt("setPhoneStarRomanization", stars);
        editor.commit();
    }

    public static Integer getPhoneStarTranslate() {
        return prefs.getInt("setPhoneStarTranslate", 0);
    }

    public static void setPhoneStarTranslate(int stars)
    {
        editor.putInt("setPhoneStarTranslate", stars);
        editor.commit();
    }

    public static Integer getHotelStarWriting() {
        // Reads the hotel writing stars.
        return prefs.getInt("setHotelStarWriting", 0);
    }

    public static void setHotelStarWriting(int stars)
    {
        editor.putInt("setHotelStarWriting", stars);
        editor.commit();
    }

    public static Integer getHotelStarRomanization() {
        return prefs.getInt("setHotelStarRomanization", 0);
    }

    public static void setHotelStarRomanization(int stars)
    {
        editor.putInt("setHotelStarRomanization", stars);
        editor.commit();
    }

    public static Integer getHotelStarTranslate() {
        return prefs.getInt("setHotelStarTranslate", 0);
    }

    public static void setHotelStarTranslate(int stars)
    {
        editor.putInt("setHotelStarTranslate", stars);
        editor.commit();
    }

    public static Integer getAirportStarWriting() {
        // Reads the airport writing stars.
        return prefs.getInt("setAirportStarWriting", 0);
    }

    public static void setAirportStarWriting(int stars)
    {
        editor.putInt("setAirportStarWriting", stars);
        editor.commit();
    }

    public static Integer getAirportStarRomanization() {
        return prefs.getInt("setAirportStarRomanization", 0);
    }

    public static void setAirportStarRomanization(int stars)
    {
        editor.putInt("setAirportStarRomanization", stars);
        editor.commit();
    }

    public static Integer getAirportStarTranslate() {
        return prefs.getInt("setAirportStarTranslate", 0);
    }

    public static void setAirportStarTranslate(int stars)
    {
        editor.putInt("setAirportStarTranslate", stars);
        editor.commit();
    }

    public static Integer getFamilyStarWriting() {
        // Reads the family writing stars.
        return prefs.getInt("setFamilyStarWriting", 0);
    }

    public static void setFamilyStarWriting(int stars)
    {
        editor.putInt("setFamilyStarWriting", stars);
        editor.commit();
    }

    public static Integer getFamilyStarRomanization() {
        return prefs.getInt("setFamilyStarRomanization", 0);
    }

    public static void setFamilyStarRomanization(int stars)
    {
        editor.putInt("setFamilyStarRomanization", stars);
        editor.commit();
    }

    public static Integer getFamilyStarTranslate() {
        return prefs.getInt("setFamilyStarTranslate", 0);
    }

    public static void setFamilyStarTranslate(int stars)
    {
        editor.putInt("setFamilyStarTranslate", stars);
        editor.commit();
    }

    public static Integer getRestaurantStarWriting() {
        // Reads the restaurant writing stars.
        return prefs.getInt("setRestaurantStarWriting", 0);
    }

    public static void setRestaurantStarWriting(int stars)
    {
        editor.putInt("setRestaurantStarWriting", stars);
        editor.commit();
    }

    public static Integer getRestaurantStarRomanization() {
        return prefs.getInt("setRestaurantStarRomanization", 0);
    }

    public static void setRestaurantStarRomanization(int stars)
    {
        editor.putInt("setRestaurantStarRomanization", stars);
        editor.commit();
    }

    public static Integer getRestaurantStarTranslate() {
        return prefs.getInt("setRestaurantStarTranslate", 0);
    }

    public static void setRestaurantStarTranslate(int stars)
    {
        editor.putInt("setRestaurantStarTranslate", stars);
        editor.commit();
    }

    public static Integer getTaxiStarWriting() {
        // Reads the taxi writing stars.
        return prefs.getInt("setTaxiStarWriting", 0);
    }

    public static void setTaxiStarWriting(int stars)
    {
        editor.putInt("setTaxiStarWriting", stars);
        editor.commit();
    }

    public static Integer getTaxiStarRomanization() {
        return prefs.getInt("setTaxiStarRomanization", 0);
    }

    public static void setTaxiStarRomanization(int stars)
    {
        editor.putInt("setTaxiStarRomanization", stars);
        editor.commit();
    }

    public static Integer getTaxiStarTranslate() {
        return prefs.getInt("setTaxiStarTranslate", 0);
    }

    public static void setTaxiStarTranslate(int stars)
    {
        editor.putInt("setTaxiStarTranslate", stars);
        editor.commit();
    }

    public static Integer getOccupationStarWriting() {
        // Reads the occupation writing stars.
        return prefs.getInt("setOccupationStarWriting", 0);
    }

    public static void setOccupationStarWriting(int stars)
    {
        editor.putInt("setOccupationStarWriting", stars);
        editor.commit();
    }

    public static Integer getOccupationStarRomanization() {
        return prefs.getInt("setOccupationStarRomanization", 0);
    }

    public static void setOccupationStarRomanization(int stars)
    {
        editor.putInt("setOccupationStarRomanization", stars);
        editor.commit();
    }

    public static Integer getOccupationStarTranslate() {
        return prefs.getInt("setOccupationStarTranslate", 0);
    }

    public static void setOccupationStarTranslate(int stars)
    {
        editor.putInt("setOccupationStarTranslate", stars);
        editor.commit();
    }

    public static Integer getHobbiesStarWriting() {
        // Reads the hobbies writing stars.
        return prefs.getInt("setHobbiesStarWriting", 0);
    }

    public static void setHobbiesStarWriting(int stars)
    {
        editor.putInt("setHobbiesStarWriting", stars);
        editor.commit();
    }

    public static Integer getHobbiesStarRomanization() {
        return prefs.getInt("setHobbiesStarRomanization", 0);
    }

    public static void setHobbiesStarRomanization(int stars)
    {
        editor.putInt("setHobbiesStarRomanization", stars);
        editor.commit();
    }

    public static Integer getHobbiesStarTranslate() {
        return prefs.getInt("setHobbiesStarTranslate", 0);
    }

    public static void setHobbiesStarTranslate(int stars)
    {
        editor.putInt("setHobbiesStarTranslate", stars);
        editor.commit();
    }

    public static Integer getVacationStarWriting() {
        // Reads the vacation writing stars.
        return prefs.getInt("setVacationStarWriting", 0);
    }

    public static void setVacationStarWriting(int stars)
    {
        editor.putInt("setVacationStarWriting", stars);
        editor.commit();
    }

    public static Integer getVacationStarRomanization() {
        return prefs.getInt("setVacationStarRomanization", 0);
    }

    public static void setVacationStarRomanization(int stars)
    {
        editor.putInt("setVacationStarRomanization", stars);
        editor.commit();
    }

    public static Integer getVacationStarTranslate() {
        return prefs.getInt("setVacationStarTranslate", 0);
    }

    public static void setVacationStarTranslate(int stars)
    {
        editor.putInt("setVacationStarTranslate", stars);
        editor.commit();
    }

    public static Integer getInternetStarWriting() {
        // Reads the internet writing stars.
        return prefs.getInt("setInternetStarWriting", 0);
    }

    public static void setInternetStarWriting(int stars)
    {
        editor.putInt("setInternetStarWriting", stars);
        editor.commit();
    }

    public static Integer getInternetStarRomanization() {
        return prefs.getInt("setInternetStarRomanization", 0);
    }

    public static void setInternetStarRomanization(int stars)
    {
        editor.putInt("setInternetStarRomanization", stars);
        editor.commit();
    }

    public static Integer getInternetStarTranslate() {
        return prefs.getInt("setInternetStarTranslate", 0);
    }

    public static void setInternetStarTranslate(int stars)
    {
        editor.putInt("setInternetStarTranslate", stars);
        editor.commit();
    }

    public static Integer getCountryStarWriting() {
        // Reads the country writing stars.
        return prefs.getInt("setCountryStarWriting", 0);
    }

    public static void setCountryStarWriting(int stars)
    {
        editor.putInt("setCountryStarWriting", stars);
        editor.commit();
    }

    public static Integer getCountryStarRomanization() {
        return prefs.getInt("setCountryStarRomanization", 0);
    }

    public static void setCountryStarRomanization(int stars)
    {
        editor.putInt("setCountryStarRomanization", stars);
        editor.commit();
    }

    public static Integer getCountryStarTranslate() {
        return prefs.getInt("setCountryStarTranslate", 0);
    }

    public static void setCountryStarTranslate(int stars)
    {
        editor.putInt("setCountryStarTranslate", stars);
        editor.commit();
    }

    public static Integer getMusicStarWriting() {
        // Reads the music writing stars.
        return prefs.getInt("setMusicStarWriting", 0);
    }

    public static void setMusicStarWriting(int stars)
    {
        editor.putInt("setMusicStarWriting", stars);
        editor.commit();
    }

    public static Integer getMusicStarRomanization() {
        return prefs.getInt("setMusicStarRomanization", 0);
    }

    public static void setMusicStarRomanization(int stars)
    {
        editor.putInt("setMusicStarRomanization", stars);
        editor.commit();
    }

    public static Integer getMusicStarTranslate() {
        return prefs.getInt("setMusicStarTranslate", 0);
    }

    public static void setMusicStarTranslate(int stars)
    {
        editor.putInt("setMusicStarTranslate", stars);
        editor.commit();
    }

    public static Integer getBusinessStarWriting() {
        // The business per-mode entries follow the same key pattern as the other topics, even
        // though they appear after music.
        return prefs.getInt("setBusinessStarWriting", 0);
    }

    public static void setBusinessStarWriting(int stars)
    {
        editor.putInt("setBusinessStarWriting", stars);
        editor.commit();
    }

    public static Integer getBusinessStarRomanization() {
        return prefs.getInt("setBusinessStarRomanization", 0);
    }

    public static void setBusinessStarRomanization(int stars)
    {
        editor.putInt("setBusinessStarRomanization", stars);
        editor.commit();
    }

    public static Integer getBusinessStarTranslate() {
        return prefs.getInt("setBusinessStarTranslate", 0);
    }

    public static void setBusinessStarTranslate(int stars)
    {
        editor.putInt("setBusinessStarTranslate", stars);
        editor.commit();
    }

    public static Integer getFlowersStarWriting() {
        // Reads the flowers writing stars.
        return prefs.getInt("setFlowersStarWriting", 0);
    }

    public static void setFlowersStarWriting(int stars)
    {
        editor.putInt("setFlowersStarWriting", stars);
        editor.commit();
    }

    public static Integer getFlowersStarRomanization() {
        return prefs.getInt("setFlowersStarRomanization", 0);
    }

    public static void setFlowersStarRomanization(int stars)
    {
        editor.putInt("setFlowersStarRomanization", stars);
        editor.commit();
    }

    public static Integer getFlowersStarTranslate() {
        return prefs.getInt("setFlowersStarTranslate", 0);
    }

    public static void setFlowersStarTranslate(int stars)
    {
        editor.putInt("setFlowersStarTranslate", stars);
        editor.commit();
    }

    public static Integer getHouseStarWriting() {
        // Reads the house writing stars.
        return prefs.getInt("setHouseStarWriting", 0);
    }

    public static void setHouseStarWriting(int stars)
    {
        editor.putInt("setHouseStarWriting", stars);
        editor.commit();
    }

    public static Integer getHouseStarRomanization() {
        return prefs.getInt("setHouseStarRomanization", 0);
    }

    public static void setHouseStarRomanization(int stars)
    {
        editor.putInt("setHouseStarRomanization", stars);
        editor.commit();
    }

    public static Integer getHouseStarTranslate() {
        return prefs.getInt("setHouseStarTranslate", 0);
    }

    public static void setHouseStarTranslate(int stars)
    {
        editor.putInt("setHouseStarTranslate", stars);
        editor.commit();
    }

    public static Integer getMoneyStarWriting() {
        // Reads the money writing stars.
        return prefs.getInt("setMoneyStarWriting", 0);
    }

    public static void setMoneyStarWriting(int stars)
    {
        editor.putInt("setMoneyStarWriting", stars);
        editor.commit();
    }

    public static Integer getMoneyStarRomanization() {
        return prefs.getInt("setMoneyStarRomanization", 0);
    }

    public static void setMoneyStarRomanization(int stars)
    {
        editor.putInt("setMoneyStarRomanization", stars);
        editor.commit();
    }

    public static Integer getMoneyStarTranslate() {
        return prefs.getInt("setMoneyStarTranslate", 0);
    }

    public static void setMoneyStarTranslate(int stars)
    {
        editor.putInt("setMoneyStarTranslate", stars);
        editor.commit();
    }

    public static Integer getQuestionStarWriting() {
        // Reads the question writing stars, from a key with the singular "Question" stem.
        return prefs.getInt("setQuestionStarWriting", 0);
    }

    public static void setQuestionStarWriting(int stars)
    {
        editor.putInt("setQuestionStarWriting", stars);
        editor.commit();
    }

    public static Integer getQuestionStarRomanization() {
        return prefs.getInt("setQuestionStarRomanization", 0);
    }

    public static void setQuestionStarRomanization(int stars)
    {
        editor.putInt("setQuestionStarRomanization", stars);
        editor.commit();
    }

    public static Integer getQuestionStarTranslate() {
        return prefs.getInt("setQuestionStarTranslate", 0);
    }

    public static void setQuestionStarTranslate(int stars)
    {
        editor.putInt("setQuestionStarTranslate", stars);
        editor.commit();
    }

    public static Integer getTrainStarWriting() {
        // Reads the train writing stars.
        return prefs.getInt("setTrainStarWriting", 0);
    }

    public static void setTrainStarWriting(int stars)
    {
        editor.putInt("setTrainStarWriting", stars);
        editor.commit();
    }

    public static Integer getTrainStarRomanization() {
        return prefs.getInt("setTrainStarRomanization", 0);
    }

    public static void setTrainStarRomanization(int stars)
    {
        editor.putInt("setTrainStarRomanization", stars);
        editor.commit();
    }

    public static Integer getTrainStarTranslate() {
        return prefs.getInt("setTrainStarTranslate", 0);
    }

    public static void setTrainStarTranslate(int stars)
    {
        editor.putInt("setTrainStarTranslate", stars);
        editor.commit();
    }

    public static Integer getTravelStarWriting() {
        // Reads the travel writing stars. The travel translate setter further down is the last
        // per-mode topic setter before the script stars.
        return prefs.getInt("setTravelStarWriting", 0);
    }

    public static void setTravelStarWriting(int stars)
    {
        editor.putInt("setTravelStarWriting", stars);
        editor.commit();
    }

    public static Integer getTravelStarRomanization() {
        return prefs.getInt("setTravelStarRomanization", 0);
    }

    public static void setTravelStarRomanization(int stars)
    {
        editor.putInt("setTravelStarRomanization", stars);
        editor.commit();
    }

    public static Integer getTravelStarTranslate() {
        return prefs.getInt("setTravelStarTranslate", 0);
    }

    public static void setTravelStarTranslate(int stars)
    {
        editor.putInt("setTravelStarTranslate", stars);
        editor.commit();
    }

    public static Integer getKatakanaListeningStar1()
    {
        // The "_1", "_2" and "_3" suffixes give three separate entries per script and mode.
        // Because the script name is part of the key, getKatakanaListeningStar1 and
        // getHiraganaListeningStar1 never share an entry.
        return prefs.getInt("setKatakanaListeningStar_1", 0);
    }

    public static void setKatakanaListeningStar1(int star)
    {
        // Overwrites only the first katakana listening entry. The other two numbered entries keep
        // their values.
        editor.putInt("setKatakanaListeningStar_1", star);
        editor.commit();
    }

    public static Integer getKatakanaListeningStar2()
    {
        // Reads the second katakana listening entry, 0 when never set.
        return prefs.getInt("setKatakanaListeningStar_2", 0);
    }

    public static void setKatakanaListeningStar2(int star)
    {
        editor.putInt("setKatakanaListeningStar_2", star);
        editor.commit();
    }

    public static Integer getKatakanaListeningStar3()
    {
        // Reads the third katakana listening entry.
        return prefs.getInt("setKatakanaListeningStar_3", 0);
    }

    public static void setKatakanaListeningStar3(int star)
    {
        editor.putInt("setKatakanaListeningStar_3", star);
        editor.commit();
    }

    public static Integer getHiraganaListeningStar1()
    {
        // Hiragana listening entries mirror the katakana ones but have their own keys.
        return prefs.getInt("setHiraganaListeningStar_1", 0);
    }

    public static void setHiraganaListeningStar1(int star)
    {
        editor.putInt("setHiraganaListeningStar_1", star);
        editor.commit();
    }

    public static Integer getHiraganaListeningStar2()
    {
        // Reads the second hiragana listening entry.
        return prefs.getInt("setHiraganaListeningStar_2", 0);
    }

    public static void setHiraganaListeningStar2(int star)
    {
        editor.putInt("setHiraganaListeningStar_2", star);
        editor.commit();
    }

    public static Integer getHiraganaListeningStar3()
    {
        // Reads the third hiragana listening entry.
        return prefs.getInt("setHiraganaListeningStar_3", 0);
    }

    public static void setHiraganaListeningStar3(int star)
    {
        editor.putInt("setHiraganaListeningStar_3", star);
        editor.commit();
    }

    public static Integer getKatakanaRomanizationStar1()
    {
        // Romanization star keys also carry the script name and an underscore suffix, so they
        // never collide with the listening entries.
        return prefs.getInt("setKatakanaRomanizationStar_1", 0);
    }

    public static void setKatakanaRomanizationStar1(int star)
    {
        editor.putInt("setKatakanaRomanizationStar_1", star);
        editor.commit();
    }

    public static Integer getKatakanaRomanizationStar2()
    {
        // Reads the second katakana romanization entry.
        return prefs.getInt("setKatakanaRomanizationStar_2", 0);
    }

    public static void setKatakanaRomanizationStar2(int star)
    {
        editor.putInt("setKatakanaRomanizationStar_2", star);
        editor.commit();
    }

    public static Integer getKatakanaRomanizationStar3()
    {
        // Reads the third katakana romanization entry.
        return prefs.getInt("setKatakanaRomanizationStar_3", 0);
    }

    public static void setKatakanaRomanizationStar3(int star)
    {
        editor.putInt("setKatakanaRomanizationStar_3", star);
        editor.commit();
    }

    public static Integer getHiraganaRomanizationStar1()
    {
        // Reads the first hiragana romanization entry, default 0.
        return prefs.getInt("setHiraganaRomanizationStar_1", 0);
    }

    public static void setHiraganaRomanizationStar1(int star)
    {
        editor.putInt("setHiraganaRomanizationStar_1", star);
        editor.commit();
    }

    public static Integer getHiraganaRomanizationStar2()
    {
        // Reads the second hiragana romanization entry.
        return prefs.getInt("setHiraganaRomanizationStar_2", 0);
    }

    public static void setHiraganaRomanizationStar2(int star)
    {
        editor.putInt("setHiraganaRomanizationStar_2", star);
        editor.commit();
    }

    public static Integer getHiraganaRomanizationStar3()
    {
        // Reads the third hiragana romanization entry.
        return prefs.getInt("setHiraganaRomanizationStar_3", 0);
    }

    public static void setHiraganaRomanizationStar3(int star)
    {
        editor.putInt("setHiraganaRomanizationStar_3", star);
        editor.commit();
    }

    public static Integer getClassroomStar()
    {
        // The classroom topic uses the same four-key pattern as the other topics: a base key plus
        // Romanization, Translate and Writing. Here its getters and setters sit together at the
        // end rather than in the topic blocks above.
        return prefs.getInt("setClassroomStar", 0);
    }

    public static void setClassroomStar(int star)
    {
        // Stores the classroom base star count. This leaves the classroom per-mode entries
        // unchanged.
        editor.putInt("setClassroomStar", star);
        editor.commit();
    }

    public static Integer getClassroomStarRomanization()
    {
        // Reads the classroom romanization stars.
        return prefs.getInt("setClassroomStarRomanization", 0);
    }

    public static void setClassroomStarRomanization(int star)
    {
        editor.putInt("setClassroomStarRomanization", star);
        editor.commit();
    }

    public static Integer getClassroomStarTranslate()
    {
        // Reads the classroom translate stars.
        return prefs.getInt("setClassroomStarTranslate", 0);
    }

    public static void setClassroomStarTranslate(int star)
    {
        editor.putInt("setClassroomStarTranslate", star);
        editor.commit();
    }

    public static Integer getClassroomStarWriting()
    {
        // Reads the classroom writing stars, default 0.
        return prefs.getInt("setClassroomStarWriting", 0);
    }

    public static void setClassroomStarWriting(int star)
    {
        editor.putInt("setClassroomStarWriting", star);
        editor.commit();
    }

    public static boolean isIsSoundEffectsOn()
    {
        // Sound effects read true on a fresh install. Only a committed false switches them off.
        return prefs.getBoolean(PREF_SOUND_EFFECTS_ON, true);
    }

    public static void setIsSoundEffectsOn(Boolean isSoundEffectsOn)
    {
        // The boxed Boolean parameter throws NullPointerException on unboxing if null, so nothing
        // reaches the editor in that case.
        editor.putBoolean(PREF_SOUND_EFFECTS_ON, isSoundEffectsOn);
        editor.commit();
    }

    public static Integer getDailyGoal()
    {
        // Returns the stored goal number, or 0 when unset.
        return prefs.getInt(PREF_DAILY_GOAL_NUMBER, 0);
    }

    public static void setDailyGoal(int dailyGoal)
    {
        // Stores the goal number under "setDailyGoal". The lesson target and the progress are
        // separate entries that this setter does not change.
        editor.putInt(PREF_DAILY_GOAL_NUMBER, dailyGoal);
        editor.commit();
    }

    public static Integer getDailyGoalLessons()
    {
        // With no stored target, 3 is returned. A fresh install with progress 0 therefore reads as
        // 0 of 3.
        return prefs.getInt(PREF_DAILY_GOAL_LESSONS, 3);
    }

    public static void setDailyGoalLessons(int dailyGoalLessons)
    {
        // Replaces the lesson target. The stored progress is left as it is, so lowering the target
        // from 3 to 2 with progress 2 makes progress equal to the target at once.
        editor.putInt(PREF_DAILY_GOAL_LESSONS, dailyGoalLessons);
        editor.commit();
    }

    public static Integer getDailyGoalLessonsProgress()
    {
        // The progress count is stored, not derived. Nothing here resets it or caps it at the
        // target, so a stored progress of 4 with a target of 3 is returned as 4.
        return prefs.getInt(PREF_DAILY_GOAL_LESSONS_PROGRESS, 0);
    }

    public static void setDailyGoalLessonsProgress(int dailyGoalLessonsProgress)
    {
        // Overwrites the progress count. Increments are the caller's job, for example reading 1
        // and then writing 2.
        editor.putInt(PREF_DAILY_GOAL_LESSONS_PROGRESS, dailyGoalLessonsProgress);
        editor.commit();
    }

    public static boolean isCompleteDailyGoalDialogShown()
    {
        // Defaults to false. This class does not reset it together with the progress, so any daily
        // reset has to clear it through the setter below.
        return prefs.getBoolean(PREF_DAILY_GOAL_COMPLETE_DIALOG_SHOWN, false);
    }

    public static void setCompleteDailyGoalDialogShown(boolean isShown)
    {
        // Stores whether the completion dialog was shown. It is a primitive boolean, so there is
        // no null case, and like every setter here it commits at once.
        editor.putBoolean(PREF_DAILY_GOAL_COMPLETE_DIALOG_SHOWN, isShown);
        editor.commit();
    }
}
