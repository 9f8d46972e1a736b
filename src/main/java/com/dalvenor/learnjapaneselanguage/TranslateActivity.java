/*
 * Runs a four-choice quiz: a meaning is shown and the learner taps the card holding the matching
 * word and its romanization, for up to ten words drawn from wordList. onCreate applies the
 * night-mode setting, loads an adaptive banner ad, binds the views and calls startQuiz, which
 * fixes the question order in levelList and lays out the first question through setupQuestion.
 * onClick judges only the first tap on each question, counts correct answers in sessionCount and
 * answerProgress, and sends a missed question to the end of levelList with requeueCurrent. Next
 * moves lastIndex on and builds questions until every question has been answered correctly; then
 * updateNextButton calls recordProgress to store stars and counters in AppPreferences and opens
 * the completion dialog.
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
 * One onClick serves the four option cards, Next and close, and all question state sits in fields
 * shared by onClick, setupQuestion and requeueCurrent; lastIndex, levelList, maxCount,
 * sessionCount and the word lists come from the DailyGoalBaseActivity side.
 */
public class TranslateActivity extends DailyGoalBaseActivity implements View.OnClickListener {

    private FrameLayout adContainer;
    private AdView adView;
    /**
     * The first tap on an option sets this true, so later taps on that question are ignored. Next
     * clears it, and the completion step sets it true again so no option tap counts after the
     * exercise ends.
     */
    public boolean answered = false;
    /**
     * Overwritten by every random draw in the pickIndex methods; only the value from an accepted
     * draw is returned and used.
     */
    int currentRandomIndex;
    Random random = new Random();

    TextView textQuestion;

    /**
     * The 1 views show an option's word and the 2 views its romanization, as filled by
     * showQuestionText.
     */
    TextView textOptionA1, textOptionA2, textOptionB1, textOptionB2, textOptionC1, textOptionC2, textOptionD1, textOptionD2;
    ProgressBar answerProgress;
    /**
     * Null until recordProgress runs; then holds the text passed to the completion dialog.
     */
    public String message;
    ImageView buttonNext, buttonClose;
    ConstraintLayout layoutOptionA, layoutOptionB, layoutOptionC, layoutOptionD;
    ImageView imageRightA, imageRightB, imageRightC, imageRightD, imageWrongC, imageWrongB, imageWrongA, imageWrongD;
    /**
     * wordX and translationX hold the texts shown on card X; pairX joins them as
     * "word,translation", and a card is judged by comparing its pair with correctPair.
     */
    String wordA, wordB, wordC, wordD;
    String translationA, translationB, translationC, translationD, correctPair, pairA, pairB, pairC, pairD;
    /**
     * These twelve spacers change height only in onCreate, according to the screenHeight rule.
     */
    Space spacer1, spacer2, spacer3, spacer4, spacer5, spacer6, spacer7, spacer8, spacer9, spacer10, spacer11, spacer12;
    /**
     * A tap on a card widens its spacer to 35 dp, and resizeOptionSpacers sets all four back to 15
     * dp when Next is pressed.
     */
    Space optionASpace, optionBSpace, optionCSpace, optionDSpace;
    /**
     * Starts true and is set false by any wrong answer. Nothing here sets it back, so one mistake
     * anywhere in the session keeps recordProgress from adding to the without-mistake counter.
     */
    public Boolean keepStreak = true;
    /**
     * Word indices already placed on the cards of the current question. setupQuestion replaces the
     * list for each question, so a word index can be a distractor again later but appears only
     * once per question.
     */
    ArrayList<Integer> usedIndices = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is chosen before super.onCreate, so the activity is created and its
        // layout inflated under that mode.
        boolean isNight = InitApplication.getInstance().isNightMode();
        if (isNight) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);

        adContainer = findViewById(R.id.ad_view_container);
        // The banner view is built in code and added to the container before loadBannerAd sets its
        // size and requests an ad.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.pbe_banner_id));
        adContainer.addView(adView);
        loadBannerAd();

        // Constructed only for what construction itself does. The instance is not kept, and every
        // later AppPreferences call in this class is static.
        new AppPreferences(this);

        buttonClose = findViewById(R.id.btn_close);
        buttonClose.setOnClickListener(this);

        answerProgress = findViewById(R.id.answerProgress);

        layoutOptionA = findViewById(R.id.ll_option_A);
        layoutOptionB = findViewById(R.id.ll_option_B);
        layoutOptionC = findViewById(R.id.ll_option_C);
        layoutOptionD = findViewById(R.id.ll_option_D);

        layoutOptionA.setOnClickListener(this);
        layoutOptionB.setOnClickListener(this);
        layoutOptionC.setOnClickListener(this);
        layoutOptionD.setOnClickListener(this);

        textOptionA1 = findViewById(R.id.txt_optA_1);
        textOptionA2 = findViewById(R.id.txt_optA_2);
        textOptionB1 = findViewById(R.id.txt_optB_1);
        textOptionB2 = findViewById(R.id.txt_optB_2);
        textOptionC1 = findViewById(R.id.txt_optC_1);
        textOptionC2 = findViewById(R.id.txt_optC_2);
        textOptionD1 = findViewById(R.id.txt_optD_1);
        textOptionD2 = findViewById(R.id.txt_optD_2);

        buttonNext = findViewById(R.id.btn_next);
        buttonNext.setOnClickListener(this);

        imageRightA = findViewById(R.id.btn_right_A);
        imageRightB = findViewById(R.id.btn_right_B);
        imageRightC = findViewById(R.id.btn_right_C);
        imageRightD = findViewById(R.id.btn_right_D);
        imageWrongA = findViewById(R.id.btn_wrong_A);
        imageWrongB = findViewById(R.id.btn_wrong_B);
        imageWrongC = findViewById(R.id.btn_wrong_C);
        imageWrongD = findViewById(R.id.btn_wrong_D);

        textQuestion = findViewById(R.id.txt_que);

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
        optionASpace = findViewById(R.id.txt_space_a);
        optionBSpace = findViewById(R.id.txt_space_b);
        optionCSpace = findViewById(R.id.txt_space_c);
        optionDSpace = findViewById(R.id.txt_space_d);


        // Spacer heights drop to 10 dp and 2 dp only when screenHeight is above 1920 or exactly
        // 1600. For example, 2400 and 1600 take this branch and 1800 does not.
        if (screenHeight > 1920 || screenHeight == 1600) {


            spacer1.getLayoutParams().height = (int) dpToPx(getResources(), 10f);
            spacer2.getLayoutParams().height = (int) dpToPx(getResources(), 2f);
            spacer3.getLayoutParams().height = (int) dpToPx(getResources(), 10f);
            spacer4.getLayoutParams().height = (int) dpToPx(getResources(), 10f);
            spacer5.getLayoutParams().height = (int) dpToPx(getResources(), 2f);
            spacer6.getLayoutParams().height = (int) dpToPx(getResources(), 10f);
            spacer7.getLayoutParams().height = (int) dpToPx(getResources(), 10f);
            spacer8.getLayoutParams().height = (int) dpToPx(getResources(), 2f);
            spacer9.getLayoutParams().height = (int) dpToPx(getResources(), 10f);
            spacer10.getLayoutParams().height = (int) dpToPx(getResources(), 10f);
            spacer11.getLayoutParams().height = (int) dpToPx(getResources(), 2f);
            spacer12.getLayoutParams().height = (int) dpToPx(getResources(), 10f);

        }

        ConstraintLayout clOptionTranslate = findViewById(R.id.cl_option_translate);

        // setPadding takes pixels, so this is a 50 px bottom padding. Exactly 1600 gets the spacer
        // change above but no padding, and 1601 to 1920 get neither.
        if (screenHeight < 1600) {
            clOptionTranslate.setPadding(0, 0, 0, 50);
        }

        // The spacers' layout params were changed in place, and such changes apply only on a
        // layout pass, which this requests from the options container.
        clOptionTranslate.requestLayout();

        // Runs last because question setup writes into the text views and answerProgress bound
        // above.
        startQuiz();

    }

    /**
     * The AdView needs its size before loadAd, so createAdSize runs first.
     */
    private void loadBannerAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = createAdSize();

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width to dp and asks for an anchored adaptive banner size for the
     * current orientation at that width.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast drops the fraction: 1080 px at density 2.625 gives 411.43, so 411 dp is passed
        // on.
        int adWidth = (int) (widthPixels / density);

        // Get Ad size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * super.onBackPressed is not called, so the back key only opens this confirmation dialog; the
     * close button reaches the same dialog through onClick.
     */
    @Override
    public void onBackPressed() {
        // Yes leaves through exitToQuizScreen. No only dismisses the dialog and keeps the quiz.
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialogStyle)
                .setMessage("Do you want to go back without completing this quiz?")
                .setPositiveButton("Yes", this::exitToQuizScreen).setNegativeButton("No", null).show();
        // The buttons are fetched after show(), because AlertDialog creates them only once the
        // dialog is shown. Both buttons get the day/night text color.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.daynight_textColor));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.daynight_textColor));

    }

    /**
     * The signature matches DialogInterface.OnClickListener so the method can be passed as a
     * method reference; dialog and which are not used.
     */
    private void exitToQuizScreen(DialogInterface dialog, int which) {

        // A stored position of -1 sends the learner to RevisionQuizActivity; any other value goes
        // to QuizActivity.
        int categoryPosition = AppPreferences.getMainCategoryPosition();


        Intent intent;

        if (categoryPosition == -1) {
            intent = new Intent(activity, RevisionQuizActivity.class);
        } else
            intent = new Intent(activity, QuizActivity.class);

        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // finish() removes this quiz after the new screen starts, so backing out of that screen
        // does not return here.
        finish();
    }


    /**
     * Next calls this to clear the right or wrong backgrounds set while judging the previous
     * question.
     */
    public void resetCardBackgrounds() {

        layoutOptionA.setBackgroundResource(R.drawable.bg_normal_question_card);
        layoutOptionB.setBackgroundResource(R.drawable.bg_normal_question_card);
        layoutOptionC.setBackgroundResource(R.drawable.bg_normal_question_card);
        layoutOptionD.setBackgroundResource(R.drawable.bg_normal_question_card);

    }


    /**
     * After a first tap, this shows Next while questions remain, using the finish image once
     * answerProgress has reached maxCount. When lastIndex has reached maxCount it ends the
     * exercise instead. Next also calls it after all questions are answered correctly.
     */
    public void updateNextButton() {

        // lastIndex grows by one per correct answer, and a wrong answer does not move it forward,
        // so it stays below maxCount after any answer. Only the Next press after the final correct
        // answer lifts it to maxCount. Example with maxCount 10: the tenth correct answer leaves
        // lastIndex at 9, Next makes it 10, and the else branch runs.
        if (lastIndex < maxCount) {

            buttonNext.setVisibility(View.VISIBLE);

            // Progress equals maxCount only right after the last correct answer, so that is when
            // the finish image replaces the next image.
            if (answerProgress.getProgress() == maxCount) {
                buttonNext.setImageResource(R.drawable.btn_finish);
            } else
                buttonNext.setImageResource(R.drawable.btn_next);

        } else {

            // Disabled and marked answered so further taps cannot start the completion step a
            // second time.
            buttonNext.setEnabled(false);
            answered = true;
            // Runs 50 ms later on the current thread's looper. recordProgress runs before the
            // dialog because it sets message, which the dialog then shows.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    recordProgress(AppPreferences.getMainCategoryPosition());
                    showCompleteExerciseDialog(AppPreferences.getMainCategoryPosition(), message);


                }
            }, 50);
        }
    }


    // Awards a star to the category (at most 3) and updates the exercise counters.
    public void recordProgress(int categoryPosition) {

        // This default stays when the position has no case below, such as -1 (the value
        // exitToQuizScreen treats as revision), or when the category already has 3 stars. A star
        // award replaces it.
        message = "You have successfully completed this exercise.";

        // Each position from 2 to 52 reads and bumps its own translate star counter under the same
        // rule. Example: case 3 with 2 greetings stars stores 3 and sets the star message; the
        // same case with 3 stars changes nothing.
        switch (categoryPosition) {
            case 2:

                if (AppPreferences.getNumbersStarTranslate() < 3) {

                    AppPreferences.setNumbersStarTranslate(AppPreferences.getNumbersStarTranslate() + 1);

                    message = "You got one star from this practice.";

                }

                break;

            case 3:

                if (AppPreferences.getGreetingsStarTranslate() < 3) {
                    AppPreferences.setGreetingsStarTranslate(AppPreferences.getGreetingsStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;


            case 4:

                if (AppPreferences.getConjunctionsStarTranslate() < 3) {
                    AppPreferences.setConjunctionsStarTranslate(AppPreferences.getConjunctionsStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 5:
                if (AppPreferences.getPronounsStarTranslate() < 3) {
                    AppPreferences.setPronounsStarTranslate(AppPreferences.getPronounsStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 6:
                if (AppPreferences.getPrepositionsStarTranslate() < 3) {
                    AppPreferences.setPrepositionsStarTranslate(AppPreferences.getPrepositionsStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;
            case 7:
                if (AppPreferences.getObjectsStarTranslate() < 3) {
                    AppPreferences.setObjectsStarTranslate(AppPreferences.getObjectsStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 8:

                if (AppPreferences.getVerbsStarTranslate() < 3) {
                    AppPreferences.setVerbsStarTranslate(AppPreferences.getVerbsStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 9:

                if (AppPreferences.getAdverbStarTranslate() < 3) {

                    AppPreferences.setAdverbStarTranslate(AppPreferences.getAdverbStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 10:

                if (AppPreferences.getInterjectionsStarTranslate() < 3) {
                    AppPreferences.setInterjectionsStarTranslate(AppPreferences.getInterjectionsStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 11:
                if (AppPreferences.getNounsStarTranslate() < 3) {
                    AppPreferences.setNounsStarTranslate(AppPreferences.getNounsStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 12:
                if (AppPreferences.getAdjectivesStarTranslate() < 3) {
                    AppPreferences.setAdjectivesStarTranslate(AppPreferences.getAdjectivesStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 13:
                if (AppPreferences.getBodyStarTranslate() < 3) {
                    AppPreferences.setBodyStarTranslate(AppPreferences.getBodyStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 14:

                if (AppPreferences.getMonthsStarTranslate() < 3) {
                    AppPreferences.setMonthsStarTranslate(AppPreferences.getMonthsStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 15:

                if (AppPreferences.getDaysStarTranslate() < 3) {
                    AppPreferences.setDaysStarTranslate(AppPreferences.getDaysStarTranslate() + 1);
                    message = "You got one star from this practice.";
                }
                break;
            case 16:
                if (AppPreferences.getDailyRoutinesStarTranslate() < 3) {
                    AppPreferences.setDailyRoutinesStarTranslate(AppPreferences.getDailyRoutinesStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 17:
                if (AppPreferences.getColorsStarTranslate() < 3) {

                    AppPreferences.setColorsStarTranslate(AppPreferences.getColorsStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;


            case 18:
                if (AppPreferences.getFlowersStarTranslate() < 3) {
                    AppPreferences.setFlowersStarTranslate(AppPreferences.getFlowersStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 19:
                if (AppPreferences.getFoodStarTranslate() < 3) {
                    AppPreferences.setFoodStarTranslate(AppPreferences.getFoodStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;
            case 20:
                if (AppPreferences.getFruitsStarTranslate() < 3) {
                    AppPreferences.setFruitsStarTranslate(AppPreferences.getFruitsStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 21:
                if (AppPreferences.getFamilyStarTranslate() < 3) {
                    AppPreferences.setFamilyStarTranslate(AppPreferences.getFamilyStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 22:

                if (AppPreferences.getClothesStarTranslate() < 3) {
                    AppPreferences.setClothesStarTranslate(AppPreferences.getClothesStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;

            case 23:

                if (AppPreferences.getAnimalsStarTranslate() < 3) {
                    AppPreferences.setAnimalsStarTranslate(AppPreferences.getAnimalsStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;

            case 24:
                if (AppPreferences.getCountryStarTranslate() < 3) {
                    AppPreferences.setCountryStarTranslate(AppPreferences.getCountryStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;
            case 25:
                if (AppPreferences.getHealthStarTranslate() < 3) {
                    AppPreferences.setHealthStarTranslate(AppPreferences.getHealthStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 26:
                if (AppPreferences.getSportsStarTranslate() < 3) {
                    AppPreferences.setSportsStarTranslate(AppPreferences.getSportsStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;
            case 27:
                if (AppPreferences.getToolsStarTranslate() < 3) {
                    AppPreferences.setToolsStarTranslate(AppPreferences.getToolsStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 28:
                if (AppPreferences.getTimeStarTranslate() < 3) {
                    AppPreferences.setTimeStarTranslate(AppPreferences.getTimeStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;
            case 29:
                if (AppPreferences.getEmotionsStarTranslate() < 3) {
                    AppPreferences.setEmotionsStarTranslate(AppPreferences.getEmotionsStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 30:
                if (AppPreferences.getMoneyStarTranslate() < 3) {
                    AppPreferences.setMoneyStarTranslate(AppPreferences.getMoneyStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;
            case 31:
                if (AppPreferences.getWeatherStarTranslate() < 3) {
                    AppPreferences.setWeatherStarTranslate(AppPreferences.getWeatherStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;
            case 32:

                if (AppPreferences.getOccupationStarTranslate() < 3) {
                    AppPreferences.setOccupationStarTranslate(AppPreferences.getOccupationStarTranslate() + 1);
                    message = "You got one star from this practice.";
                }
                break;
            case 33:

                if (AppPreferences.getHobbiesStarTranslate() < 3) {
                    AppPreferences.setHobbiesStarTranslate(AppPreferences.getHobbiesStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;

            case 34:


                if (AppPreferences.getShapeStarTranslate() < 3) {
                    AppPreferences.setShapeStarTranslate(AppPreferences.getShapeStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;


            case 35:
                if (AppPreferences.getMusicStarTranslate() < 3) {
                    AppPreferences.setMusicStarTranslate(AppPreferences.getMusicStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;


            case 36:
                if (AppPreferences.getHouseStarTranslate() < 3) {
                    AppPreferences.setHouseStarTranslate(AppPreferences.getHouseStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;

            case 37:
                if (AppPreferences.getQuestionStarTranslate() < 3) {
                    AppPreferences.setQuestionStarTranslate(AppPreferences.getQuestionStarTranslate() + 1);

                    message = "You got one star from this practice.";
                }
                break;

            case 38:
                if (AppPreferences.getRestaurantStarTranslate() < 3) {
                    AppPreferences.setRestaurantStarTranslate(AppPreferences.getRestaurantStarTranslate() + 1);
                    message = "You got one star from this practice.";
                }
                break;

            case 39:
                if (AppPreferences.getShoppingStarTranslate() < 3) {
                    AppPreferences.setShoppingStarTranslate(AppPreferences.getShoppingStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;

            case 40:
                if (AppPreferences.getHometownStarTranslate() < 3) {
                    AppPreferences.setHometownStarTranslate(AppPreferences.getHometownStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;

            case 41:
                if (AppPreferences.getPhoneStarTranslate() < 3) {
                    AppPreferences.setPhoneStarTranslate(AppPreferences.getPhoneStarTranslate() + 1);
                    message = "You got one star from this practice.";
                }
                break;

            case 42:
                if (AppPreferences.getTaxiStarTranslate() < 3) {
                    AppPreferences.setTaxiStarTranslate(AppPreferences.getTaxiStarTranslate() + 1);
                    message = "You got one star from this practice.";
                }
                break;

            case 43:
                if (AppPreferences.getDirectionStarTranslate() < 3) {
                    AppPreferences.setDirectionStarTranslate(AppPreferences.getDirectionStarTranslate() + 1);
                    message = "You got one star from this practice.";
                }
                break;

            case 44:
                if (AppPreferences.getInternetStarTranslate() < 3) {
                    AppPreferences.setInternetStarTranslate(AppPreferences.getInternetStarTranslate() + 1);
                    message = "You got one star from this practice.";
                }
                break;


            case 45:
                if (AppPreferences.getAirportStarTranslate() < 3) {
                    AppPreferences.setAirportStarTranslate(AppPreferences.getAirportStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;

            case 46:
                if (AppPreferences.getTrafficStarTranslate() < 3) {
                    AppPreferences.setTrafficStarTranslate(AppPreferences.getTrafficStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;

            case 47:
                if (AppPreferences.getHotelStarTranslate() < 3) {
                    AppPreferences.setHotelStarTranslate(AppPreferences.getHotelStarTranslate() + 1);
                    message = "You got one star from this practice.";
                }
                break;

            case 48:
                if (AppPreferences.getVacationStarTranslate() < 3) {
                    AppPreferences.setVacationStarTranslate(AppPreferences.getVacationStarTranslate() + 1);
                    message = "You got one star from this practice.";
                }
                break;

            case 49:
                if (AppPreferences.getClassroomStarTranslate() < 3) {
                    AppPreferences.setClassroomStarTranslate(AppPreferences.getClassroomStarTranslate() + 1);


                    message = "You got one star from this practice.";
                }
                break;

            case 50:
                if (AppPreferences.getTravelStarTranslate() < 3) {
                    AppPreferences.setTravelStarTranslate(AppPreferences.getTravelStarTranslate() + 1);
                    message = "You got one star from this practice.";
                }
                break;

            case 51:
                if (AppPreferences.getTrainStarTranslate() < 3) {
                    AppPreferences.setTrainStarTranslate(AppPreferences.getTrainStarTranslate() + 1);
                    message = "You got one star from this practice.";
                }
                break;

            case 52:
                if (AppPreferences.getBusinessStarTranslate() < 3) {
                    AppPreferences.setBusinessStarTranslate(AppPreferences.getBusinessStarTranslate() + 1);
                    message = "You got one star from this practice.";
                }
                break;


        }


        // Runs for every completed exercise, whatever the category, so the total grows even when
        // no star is awarded.
        AppPreferences.setTranslateExerciseNo(AppPreferences.getTranslateExerciseNo() + 1);
        // keepStreak is a boxed Boolean read here by unboxing. It is still true only when no
        // option tap in this session was wrong.
        if (keepStreak)
            AppPreferences.setTranslateExerciseNoWithoutMistake(AppPreferences.getTranslateExerciseNoWithoutMistake() + 1);


    }

    // Picks up to 10 random words for this exercise.
    public void prepareQuestions() {
        // A new list each time, holding indices into wordList in the order the questions are
        // asked; requeueCurrent later rotates missed ones to its end.
        levelList = new ArrayList<>();
        ArrayList<Integer> tempList = new ArrayList<Integer>();

        for (int i = 0; i < wordList.size(); i++) {
            tempList.add(i);
        }

        // Shuffling all indices and taking a prefix gives distinct questions with no repeats.
        // Example: 25 words give 10 different indices, and 6 words give all 6 in random order.
        Collections.shuffle(tempList);

        // setupQuestion reads levelList at lastIndex straight away, so this needs at least one
        // word. The three distractor picks need wordList to hold at least four entries.
        if (wordList.size() < 10) {
            for (int i = 0; i < wordList.size(); i++) {
                levelList.add(tempList.get(i));
            }
        } else {
            for (int i = 0; i < 10; i++) {
                levelList.add(tempList.get(i));
            }
        }


        // maxCount is both the number of questions and the number of correct answers needed to
        // finish, since sessionCount grows only on correct taps.
        maxCount = levelList.size();
        answerProgress.setMax(maxCount);
        setupQuestion();
    }

    // Returns a random word index that is neither the excluded one nor already shown.
    public int pickIndexOne(int excludeIndex) {



            // Draws from all of wordList, including the correct index and words already on the
            // cards; the check below rejects those.
            currentRandomIndex = random.nextInt(wordList.size());


        // Accepted indices go into usedIndices, so no two cards of one question share a word
        // index.
        if (currentRandomIndex != excludeIndex && !usedIndices.contains(currentRandomIndex)) {

            usedIndices.add(currentRandomIndex);
            return currentRandomIndex;

        } else {
            // Each rejected draw recurses with a fresh draw. Example: with 4 words, the third
            // distractor has 1 free index out of 4, so it takes about 4 draws on average.
            return pickIndexOne(excludeIndex);
        }
    }

    /**
     * Same draw-and-retry rule as pickIndexOne; setupQuestion uses it for card B.
     */
    public int pickIndexTwo(int excludeIndex) {


        currentRandomIndex = random.nextInt(wordList.size());

        if (currentRandomIndex != excludeIndex && !usedIndices.contains(currentRandomIndex)) {

            usedIndices.add(currentRandomIndex);

            return currentRandomIndex;

        } else {
            return pickIndexTwo(excludeIndex);
        }
    }

    /**
     * Called once, from onCreate, after all views are bound.
     */
    public void startQuiz() {

        prepareQuestions();
    }

    /**
     * Same draw-and-retry rule as pickIndexOne; setupQuestion uses it for card C.
     */
    public int pickIndexThree(int excludeIndex) {

        currentRandomIndex = random.nextInt(wordList.size());
        if (currentRandomIndex != excludeIndex && !usedIndices.contains(currentRandomIndex)) {

            usedIndices.add(currentRandomIndex);
            return currentRandomIndex;
        } else {
            return pickIndexThree(excludeIndex);
        }
    }

    /**
     * Same draw-and-retry rule as pickIndexOne; setupQuestion uses it for card D.
     */
    public int pickIndexFour(int excludeIndex) {

        currentRandomIndex = random.nextInt(wordList.size());
        if (currentRandomIndex != excludeIndex && !usedIndices.contains(currentRandomIndex)) {

            usedIndices.add(currentRandomIndex);
            return currentRandomIndex;

        } else {

            return pickIndexFour(excludeIndex);
        }
    }


    /**
     * After a wrong tap, marks the card whose pair matches correctPair, checking A to D and
     * stopping at the first match.
     */
    public void highlightCorrectOption() {

        if (pairA.equals(correctPair)) {
            imageRightA.setVisibility(View.VISIBLE);
            layoutOptionA.setBackgroundResource(R.drawable.bg_right_question_card);
        } else if (pairB.equals(correctPair)) {
            layoutOptionB.setBackgroundResource(R.drawable.bg_right_question_card);
            imageRightB.setVisibility(View.VISIBLE);
        } else if (pairC.equals(correctPair)) {
            layoutOptionC.setBackgroundResource(R.drawable.bg_right_question_card);
            imageRightC.setVisibility(View.VISIBLE);
        } else if (pairD.equals(correctPair)) {
            layoutOptionD.setBackgroundResource(R.drawable.bg_right_question_card);
            imageRightD.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Brings the option spacers back to 15 dp after a tap widened one to 35 dp. Each requestLayout
     * makes its in-place width change take effect.
     */
    public void resizeOptionSpacers() {

        optionASpace.getLayoutParams().width = (int) dpToPx(getResources(), 15f);
        optionBSpace.getLayoutParams().width = (int) dpToPx(getResources(), 15f);
        optionCSpace.getLayoutParams().width = (int) dpToPx(getResources(), 15f);
        optionDSpace.getLayoutParams().width = (int) dpToPx(getResources(), 15f);

        optionASpace.requestLayout();
        optionBSpace.requestLayout();
        optionCSpace.requestLayout();
        optionDSpace.requestLayout();
    }

    // Puts the correct answer on a random option and fills the others with random words.
    public void setupQuestion() {


        int correctIndex;

        // Alias of romanizationList, not a copy.
        ArrayList<String> translation = romanizationList;

        // A fresh list for each question, so only this question's cards are excluded from the
        // draws below.
        usedIndices=new ArrayList<>();



        // slotOrder.get(0) is the card that receives the correct word, and the other three get
        // distractors in the remaining order. Example: [3, 1, 4, 2] puts the answer on C and fills
        // A, then D, then B.
        ArrayList<Integer> slotOrder = new ArrayList<>(Arrays.asList(1, 2, 3, 4));

        Collections.shuffle(slotOrder);

        switch (slotOrder.get(0)) {

            case 1:

                pairA = wordList.get(levelList.get(lastIndex)) + "," + translation.get(levelList.get(lastIndex));
                wordA = wordList.get(levelList.get(lastIndex));
                translationA = translation.get(levelList.get(lastIndex));

                break;
            case 2:


                pairB = wordList.get(levelList.get(lastIndex)) + "," + translation.get(levelList.get(lastIndex));

                wordB = wordList.get(levelList.get(lastIndex));
                translationB = translation.get(levelList.get(lastIndex));
                break;


            case 3:

                pairC = wordList.get(levelList.get(lastIndex)) + "," + translation.get(levelList.get(lastIndex));
                wordC = wordList.get(levelList.get(lastIndex));
                translationC = translation.get(levelList.get(lastIndex));
                break;
            case 4:


                pairD = wordList.get(levelList.get(lastIndex)) + "," + translation.get(levelList.get(lastIndex));
                wordD = wordList.get(levelList.get(lastIndex));
                translationD = translation.get(levelList.get(lastIndex));

                break;

        }

        // Marked as used before the distractor loop, so no distractor repeats the correct word
        // index.
        correctIndex = levelList.get(lastIndex);

        usedIndices.add(correctIndex);


        // Built the same way as the card pairs, so judging compares whole "word,translation"
        // strings. A distractor with the same word and romanization text as the answer would also
        // match.
        correctPair = wordList.get(levelList.get(lastIndex)) + "," + translation.get(levelList.get(lastIndex));


        // Starts at 1 because position 0 already holds the correct card.
        for (int i = 1; i < slotOrder.size(); i++) {

            switch (slotOrder.get(i)) {

                case 1:

                    // Slot 1 is card A and uses pickIndexOne; slots 2, 3 and 4 use pickIndexTwo,
                    // Three and Four for B, C and D.
                    int a = pickIndexOne(correctIndex);
                    pairA = wordList.get(a) + "," + translation.get(a);

                    wordA = wordList.get(a);
                    translationA = translation.get(a);

                    break;
                case 2:

                    int b = pickIndexTwo(correctIndex);
                    pairB = wordList.get(b) + "," + translation.get(b);

                    wordB = wordList.get(b);
                    translationB = translation.get(b);
                    break;


                case 3:

                    int c = pickIndexThree(correctIndex);
                    pairC = wordList.get(c) + "," + translation.get(c);

                    wordC = wordList.get(c);
                    translationC = translation.get(c);
                    break;
                case 4:

                    int d = pickIndexFour(correctIndex);
                    pairD = wordList.get(d) + "," + translation.get(d);


                    wordD = wordList.get(d);
                    translationD = translation.get(d);
                    break;

            }


        }


        // Called last, so the texts reflect all four cards filled above.
        showQuestionText();


    }

    /**
     * Also hides Next, which stays hidden until the next question's first tap calls
     * updateNextButton.
     */
    public void hideAllFeedback() {
        imageRightA.setVisibility(View.GONE);
        imageRightB.setVisibility(View.GONE);
        imageRightC.setVisibility(View.GONE);
        imageRightD.setVisibility(View.GONE);
        imageWrongA.setVisibility(View.GONE);
        imageWrongB.setVisibility(View.GONE);
        imageWrongC.setVisibility(View.GONE);
        imageWrongD.setVisibility(View.GONE);
        buttonNext.setVisibility(View.GONE);
    }

    /**
     * meaningList, wordList and romanizationList are read at the same levelList entry, so they
     * must stay aligned by index for the prompt to match the correct card.
     */
    public void showQuestionText() {

        textQuestion.setText(meaningList.get(levelList.get(lastIndex)));

        textOptionA1.setText(wordA);
        textOptionA2.setText(translationA);
        textOptionB1.setText(wordB);
        textOptionB2.setText(translationB);
        textOptionC1.setText(wordC);
        textOptionC2.setText(translationC);
        textOptionD1.setText(wordD);
        textOptionD2.setText(translationD);


    }


    /**
     * The annotation silences the lint warning about switching on resource IDs.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_option_A:

                // This runs before the answered check, so tapping a card after answering still
                // widens its spacer; Next restores all four to 15 dp.
                optionASpace.getLayoutParams().width = (int) dpToPx(getResources(), 35f);

                // Only the first tap per question is judged; later taps return before
                // updateNextButton.
                if (!answered) {

                    answered = true;
                    if (pairA.equals(correctPair)) {

                        imageRightA.setVisibility(View.VISIBLE);
                        layoutOptionA.setBackgroundResource(R.drawable.bg_right_question_card);

                        // sessionCount counts correct answers only and drives the progress bar,
                        // whose maximum prepareQuestions set to maxCount.
                        sessionCount++;
                        answerProgress.setProgress(sessionCount);



                        playRightAnswer();


                    } else {
                        imageWrongA.setVisibility(View.VISIBLE);
                        layoutOptionA.setBackgroundResource(R.drawable.bg_wrong_question_card);

                        playWrongAnswer();

                        // requeueCurrent moves the missed question to the end of levelList and
                        // lowers lastIndex, so Next reaches the following question. Highlighting
                        // afterwards still works because correctPair is unchanged by the requeue.
                        requeueCurrent();
                        highlightCorrectOption();

                        // Any wrong tap ends the without-mistake credit for the whole session.
                        keepStreak = false;
                    }
                } else
                    return;

                // Shows Next, or the finish image after the last correct answer.
                updateNextButton();
                break;
            case R.id.ll_option_B:

                optionBSpace.getLayoutParams().width = (int) dpToPx(getResources(), 35f);

                if (!answered) {
                    answered = true;
                    // Same judging as card A: a correct tap adds to sessionCount, and a wrong one
                    // requeues the question and highlights the right card.
                    if (pairB.equals(correctPair)) {
                        layoutOptionB.setBackgroundResource(R.drawable.bg_right_question_card);

                        imageRightB.setVisibility(View.VISIBLE);

                        sessionCount++;
                        answerProgress.setProgress(sessionCount);

                        playRightAnswer();


                    } else {

                        layoutOptionB.setBackgroundResource(R.drawable.bg_wrong_question_card);


                        imageWrongB.setVisibility(View.VISIBLE);

                        playWrongAnswer();


                        requeueCurrent();
                        highlightCorrectOption();

                        keepStreak = false;
                    }
                } else
                    return;
                updateNextButton();
                break;

            case R.id.ll_option_C:
                optionCSpace.getLayoutParams().width = (int) dpToPx(getResources(), 35f);
                if (!answered) {
                    answered = true;
                    // Same judging as card A, applied to card C.
                    if (pairC.equals(correctPair)) {
                        layoutOptionC.setBackgroundResource(R.drawable.bg_right_question_card);
                        imageRightC.setVisibility(View.VISIBLE);
                        sessionCount++;
                        answerProgress.setProgress(sessionCount);

                        playRightAnswer();


                    } else {


                        layoutOptionC.setBackgroundResource(R.drawable.bg_wrong_question_card);
                        imageWrongC.setVisibility(View.VISIBLE);

                        playWrongAnswer();


                        requeueCurrent();
                        highlightCorrectOption();
                        keepStreak = false;
                    }
                } else
                    return;
                updateNextButton();
                break;

            case R.id.ll_option_D:

                optionDSpace.getLayoutParams().width = (int) dpToPx(getResources(), 35f);

                if (!answered) {
                    answered = true;
                    // Same judging as card A, applied to card D.
                    if (pairD.equals(correctPair)) {
                        layoutOptionD.setBackgroundResource(R.drawable.bg_right_question_card);
                        imageRightD.setVisibility(View.VISIBLE);
                        sessionCount++;
                        answerProgress.setProgress(sessionCount);

                        playRightAnswer();


                    } else {


                        layoutOptionD.setBackgroundResource(R.drawable.bg_wrong_question_card);
                        imageWrongD.setVisibility(View.VISIBLE);
                        // keepStreak is cleared before the sound here rather than after; the
                        // outcome matches the other cards.
                        keepStreak = false;
                        playWrongAnswer();


                        requeueCurrent();
                        highlightCorrectOption();


                    }

                } else
                    return;
                updateNextButton();
                break;

            case R.id.btn_next:

                // Clears the previous question's tap state, icons, backgrounds and spacer widths
                // before lastIndex moves on.
                answered = false;
                hideAllFeedback();

                resetCardBackgrounds();
                resizeOptionSpacers();

                // After a correct answer this moves to the next position. After a wrong one,
                // requeueCurrent had lowered lastIndex by one, so this lands on the same position,
                // which now holds the following question.
                lastIndex += 1;
                if (lastIndex == -1)
                    lastIndex = 0;

                // While correct answers are still missing, the next question is built and the
                // method returns, leaving Next hidden until that question is answered.
                if (answerProgress.getProgress() < maxCount) {
                    setupQuestion();

                    return;
                }

                // Reached once progress equals maxCount, after the last correct answer; the
                // increment above has moved lastIndex past the last question, so updateNextButton
                // runs the completion step.
                updateNextButton();

                break;
            case R.id.btn_close:
                // Opens the same confirmation as the back key.
                onBackPressed();
                break;

        }


    }


    // Moves the current question to the end of the list so it is asked again.
    public void requeueCurrent() {


        // Nothing is moved when lastIndex is past the end of levelList.
        if (lastIndex > levelList.size() - 1)
            return;
        int currentQuestionIndex = levelList.get(lastIndex);

        // Example: levelList [7, 3, 9] with lastIndex 0 becomes [3, 9, 7] with lastIndex -1. Next
        // then adds one and shows word 3, and 7 is asked after 9. At the last position, [7, 3, 9]
        // with lastIndex 2 stays [7, 3, 9] with lastIndex 1, so 9 is asked again at once. The size
        // never changes, so maxCount still fits.
        levelList.remove(lastIndex);

        levelList.add(currentQuestionIndex);

        lastIndex = lastIndex - 1;
    }
}
