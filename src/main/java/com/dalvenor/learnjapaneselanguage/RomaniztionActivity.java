/*
 * Runs a multiple-choice romanization quiz: each question shows a word from wordList and four
 * cards, each pairing a romanization with a meaning, one of them correct. prepareQuiz picks up to
 * ten shuffled word indices into levelList. setupQuestion fills the cards for levelList at
 * lastIndex, and onClick grades a tapped card, moving a missed word to the end of levelList so it
 * is asked again. The fields answered, lastIndex, sessionCount, correctKey and the option keys are
 * shared across these methods, and a question must be set up before a card can be graded. Once the
 * progress bar reaches maxCount and Next is tapped, recordAnswerStats updates stored star and
 * exercise counts and a completion dialog is shown.
 */
package com.dalvenor.learnjapaneselanguage;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Acts as the one click listener for the four option cards, the Next button and the close button;
 * onClick tells them apart by view id.
 */
public class RomaniztionActivity extends DailyGoalBaseActivity implements View.OnClickListener {

    /**
     * Each card has one right mark and one wrong mark; hideAllMarks hides all eight, and the Next
     * button with them, before each question.
     */
    ImageView nextButton, closeButton, rightMarkA, rightMarkB, rightMarkC, rightMarkD, wrongMarkA, wrongMarkB, wrongMarkC, wrongMarkD;
    ConstraintLayout optionALayout, optionBLayout, optionCLayout, optionDLayout;
    TextView optionA1Text, optionA2Text, optionB1Text, optionB2Text, optionC1Text, optionC2Text, optionD1Text, optionD2Text;
    TextView questionText;
    /**
     * The four per-card spaces are widened to 35 dp when their card is tapped and set back to 15
     * dp by resizeSpacers. The twelve numbered spacers are resized only in onCreate, and only on
     * some screen heights.
     */
    Space optionASpace, optionBSpace, optionCSpace, optionDSpace, spacer1, spacer2, spacer3, spacer4, spacer5, spacer6, spacer7, spacer8, spacer9, spacer10, spacer11, spacer12;
    ProgressBar answerProgress;
    /**
     * The text shown on each card; setupQuestion rewrites all eight values for every question, and
     * bindOptionTexts copies them into the views.
     */
    String optionARomanization, optionAMeaning, optionBRomanization, optionBMeaning, optionCRomanization, optionCMeaning, optionDRomanization, optionDMeaning;
    /**
     * Each key is the card's romanization and meaning joined by a comma. Grading compares a card's
     * key with correctKey as strings, so the result does not depend on which slot holds the
     * answer.
     */
    String optionAKey, optionBKey, optionCKey, optionDKey;
    String correctKey;
    /**
     * Set on the first tap of a card so that later taps on any card cannot grade the same question
     * again; only the Next button clears it. The finish path in updateNextButton also sets it, so
     * no card can be graded while the stats are being recorded.
     */
    public boolean answered = false;
    /**
     * Scratch value shared by the four pickIndexFor methods; it holds the latest random draw,
     * whether that draw was accepted or not.
     */
    int lastRandomIndex;
    /**
     * Stays true only while no answer in this exercise has been wrong. It gates only the
     * no-mistake exercise count; stars are awarded either way.
     */
    public Boolean noMistakes = true;
    Random random = new Random();
    public String feedbackMessage;
    /**
     * Word indices already placed on a card in the current question, the correct one included.
     * setupQuestion replaces it with a new list for each question, so a distractor never repeats
     * another card within a question.
     */
    ArrayList<Integer> usedIndices = new ArrayList<>();
    // Banner Ad
    private AdView adView;
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is set before super.onCreate so the chosen day or night resources are in
        // effect when the layout is inflated.
        int nightMode = InitApplication.getInstance().isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        AppCompatDelegate.setDefaultNightMode(nightMode);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_romaniztion);
        // Banner Ad
        adContainer = findViewById(R.id.ad_view_container);
        // The banner view is built in code and added to the container from the layout. Its ad unit
        // id is set before loadAd runs.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.pbe_banner_id));
        adContainer.addView(adView);
        loadAd();

        // AppPreferences is constructed with this activity before its static getters and setters
        // are called, here and in later callbacks; the instance itself is not kept.
        new AppPreferences(this);

        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        answerProgress = findViewById(R.id.answerProgress);
        optionALayout = findViewById(R.id.ll_option_A);
        optionBLayout = findViewById(R.id.ll_option_B);
        optionCLayout = findViewById(R.id.ll_option_C);
        optionDLayout = findViewById(R.id.ll_option_D);
        optionALayout.setOnClickListener(this);
        optionBLayout.setOnClickListener(this);
        optionCLayout.setOnClickListener(this);
        optionDLayout.setOnClickListener(this);
        optionA1Text = findViewById(R.id.txt_optA_1);
        optionA2Text = findViewById(R.id.txt_optA_2);
        optionB1Text = findViewById(R.id.txt_optB_1);
        optionB2Text = findViewById(R.id.txt_optB_2);
        optionC1Text = findViewById(R.id.txt_optC_1);
        optionC2Text = findViewById(R.id.txt_optC_2);
        optionD1Text = findViewById(R.id.txt_optD_1);
        optionD2Text = findViewById(R.id.txt_optD_2);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        rightMarkA = findViewById(R.id.btn_right_A);
        rightMarkB = findViewById(R.id.btn_right_B);
        rightMarkC = findViewById(R.id.btn_right_C);
        rightMarkD = findViewById(R.id.btn_right_D);
        wrongMarkA = findViewById(R.id.btn_wrong_A);
        wrongMarkB = findViewById(R.id.btn_wrong_B);
        wrongMarkC = findViewById(R.id.btn_wrong_C);
        wrongMarkD = findViewById(R.id.btn_wrong_D);
        questionText = findViewById(R.id.txt_que);
        optionASpace = findViewById(R.id.txt_space_a);
        optionBSpace = findViewById(R.id.txt_space_b);
        optionCSpace = findViewById(R.id.txt_space_c);
        optionDSpace = findViewById(R.id.txt_space_d);
        spacer1 = findViewById(R.id.space1);
        spacer2 = findViewById(R.id.space2);
        spacer3 = findViewById(R.id.space3);
        spacer4 = findViewById(R.id.space4);
        spacer5 = findViewById(R.id.space5);
        spacer6 = findViewById(R.id.space6);
        spacer7 = findViewById(R.id.space7);
        spacer8 = findViewById(R.id.space8);
        spacer9 = findViewById(R.id.space9);
        spacer10 = findViewById(R.id.space10);
        spacer11 = findViewById(R.id.space11);
        spacer12 = findViewById(R.id.space12);
        // On screens taller than 1920 px, or exactly 1600 px tall, the twelve spacers get fixed
        // heights in a 10, 2, 10 dp pattern repeated four times. Other heights keep the values
        // from the layout.
        if (screenHeight > 1920 || screenHeight == 1600) {
            spacer1.getLayoutParams().height = (int) dpToPx(getResources(), 10);
            spacer2.getLayoutParams().height = (int) dpToPx(getResources(), 2);
            spacer3.getLayoutParams().height = (int) dpToPx(getResources(), 10);
            spacer4.getLayoutParams().height = (int) dpToPx(getResources(), 10);
            spacer5.getLayoutParams().height = (int) dpToPx(getResources(), 2);
            spacer6.getLayoutParams().height = (int) dpToPx(getResources(), 10);
            spacer7.getLayoutParams().height = (int) dpToPx(getResources(), 10);
            spacer8.getLayoutParams().height = (int) dpToPx(getResources(), 2);
            spacer9.getLayoutParams().height = (int) dpToPx(getResources(), 10);
            spacer10.getLayoutParams().height = (int) dpToPx(getResources(), 10);
            spacer11.getLayoutParams().height = (int) dpToPx(getResources(), 2);
            spacer12.getLayoutParams().height = (int) dpToPx(getResources(), 10);
        }

        // Below a screen height of 1600 px the options block gets 50 px of bottom padding; this
        // value is in pixels, not dp. A height of exactly 1600 gets the spacer change above
        // instead of this padding.
        ConstraintLayout optionsLayout = findViewById(R.id.cl_option);
        if (screenHeight < 1600)
            optionsLayout.setPadding(0, 0, 0, 50);
        optionsLayout.requestLayout();

        // startQuiz runs last, after every view field is bound, because prepareQuiz and
        // setupQuestion write to the progress bar and the text views.
        startQuiz();
    }

    /**
     * Converts the display width to dp for the adaptive banner. For example, a 1080 px wide screen
     * at density 2.75 gives 1080 / 2.75 = 392.7, which is truncated to 392 dp. The SDK then
     * returns an anchored banner size for that width in the current orientation.
     */
    private AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    } // Banner Ad
    /**
     * The size is set on the view before the request is made, because an AdView needs a size
     * before it can load.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Runs once, when the exercise is finished. mainCategoryPosition selects one stored star
     * counter per topic. That counter rises by one only while it is below 3, so it never goes past
     * 3, and only in that case does the message mention a star. Example: a stored count of 2 for
     * position 2 becomes 3 with the star message; a later run finds 3 and keeps the default
     * message. A position with no case, such as -1, changes no star count.
     */
    public void recordAnswerStats(int mainCategoryPosition) {
        // Default text, kept whenever no star is added.
        feedbackMessage = "You have successfully completed this exercise.";
        switch (mainCategoryPosition) {
            case 2:
                if (AppPreferences.getNumbersStarRomanization() < 3) {
                    AppPreferences.setNumbersStarRomanization(AppPreferences.getNumbersStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 3:
                if (AppPreferences.getGreetingsStarRomanization() < 3) {
                    AppPreferences.setGreetingsStarRomanization(AppPreferences.getGreetingsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 5:
                if (AppPreferences.getPronounsStarRomanization() < 3) {
                    AppPreferences.setPronounsStarRomanization(AppPreferences.getPronounsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 4:
                if (AppPreferences.getConjunctionsStarRomanization() < 3) {
                    AppPreferences.setConjunctionsStarRomanization(AppPreferences.getConjunctionsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 6:
                if (AppPreferences.getPrepositionsStarRomanization() < 3) {
                    AppPreferences.setPrepositionsStarRomanization(AppPreferences.getPrepositionsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 11:
                if (AppPreferences.getNounsStarRomanization() < 3) {
                    AppPreferences.setNounsStarRomanization(AppPreferences.getNounsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 7:
                if (AppPreferences.getObjectsStarRomanization() < 3) {
                    AppPreferences.setObjectsStarRomanization(AppPreferences.getObjectsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 10:
                if (AppPreferences.getInterjectionsStarRomanization() < 3) {
                    AppPreferences.setInterjectionsStarRomanization(AppPreferences.getInterjectionsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 8:
                if (AppPreferences.getVerbsStarRomanization() < 3) {
                    AppPreferences.setVerbsStarRomanization(AppPreferences.getVerbsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 9:
                if (AppPreferences.getAdverbStarRomanization() < 3) {
                    AppPreferences.setAdverbStarRomanization(AppPreferences.getAdverbStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 12:
                if (AppPreferences.getAdjectivesStarRomanization() < 3) {
                    AppPreferences.setAdjectivesStarRomanization(AppPreferences.getAdjectivesStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 21:
                if (AppPreferences.getFamilyStarRomanization() < 3) {
                    AppPreferences.setFamilyStarRomanization(AppPreferences.getFamilyStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 16:
                if (AppPreferences.getDailyRoutinesStarRomanization() < 3) {
                    AppPreferences.setDailyRoutinesStarRomanization(AppPreferences.getDailyRoutinesStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 38:
                if (AppPreferences.getRestaurantStarRomanization() < 3) {
                    AppPreferences.setRestaurantStarRomanization(AppPreferences.getRestaurantStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 31:
                if (AppPreferences.getWeatherStarRomanization() < 3) {
                    AppPreferences.setWeatherStarRomanization(AppPreferences.getWeatherStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 14:
                if (AppPreferences.getMonthsStarRomanization() < 3) {
                    AppPreferences.setMonthsStarRomanization(AppPreferences.getMonthsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 15:
                if (AppPreferences.getDaysStarRomanization() < 3) {
                    AppPreferences.setDaysStarRomanization(AppPreferences.getDaysStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 32:
                if (AppPreferences.getOccupationStarRomanization() < 3) {
                    AppPreferences.setOccupationStarRomanization(AppPreferences.getOccupationStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 40:
                if (AppPreferences.getHometownStarRomanization() < 3) {
                    AppPreferences.setHometownStarRomanization(AppPreferences.getHometownStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 35:
                if (AppPreferences.getMusicStarRomanization() < 3) {
                    AppPreferences.setMusicStarRomanization(AppPreferences.getMusicStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 33:
                if (AppPreferences.getHobbiesStarRomanization() < 3) {
                    AppPreferences.setHobbiesStarRomanization(AppPreferences.getHobbiesStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 36:
                if (AppPreferences.getHouseStarRomanization() < 3) {
                    AppPreferences.setHouseStarRomanization(AppPreferences.getHouseStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 41:
                if (AppPreferences.getPhoneStarRomanization() < 3) {
                    AppPreferences.setPhoneStarRomanization(AppPreferences.getPhoneStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 30:
                if (AppPreferences.getMoneyStarRomanization() < 3) {
                    AppPreferences.setMoneyStarRomanization(AppPreferences.getMoneyStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 26:
                if (AppPreferences.getSportsStarRomanization() < 3) {
                    AppPreferences.setSportsStarRomanization(AppPreferences.getSportsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 42:
                if (AppPreferences.getTaxiStarRomanization() < 3) {
                    AppPreferences.setTaxiStarRomanization(AppPreferences.getTaxiStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 25:
                if (AppPreferences.getHealthStarRomanization() < 3) {
                    AppPreferences.setHealthStarRomanization(AppPreferences.getHealthStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 28:
                if (AppPreferences.getTimeStarRomanization() < 3) {
                    AppPreferences.setTimeStarRomanization(AppPreferences.getTimeStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 17:
                if (AppPreferences.getColorsStarRomanization() < 3) {
                    AppPreferences.setColorsStarRomanization(AppPreferences.getColorsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 34:
                if (AppPreferences.getShapeStarRomanization() < 3) {
                    AppPreferences.setShapeStarRomanization(AppPreferences.getShapeStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 22:
                if (AppPreferences.getClothesStarRomanization() < 3) {
                    AppPreferences.setClothesStarRomanization(AppPreferences.getClothesStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 20:
                if (AppPreferences.getFruitsStarRomanization() < 3) {
                    AppPreferences.setFruitsStarRomanization(AppPreferences.getFruitsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 19:
                if (AppPreferences.getFoodStarRomanization() < 3) {
                    AppPreferences.setFoodStarRomanization(AppPreferences.getFoodStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 29:
                if (AppPreferences.getEmotionsStarRomanization() < 3) {
                    AppPreferences.setEmotionsStarRomanization(AppPreferences.getEmotionsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 23:
                if (AppPreferences.getAnimalsStarRomanization() < 3) {
                    AppPreferences.setAnimalsStarRomanization(AppPreferences.getAnimalsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 13:
                if (AppPreferences.getBodyStarRomanization() < 3) {
                    AppPreferences.setBodyStarRomanization(AppPreferences.getBodyStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 45:
                if (AppPreferences.getAirportStarRomanization() < 3) {
                    AppPreferences.setAirportStarRomanization(AppPreferences.getAirportStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 43:
                if (AppPreferences.getDirectionStarRomanization() < 3) {
                    AppPreferences.setDirectionStarRomanization(AppPreferences.getDirectionStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 18:
                if (AppPreferences.getFlowersStarRomanization() < 3) {
                    AppPreferences.setFlowersStarRomanization(AppPreferences.getFlowersStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 24:
                if (AppPreferences.getCountryStarRomanization() < 3) {
                    AppPreferences.setCountryStarRomanization(AppPreferences.getCountryStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 47:
                if (AppPreferences.getHotelStarRomanization() < 3) {
                    AppPreferences.setHotelStarRomanization(AppPreferences.getHotelStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 44:
                if (AppPreferences.getInternetStarRomanization() < 3) {
                    AppPreferences.setInternetStarRomanization(AppPreferences.getInternetStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 39:
                if (AppPreferences.getShoppingStarRomanization() < 3) {
                    AppPreferences.setShoppingStarRomanization(AppPreferences.getShoppingStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 27:
                if (AppPreferences.getToolsStarRomanization() < 3) {
                    AppPreferences.setToolsStarRomanization(AppPreferences.getToolsStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 37:
                if (AppPreferences.getQuestionStarRomanization() < 3) {
                    AppPreferences.setQuestionStarRomanization(AppPreferences.getQuestionStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 48:
                if (AppPreferences.getVacationStarRomanization() < 3) {
                    AppPreferences.setVacationStarRomanization(AppPreferences.getVacationStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 49:
                if (AppPreferences.getClassroomStarRomanization() < 3) {
                    AppPreferences.setClassroomStarRomanization(AppPreferences.getClassroomStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 50:
                if (AppPreferences.getTravelStarRomanization() < 3) {
                    AppPreferences.setTravelStarRomanization(AppPreferences.getTravelStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 46:
                if (AppPreferences.getTrafficStarRomanization() < 3) {
                    AppPreferences.setTrafficStarRomanization(AppPreferences.getTrafficStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 51:
                if (AppPreferences.getTrainStarRomanization() < 3) {
                    AppPreferences.setTrainStarRomanization(AppPreferences.getTrainStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 52:
                if (AppPreferences.getBusinessStarRomanization() < 3) {
                    AppPreferences.setBusinessStarRomanization(AppPreferences.getBusinessStarRomanization() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            default:
                break;
        }
        // The total exercise count rises on every call, whatever the category. The no-mistake
        // count rises only if no card was answered wrongly during this run.
        AppPreferences.setRomanizationExerciseNo(AppPreferences.getRomanizationExerciseNo() + 1);
        if (noMistakes) {
                AppPreferences.setRomanizationExerciseNoWithoutMistake(AppPreferences.getRomanizationExerciseNoWithoutMistake() + 1);
        }
    }

    /**
     * Shuffles every index of wordList and keeps the first ten, or all of them when there are
     * fewer than ten, so each question at first asks a different word. Example: 25 words give 10
     * questions and a maxCount of 10, while 7 words give 7. The same index is later used to read
     * romanizationList and meaningList.
     */
    public void prepareQuiz() {
        levelList = new ArrayList<>();
        ArrayList<Integer> shuffledWordIndices = new ArrayList<>();
        for (int i = 0; i < wordList.size(); i++) shuffledWordIndices.add(i);
        Collections.shuffle(shuffledWordIndices);
        if (wordList.size() < 10) {
            for (int i = 0; i < wordList.size(); i++)
                levelList.add(shuffledWordIndices.get(i));
        } else {
            for (int i = 0; i < 10; i++) levelList.add(shuffledWordIndices.get(i));
        }
        // maxCount is both the maximum of the progress bar and the number of correct answers
        // needed to finish.
        maxCount = levelList.size();
        answerProgress.setMax(maxCount);
        // setupQuestion reads levelList at lastIndex, which this method does not reset, so the
        // first question is whichever entry lastIndex points to.
        setupQuestion();
    }

    /**
     * Next is hidden here too, so it only reappears when updateNextButton runs after a card has
     * been graded.
     */
    public void hideAllMarks() {
        rightMarkA.setVisibility(View.GONE);
        rightMarkB.setVisibility(View.GONE);
        rightMarkC.setVisibility(View.GONE);
        rightMarkD.setVisibility(View.GONE);
        wrongMarkA.setVisibility(View.GONE);
        wrongMarkB.setVisibility(View.GONE);
        wrongMarkC.setVisibility(View.GONE);
        wrongMarkD.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
    }

    /**
     * Undoes the right and wrong backgrounds set during grading. Each Next tap calls this together
     * with hideAllMarks and resizeSpacers.
     */
    public void resetOptionBackgrounds() {
        optionALayout.setBackgroundResource(R.drawable.bg_normal_question_card);
        optionBLayout.setBackgroundResource(R.drawable.bg_normal_question_card);
        optionCLayout.setBackgroundResource(R.drawable.bg_normal_question_card);
        optionDLayout.setBackgroundResource(R.drawable.bg_normal_question_card);
    }

    /**
     * Runs after each graded card, and after a Next tap once the progress bar is full. While
     * lastIndex is below maxCount it shows Next, switching to the finish image once every needed
     * correct answer is in. Example: with maxCount 10, a right answer at lastIndex 9 fills the bar
     * and shows the finish image. Tapping it raises lastIndex to 10, setupQuestion is skipped, and
     * this method takes the else branch.
     */
    public void updateNextButton() {
        if (lastIndex < maxCount) {
            nextButton.setVisibility(View.VISIBLE);
            // Progress counts only correct answers, so the finish image appears only when the last
            // needed answer was right. After a wrong answer, Next leads back toward the missed
            // word.
            if (answerProgress.getProgress() == maxCount) {
                nextButton.setImageResource(R.drawable.btn_finish);
            } else {
                nextButton.setImageResource(R.drawable.btn_next);
            }
        } else {
            // The button is disabled and the question marked answered before the delayed task is
            // posted, so a second tap on Next or a card cannot record the stats twice. The 50 ms
            // delay runs the recording after the current click has been handled. A Handler made
            // without arguments runs on the thread that creates it, which is the UI thread here.
            nextButton.setEnabled(false);
            answered = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both calls read the main category position when the task runs.
                    // recordAnswerStats must run first because it sets the feedbackMessage that is
                    // passed to the dialog.
                    recordAnswerStats(AppPreferences.getMainCategoryPosition());
                    showCompleteExerciseDialog(AppPreferences.getMainCategoryPosition(), feedbackMessage);
                }
            }, 50);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each card case widens its own spacer even if the question was already answered, but
        // grades only on the first tap. A right answer raises sessionCount and the progress bar. A
        // wrong one marks the tapped card, reveals the correct card, requeues the word and clears
        // noMistakes. The four card cases differ only in which views and key they use.
        switch (v.getId()) {
            case R.id.ll_option_A:
                optionASpace.getLayoutParams().width = (int) dpToPx(getResources(), 35);
                if (!answered) {
                    answered = true;
                    if (optionAKey.equals(correctKey)) {
                        // sessionCount counts correct answers so far and drives the progress bar,
                        // which updateNextButton and the Next case compare with maxCount.
                        sessionCount++;
                        answerProgress.setProgress(sessionCount);
                        playRightAnswer();
                        rightMarkA.setVisibility(View.VISIBLE);
                        optionALayout.setBackgroundResource(R.drawable.bg_right_question_card);
                    } else {
                        wrongMarkA.setVisibility(View.VISIBLE);
                        optionALayout.setBackgroundResource(R.drawable.bg_wrong_question_card);
                        playWrongAnswer();
                        // rotateQuestionOrder steps lastIndex back by one, so the ++ on the next
                        // Next tap lands on the word that slid into this slot.
                        rotateQuestionOrder();
                        // highlightCorrectAnswer works from correctKey, not lastIndex, so the
                        // reordering just done does not change which card it marks.
                        highlightCorrectAnswer();
                        noMistakes = false;
                    }
                    // Runs for right and wrong answers alike. When the reorder above has run,
                    // lastIndex has just dropped below maxCount, so Next is shown rather than the
                    // finish step.
                    updateNextButton();
                }
                break;
            case R.id.ll_option_B:
                optionBSpace.getLayoutParams().width = (int) dpToPx(getResources(), 35);
                if (!answered) {
                    answered = true;
                    if (optionBKey.equals(correctKey)) {
                        sessionCount++;
                        answerProgress.setProgress(sessionCount);
                        playRightAnswer();
                        optionBLayout.setBackgroundResource(R.drawable.bg_right_question_card);
                        rightMarkB.setVisibility(View.VISIBLE);
                    } else {
                        optionBLayout.setBackgroundResource(R.drawable.bg_wrong_question_card);
                        wrongMarkB.setVisibility(View.VISIBLE);
                        playWrongAnswer();
                        rotateQuestionOrder();
                        highlightCorrectAnswer();
                        noMistakes = false;
                    }
                    updateNextButton();
                }
                break;
            case R.id.ll_option_C:
                optionCSpace.getLayoutParams().width = (int) dpToPx(getResources(), 35);
                if (!answered) {
                    answered = true;
                    if (optionCKey.equals(correctKey)) {
                        sessionCount++;
                        answerProgress.setProgress(sessionCount);
                        playRightAnswer();
                        optionCLayout.setBackgroundResource(R.drawable.bg_right_question_card);
                        rightMarkC.setVisibility(View.VISIBLE);
                    } else {
                        optionCLayout.setBackgroundResource(R.drawable.bg_wrong_question_card);
                        wrongMarkC.setVisibility(View.VISIBLE);
                        playWrongAnswer();
                        rotateQuestionOrder();
                        highlightCorrectAnswer();
                        noMistakes = false;
                    }
                    updateNextButton();
                }
                break;
            case R.id.ll_option_D:
                optionDSpace.getLayoutParams().width = (int) dpToPx(getResources(), 35);
                if (!answered) {
                    answered = true;
                    if (optionDKey.equals(correctKey)) {
                        sessionCount++;
                        answerProgress.setProgress(sessionCount);
                        playRightAnswer();
                        optionDLayout.setBackgroundResource(R.drawable.bg_right_question_card);
                        rightMarkD.setVisibility(View.VISIBLE);
                    } else {
                        optionDLayout.setBackgroundResource(R.drawable.bg_wrong_question_card);
                        wrongMarkD.setVisibility(View.VISIBLE);
                        playWrongAnswer();
                        rotateQuestionOrder();
                        highlightCorrectAnswer();
                        noMistakes = false;
                    }
                    updateNextButton();
                }
                break;
            // Clears the previous question's marks and state, then advances. Example: levelList
            // [5, 2, 8] at lastIndex 0 with a wrong answer becomes [2, 8, 5] at lastIndex -1. This
            // tap raises lastIndex to 0, so word 2 is asked next and word 5 comes back last.
            case R.id.btn_next:
                answered = false;
                hideAllMarks();
                resetOptionBackgrounds();
                resizeSpacers();
                lastIndex++;
                // Keeps lastIndex from being negative before setupQuestion reads
                // levelList.get(lastIndex).
                if (lastIndex == -1) {
                    lastIndex = 0;
                }
                // Until every needed correct answer is in, Next sets up another question. Once the
                // bar is full, updateNextButton decides from lastIndex whether to show Next again
                // or run the finish step.
                if (answerProgress.getProgress() < maxCount) {
                    setupQuestion();
                    break;
                }
                updateNextButton();
                break;
            case R.id.btn_close:
                // Close goes through the same confirmation dialog as the system back action.
                onBackPressed();
                break;
        }
    }

    /**
     * Sets every card spacer back to 15 dp after onClick has widened the tapped one to 35 dp.
     * requestLayout is needed because changing LayoutParams alone does not lay the view out again.
     */
    public void resizeSpacers() {
        optionASpace.getLayoutParams().width = (int) dpToPx(getResources(), 15);
        optionBSpace.getLayoutParams().width = (int) dpToPx(getResources(), 15);
        optionCSpace.getLayoutParams().width = (int) dpToPx(getResources(), 15);
        optionDSpace.getLayoutParams().width = (int) dpToPx(getResources(), 15);
        optionASpace.requestLayout();
        optionBSpace.requestLayout();
        optionCSpace.requestLayout();
        optionDSpace.requestLayout();
    }

    /**
     * Moves the current word to the end of levelList so a missed word is asked again after the
     * rest; the list size and maxCount stay the same. The guard skips the move when lastIndex is
     * past the end of the list. Example: [5, 2, 8] at lastIndex 2 removes 8 and appends it,
     * leaving [5, 2, 8] at lastIndex 1, so the same word is asked again on the next question.
     */
    public void rotateQuestionOrder() {
        if (lastIndex <= levelList.size() - 1) {
            int missedWordIndex = levelList.get(lastIndex);
            // The argument is an int, so this is the ArrayList remove by position, not the remove
            // by Integer value.
            levelList.remove(lastIndex);
            levelList.add(missedWordIndex);
            lastIndex--;
        }
    }

    /**
     * Marks the card whose key equals correctKey, checking A to D in order and stopping at the
     * first match. It runs after a wrong tap so the user sees the right answer.
     */
    public void highlightCorrectAnswer() {
        if (optionAKey.equals(correctKey)) {
            rightMarkA.setVisibility(View.VISIBLE);
            optionALayout.setBackgroundResource(R.drawable.bg_right_question_card);
        } else if (optionBKey.equals(correctKey)) {
            optionBLayout.setBackgroundResource(R.drawable.bg_right_question_card);
            rightMarkB.setVisibility(View.VISIBLE);
        } else if (optionCKey.equals(correctKey)) {
            optionCLayout.setBackgroundResource(R.drawable.bg_right_question_card);
            rightMarkC.setVisibility(View.VISIBLE);
        } else if (optionDKey.equals(correctKey)) {
            optionDLayout.setBackgroundResource(R.drawable.bg_right_question_card);
            rightMarkD.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onCreate; all quiz setup goes through prepareQuiz.
     */
    public void startQuiz() {
        prepareQuiz();
    }

    /**
     * Fills the four cards for the word at levelList[lastIndex]. One shuffled slot gets that word,
     * and each of the other three gets a different distractor drawn from all of romanizationList,
     * not only from levelList. correctKey is set here, and it must be set before any card can be
     * graded.
     */
    public void setupQuestion() {

        // A new list for each question; without it, the previous question's picks would still be
        // excluded.
        usedIndices = new ArrayList<>();
        ArrayList<Integer> optionSlots = new ArrayList<>(Arrays.asList(1, 2, 3, 4));
        Collections.shuffle(optionSlots);
        switch (optionSlots.get(0)) {
            // Slot optionSlots[0] always gets the correct answer. The other three slots get
            // distractors in the loop below, so the right answer's position changes at random from
            // question to question.
            case 1:
                // The correct slot takes its key and text from the current word. The other three
                // cards are rewritten in the loop below, so no value from the previous question
                // stays on a card.
                optionAKey = romanizationList.get(levelList.get(lastIndex)) + "," + meaningList.get(levelList.get(lastIndex));
                optionARomanization = romanizationList.get(levelList.get(lastIndex));
                optionAMeaning = meaningList.get(levelList.get(lastIndex));
                break;
            case 2:
                optionBKey = romanizationList.get(levelList.get(lastIndex)) + "," + meaningList.get(levelList.get(lastIndex));
                optionBRomanization = romanizationList.get(levelList.get(lastIndex));
                optionBMeaning = meaningList.get(levelList.get(lastIndex));
                break;
            case 3:
                optionCKey = romanizationList.get(levelList.get(lastIndex)) + "," + meaningList.get(levelList.get(lastIndex));
                optionCRomanization = romanizationList.get(levelList.get(lastIndex));
                optionCMeaning = meaningList.get(levelList.get(lastIndex));
                break;
            case 4:
                optionDKey = romanizationList.get(levelList.get(lastIndex)) + "," + meaningList.get(levelList.get(lastIndex));
                optionDRomanization = romanizationList.get(levelList.get(lastIndex));
                optionDMeaning = meaningList.get(levelList.get(lastIndex));
                break;
        }

        // The correct word's index is added to usedIndices before any distractor is drawn, so the
        // pickers reject it.
        int indexToExclude = levelList.get(lastIndex);
        usedIndices.add(indexToExclude);
        // Built the same way as the correct slot's key, so that card's key equals it.
        correctKey = romanizationList.get(levelList.get(lastIndex)) + "," + meaningList.get(levelList.get(lastIndex));

        // Starts at 1 because position 0 of optionSlots already holds the correct answer; the loop
        // fills the remaining three slots.
        for (int i = 1; i < optionSlots.size(); i++) {
            int optionIndex;
            switch (optionSlots.get(i)) {
                case 1:
                    optionIndex = pickIndexForOptionA(indexToExclude);
                    optionAKey = romanizationList.get(optionIndex) + "," + meaningList.get(optionIndex);
                    optionARomanization = romanizationList.get(optionIndex);
                    optionAMeaning = meaningList.get(optionIndex);
                    break;
                case 2:
                    optionIndex = pickIndexForOptionB(indexToExclude);
                    optionBKey = romanizationList.get(optionIndex) + "," + meaningList.get(optionIndex);
                    optionBRomanization = romanizationList.get(optionIndex);
                    optionBMeaning = meaningList.get(optionIndex);
                    break;
                case 3:
                    optionIndex = pickIndexForOptionC(indexToExclude);
                    optionCKey = romanizationList.get(optionIndex) + "," + meaningList.get(optionIndex);
                    optionCRomanization = romanizationList.get(optionIndex);
                    optionCMeaning = meaningList.get(optionIndex);
                    break;
                case 4:
                    optionIndex = pickIndexForOptionD(indexToExclude);
                    optionDKey = romanizationList.get(optionIndex) + "," + meaningList.get(optionIndex);
                    optionDRomanization = romanizationList.get(optionIndex);
                    optionDMeaning = meaningList.get(optionIndex);
                    break;
            }
        }
        // The texts are written only after all four cards have been chosen, so every card shows
        // values from this question.
        bindOptionTexts();
    }

    /**
     * Shows the question word from wordList. On each card, the first text view gets the
     * romanization and the second gets the meaning.
     */
    public void bindOptionTexts() {
        questionText.setText(wordList.get(levelList.get(lastIndex)));
        optionA1Text.setText(optionARomanization);
        optionA2Text.setText(optionAMeaning);
        optionB1Text.setText(optionBRomanization);
        optionB2Text.setText(optionBMeaning);
        optionC1Text.setText(optionCRomanization);
        optionC2Text.setText(optionCMeaning);
        optionD1Text.setText(optionDRomanization);
        optionD2Text.setText(optionDMeaning);
    }

    /**
     * Draws a random index over the whole of romanizationList and calls itself again until the
     * draw is neither the correct index nor one already used in this question. It can only finish
     * when romanizationList holds at least four entries, and each retry adds a stack frame.
     */
    public int pickIndexForOptionA(int forbiddenIndex) {
        lastRandomIndex = random.nextInt(romanizationList.size());

        // Check if randomly picked index is the same as the forbidden index or already used
        // Keep picking a random index until it is different
        if (lastRandomIndex == forbiddenIndex || usedIndices.contains(lastRandomIndex)) {
            return pickIndexForOptionA(forbiddenIndex);
        } else {
            // If the index is valid, add it to the list of used indices and return it
            usedIndices.add(lastRandomIndex);
            return lastRandomIndex;
        }
    }

    /**
     * Works like pickIndexForOptionA. All four pickers add to the same usedIndices list, which is
     * what keeps the distractors on different cards distinct.
     */
    public int pickIndexForOptionB(int forbiddenIndex) {
        lastRandomIndex = random.nextInt(romanizationList.size());

        // Check if randomly picked index is the same as the forbidden index or already used
        // Keep picking a random index until it is different
        if (lastRandomIndex == forbiddenIndex || usedIndices.contains(lastRandomIndex)) {
            return pickIndexForOptionB(forbiddenIndex);
        } else {
            // If the index is valid, add it to the list of used indices and return it
            usedIndices.add(lastRandomIndex);
            return lastRandomIndex;
        }
    }

    /**
     * Works like pickIndexForOptionA, retrying through its own recursion. The order in which
     * setupQuestion calls the pickers follows the shuffled slots.
     */
    public int pickIndexForOptionC(int forbiddenIndex) {
        lastRandomIndex = random.nextInt(romanizationList.size());

        // Check if randomly picked index is the same as the forbidden index or already used
        // Keep picking a random index until it is different
        if (lastRandomIndex == forbiddenIndex || usedIndices.contains(lastRandomIndex)) {
            return pickIndexForOptionC(forbiddenIndex);
        } else {
            // If the index is valid, add it to the list of used indices and return it
            usedIndices.add(lastRandomIndex);
            return lastRandomIndex;
        }
    }

    /**
     * Works like pickIndexForOptionA. Like the other three pickers, it overwrites lastRandomIndex
     * on every draw, rejected ones included.
     */
    public int pickIndexForOptionD(int forbiddenIndex) {
        lastRandomIndex = random.nextInt(romanizationList.size());

        // Check if randomly picked index is the same as the forbidden index or already used
        // Keep picking a random index until it is different
        if (lastRandomIndex == forbiddenIndex || usedIndices.contains(lastRandomIndex)) {
            return pickIndexForOptionD(forbiddenIndex);
        } else {
            // If the index is valid, add it to the list of used indices and return it
            usedIndices.add(lastRandomIndex);
            return lastRandomIndex;
        }
    }

    /**
     * Leaves the quiz without recording any stats. A main category position of -1 returns to
     * RevisionQuizActivity, and any other value returns to QuizActivity.
     */
    private void leaveQuiz(DialogInterface dialog, int which) {
        Intent intent;
        if (AppPreferences.getMainCategoryPosition() == -1) {
            intent = new Intent(activity, RevisionQuizActivity.class);
        } else {
            intent = new Intent(activity, QuizActivity.class);
        }
        startActivity(intent);
        // The slide animation is set right after startActivity so that it applies to this
        // transition. finish then removes this activity, so going back from the next screen does
        // not reopen the unfinished quiz.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Replaces the default back behaviour with a confirmation dialog and never calls super, so
     * back alone does not close the quiz. Only Yes leaves, through leaveQuiz; No just closes the
     * dialog because its listener is null.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialogStyle)
                .setMessage("Do you want to go back without completing this quiz?")
                .setPositiveButton("Yes", (dialog, which) -> leaveQuiz(dialog, which))
                .setNegativeButton("No", null)
                .show();

        // Dialog buttons exist only after show(), so their colours are set afterward.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.daynight_textColor));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.daynight_textColor));
    }
}
