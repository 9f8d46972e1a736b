/*
 * Runs a listening quiz: a clip for one wordList entry plays and the learner picks, from four
 * cards, the one showing its text and reading. onCreate binds views and the banner ad, then
 * loadListenSounds builds the clip list and calls setupQuestionSet, which picks the questions and
 * has generateQuestion fill the cards. In onClick, the listen button plays the clip, a card tap
 * scores the round and requeues a missed question, and Next advances lastIndex until
 * updateNextButton records the result. Scoring compares correctAnswer with the four pair strings
 * that generateQuestion sets together.
 */
package com.dalvenor.learnjapaneselanguage;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Receives clicks from the close, listen and Next buttons and the four cards through the single
 * onClick below. The question list, position and counters it steps through (levelList, lastIndex,
 * maxCount, sessionCount) are not declared here but inherited.
 */
public class ListeningForHandKActivity extends DailyGoalBaseActivity implements View.OnClickListener {
    TextView textOptionA1, textOptionA2, textOptionB1, textOptionB2, textOptionC1, textOptionC2, textOptionD1, textOptionD2;
    ConstraintLayout layoutOptionA, layoutOptionB, layoutOptionC, layoutOptionD;
    ImageView closeButton, listenButton, nextButton, rightIconA, rightIconB, rightIconC, rightIconD, wrongIconA, wrongIconB, wrongIconC, wrongIconD;
    ProgressBar progressBar;
    Space spacer1, spacer2, spacer3, spacer4, spacer5, spacer6, spacer7, spacer8, spacer9, spacer10, spacer11, spacer12;
    /**
     * Each holds a card's "text,reading" string, and a card is judged right when its string equals
     * correctAnswer.
     */
    String optionAPair, optionBPair, optionCPair, optionDPair;
    String correctAnswer;
    /**
     * Display text and reading for each card, written by showOptions to the two text views of that
     * card.
     */
    String optionAText, optionBText, optionCText, optionDText;
    String optionAReading, optionBReading, optionCReading, optionDReading;
    /**
     * Last index drawn by the pick methods; only their return values are used afterwards.
     */
    int randomIndex;
    Random random = new Random();
    /**
     * Word indices already placed on the current question's cards, the correct one included, so no
     * two cards repeat an entry; generateQuestion starts it empty each round.
     */
    ArrayList<Integer> usedIndices = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; loadListenSounds replaces it with a new list each
     * time the screen is created.
     */
    public static ArrayList<String> listenSoundUris = new ArrayList<>();
    /**
     * Kept so stopAndResetPlayer can remove the pending auto-play; it is null until showOptions
     * first runs.
     */
    Handler handler;
    /**
     * True from a card tap until Next is pressed, and after the session ends; while it is true,
     * card taps and the listen button do nothing.
     */
    public boolean answered = false;
    /**
     * Cleared on any wrong pick and not set back in this class, so a single miss anywhere in the
     * session stops recordResult from counting the session as mistake-free.
     */
    public Boolean firstTryCorrect = true;
    /**
     * Filled by recordResult and passed to the completion dialog.
     */
    public String message;
    private AdView adView;
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode is set before super.onCreate so the layout inflated below already uses it.
        if (InitApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening_for_hand_kactivity);
        //Banner ad
        this.adContainer = findViewById(R.id.ad_view_container);
        // The ad view is built in code and added to the container before loadAd, which needs
        // adView to be set.
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.pbe_banner_id));
        this.adContainer.addView(this.adView);
        loadAd();


        // Built with this activity before the static AppPreferences calls used later; the instance
        // itself is not kept.
        new AppPreferences(this);
        closeButton = findViewById(R.id.btn_close);
        listenButton = findViewById(R.id.btn_listen);
        closeButton.setOnClickListener(this);
        listenButton.setOnClickListener(this);

        progressBar = findViewById(R.id.answerProgress);

        layoutOptionA = findViewById(R.id.ll_option_A);
        layoutOptionB = findViewById(R.id.ll_option_B);
        layoutOptionC = findViewById(R.id.ll_option_C);
        layoutOptionD = findViewById(R.id.ll_option_D);
        layoutOptionA.setOnClickListener(this);
        layoutOptionB.setOnClickListener(this);
        layoutOptionC.setOnClickListener(this);
        layoutOptionD.setOnClickListener(this);

        textOptionA1 = findViewById(R.id.txt_l_optA_1);
        textOptionA2 = findViewById(R.id.txt_l_optA_2);
        textOptionB1 = findViewById(R.id.txt_l_optB_1);
        textOptionB2 = findViewById(R.id.txt_l_optB_2);
        textOptionC1 = findViewById(R.id.txt_l_optC_1);
        textOptionC2 = findViewById(R.id.txt_l_optC_2);
        textOptionD1 = findViewById(R.id.txt_l_optD_1);
        textOptionD2 = findViewById(R.id.txt_l_optD_2);

        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        rightIconA = findViewById(R.id.btn_right_A);
        rightIconB = findViewById(R.id.btn_right_B);
        rightIconC = findViewById(R.id.btn_right_C);
        rightIconD = findViewById(R.id.btn_right_D);

        wrongIconA = findViewById(R.id.btn_wrong_A);
        wrongIconB = findViewById(R.id.btn_wrong_B);
        wrongIconC = findViewById(R.id.btn_wrong_C);
        wrongIconD = findViewById(R.id.btn_wrong_D);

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

        // Heights above 1920 get a 100 dp listen button and spacers of 10 and 2 dp; in each run of
        // three spacers the middle one is the 2 dp one. Any other height, apart from exactly 1600,
        // keeps the layout's own sizes.
        if (screenHeight > 1920) {
            listenButton.getLayoutParams().height = (int) dpToPx(getResources(), 100);
            listenButton.getLayoutParams().width = (int) dpToPx(getResources(), 100);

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

        // Exactly 1600 gets the smaller set: an 80 dp button and spacers of 8 and 2 dp in the same
        // pattern. A height such as 1700 matches neither branch.
        if (screenHeight == 1600) {
            listenButton.getLayoutParams().height = (int) dpToPx(getResources(), 80);
            listenButton.getLayoutParams().width = (int) dpToPx(getResources(), 80);

            spacer1.getLayoutParams().height = (int) dpToPx(getResources(), 8);
            spacer2.getLayoutParams().height = (int) dpToPx(getResources(), 2);
            spacer3.getLayoutParams().height = (int) dpToPx(getResources(), 8);
            spacer4.getLayoutParams().height = (int) dpToPx(getResources(), 8);
            spacer5.getLayoutParams().height = (int) dpToPx(getResources(), 2);
            spacer6.getLayoutParams().height = (int) dpToPx(getResources(), 8);
            spacer7.getLayoutParams().height = (int) dpToPx(getResources(), 8);
            spacer8.getLayoutParams().height = (int) dpToPx(getResources(), 2);
            spacer9.getLayoutParams().height = (int) dpToPx(getResources(), 8);
            spacer10.getLayoutParams().height = (int) dpToPx(getResources(), 8);
            spacer11.getLayoutParams().height = (int) dpToPx(getResources(), 2);
            spacer12.getLayoutParams().height = (int) dpToPx(getResources(), 8);
        }

        // Changing layout params alone does not re-measure the views, so each one is asked to lay
        // out again. This runs for every height, even when neither branch changed anything.
        listenButton.requestLayout();
        spacer1.requestLayout();
        spacer2.requestLayout();
        spacer3.requestLayout();
        spacer4.requestLayout();
        spacer5.requestLayout();
        spacer6.requestLayout();
        spacer7.requestLayout();
        spacer8.requestLayout();
        spacer9.requestLayout();
        spacer10.requestLayout();
        spacer11.requestLayout();
        spacer12.requestLayout();

        // Called last because it leads into setupQuestionSet and generateQuestion, which use the
        // progress bar, card text views and listen button bound above.
        loadListenSounds();
    }

    private void loadAd() {
        // Load a banner ad.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The size has to be set on the view before loadAd is called.
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Determine the banner ad size from the screen width.
     */
    private AdSize buildAdSize() {
        // Converts the window width from pixels to dp for the adaptive size. For example, a 1080
        // px wide screen at density 2.75 gives 392.7, which the cast cuts to 392.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ListeningForHandKActivity.this, adWidth);
    }

    /**
     * Requeues the question at lastIndex after a wrong answer. With levelList [7, 3, 9] and
     * lastIndex 0, the list becomes [3, 9, 7] and lastIndex -1. The next Next tap raises it to 0
     * and asks about 3, and the missed 7 comes back last. The list length, and so maxCount, does
     * not change. When lastIndex is past the end, nothing moves.
     */
    public void moveCurrentToEnd() {
        //Take the current question number out of the list
        if (lastIndex <= levelList.size() - 1) {
            int item = levelList.get(lastIndex);
            levelList.remove(lastIndex);
            //place it at the end of the list so it is asked again
            levelList.add(item);
            // Steps back so the increment done by the Next button lands on the entry that slid
            // into this position.
            lastIndex--;
        }
    }

    /**
     * Returns all four cards to the neutral look before a new question.
     */
    public void resetOptionBackgrounds() {
        layoutOptionA.setBackgroundResource(R.drawable.bg_normal_question_card);
        layoutOptionB.setBackgroundResource(R.drawable.bg_normal_question_card);
        layoutOptionC.setBackgroundResource(R.drawable.bg_normal_question_card);
        layoutOptionD.setBackgroundResource(R.drawable.bg_normal_question_card);
    }

    /**
     * Called after each answer and from Next. While lastIndex is below maxCount it only shows
     * Next, using the finish image once progress has reached maxCount. With maxCount 10, the tenth
     * right answer, with lastIndex at 9, shows the finish image. That Next tap raises lastIndex to
     * 10, skips generateQuestion and lands in the else branch, which ends the session.
     */
    public void updateNextButton() {
        if (lastIndex < maxCount) {
            nextButton.setVisibility(View.VISIBLE);
            // Progress equals maxCount only when every question has been answered right, since
            // only right answers move the bar.
            if (progressBar.getProgress() == maxCount) {
                nextButton.setImageResource(R.drawable.btn_finish);
            } else {
                nextButton.setImageResource(R.drawable.btn_next);
            }
        } else {
            nextButton.setEnabled(false);
            answered = true;
            // Posted rather than run inline, so the record and the dialog run after the current
            // click has been handled. nextButton is disabled and the question marked answered
            // first so a second tap on Next or a card cannot record the result twice.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //Record the practice result
                    recordResult(AppPreferences.getSubCategoryPosition());
                    showCompleteExerciseDialog(AppPreferences.getMainCategoryPosition(), message);
                }
            }, 50);
        }
    }

    /**
     * Awards one star for level levelNo (0 to 2) of main category 0 or 1, capped at 3 stars.
     * Other levels or categories earn no star. When the cap is reached, the default message is
     * kept. The completed count always increases by one.
     */
    public void recordResult(int levelNo) {
        // Default text; each branch below replaces it only when it actually adds a star.
        message = "You have successfully completed this exercise.";
        int mainCategoryPosition = AppPreferences.getMainCategoryPosition();
        // Category 0 is handled in the else branch with the Hiragana counters, and category 1 in
        // the inner branch with the Katakana ones.
        if (mainCategoryPosition != 0) {
            if (mainCategoryPosition == 1) {
                switch (levelNo) {
                    case 0:
                        // Example: at two stars the count becomes 3 and the star message is set;
                        // at three stars, neither happens.
                        if (AppPreferences.getKatakanaListeningStar1() < 3) {
                            AppPreferences.setKatakanaListeningStar1(AppPreferences.getKatakanaListeningStar1() + 1);
                            message = "You got one star from this practice.";
                        }
                        break;
                    case 1:
                        if (AppPreferences.getKatakanaListeningStar2() < 3) {
                            AppPreferences.setKatakanaListeningStar2(AppPreferences.getKatakanaListeningStar2() + 1);
                            message = "You got one star from this practice.";
                        }
                        break;
                    case 2:
                        if (AppPreferences.getKatakanaListeningStar3() < 3) {
                            AppPreferences.setKatakanaListeningStar3(AppPreferences.getKatakanaListeningStar3() + 1);
                            message = "You got one star from this practice.";
                        }
                        break;
                }
            }
        } else {
            switch (levelNo) {
                case 0:
                    if (AppPreferences.getHiraganaListeningStar1() < 3) {
                        AppPreferences.setHiraganaListeningStar1(AppPreferences.getHiraganaListeningStar1() + 1);
                        message = "You got one star from this practice.";
                    }
                    break;
                case 1:
                    if (AppPreferences.getHiraganaListeningStar2() < 3) {
                        AppPreferences.setHiraganaListeningStar2(AppPreferences.getHiraganaListeningStar2() + 1);
                        message = "You got one star from this practice.";
                    }
                    break;
                case 2:
                    if (AppPreferences.getHiraganaListeningStar3() < 3) {
                        AppPreferences.setHiraganaListeningStar3(AppPreferences.getHiraganaListeningStar3() + 1);
                        message = "You got one star from this practice.";
                    }
                    break;
            }
        }

        AppPreferences.setListeningExerciseNo(AppPreferences.getListeningExerciseNo()+1);
        // Also counted as mistake-free when no wrong card was picked during the session.
        if (firstTryCorrect) {
            AppPreferences.setListeningExerciseNoWithoutMistake(AppPreferences.getListeningExerciseNoWithoutMistake()+1);
        }
    }

    /**
     * Shuffles every index of wordList and keeps the first ten, or all of them when there are
     * fewer. With 46 words, levelList gets 10 distinct random indices; with 5 words it gets all 5
     * in random order and maxCount is 5. The progress bar's max matches, so each right answer
     * moves it one step, and the first question is built at once.
     */
    public void setupQuestionSet() {
        levelList = new ArrayList<>();
        ArrayList<Integer> shuffledIndices = new ArrayList<>();
        for (int wordIndex = 0; wordIndex < wordList.size(); wordIndex++) {
            shuffledIndices.add(wordIndex);
        }
        Collections.shuffle(shuffledIndices);
        if (wordList.size() < 10) {
            for (int i = 0; i < wordList.size(); i++) {
                levelList.add(shuffledIndices.get(i));
            }
        } else {
            for (int i = 0; i < 10; i++) {
                levelList.add(shuffledIndices.get(i));
            }
        }
        maxCount = levelList.size();
        progressBar.setMax(maxCount);
        generateQuestion();
    }

    // Pick a random word index that is neither the correct answer nor already used
    public int pickIndexForOptionA(int correctAnswerIndex) {
        // Draws again by recursion until the index is neither the answer nor already on another
        // card, then records it so later cards skip it. It can only return when wordList has at
        // least four entries.
        randomIndex = random.nextInt(wordList.size());
        if (randomIndex == correctAnswerIndex || usedIndices.contains(randomIndex)) {
            return pickIndexForOptionA(correctAnswerIndex);
        } else {
            usedIndices.add(randomIndex);
            return randomIndex;
        }
    }

    /**
     * Same draw as for card A, used when card B gets a wrong answer.
     */
    public int pickIndexForOptionB(int correctAnswerIndex) {
        randomIndex = random.nextInt(wordList.size());
        if (randomIndex == correctAnswerIndex || usedIndices.contains(randomIndex)) {
            return pickIndexForOptionB(correctAnswerIndex);
        } else {
            usedIndices.add(randomIndex);
            return randomIndex;
        }
    }

    /**
     * Same draw as for card A, used when card C gets a wrong answer.
     */
    public int pickIndexForOptionC(int correctAnswerIndex) {
        randomIndex = random.nextInt(wordList.size());
        if (randomIndex == correctAnswerIndex || usedIndices.contains(randomIndex)) {
            return pickIndexForOptionC(correctAnswerIndex);
        } else {
            usedIndices.add(randomIndex);
            return randomIndex;
        }
    }

    /**
     * Same draw as for card A, used when card D gets a wrong answer.
     */
    public int pickIndexForOptionD(int correctAnswerIndex) {
        randomIndex = random.nextInt(wordList.size());
        if (randomIndex == correctAnswerIndex || usedIndices.contains(randomIndex)) {
            return pickIndexForOptionD(correctAnswerIndex);
        } else {
            usedIndices.add(randomIndex);
            return randomIndex;
        }
    }

    /**
     * Playback reads this list with the same word index that wordList uses. The sorted URIs are
     * the letter grid's, one per cell, so the placeholder cells' clips are dropped as
     * QuizHandKActivity drops their entries. An index at or past its size plays nothing.
     */
    public void loadListenSounds() {
        listenSoundUris = new ArrayList<>();
        // Works on a new list, so soundUris itself is not reordered.
        listenSoundUris.addAll(soundUris);
        // Sorted in plain string order; after sorting, the position of a URI is the word index it
        // is played for.
        Collections.sort(listenSoundUris);
        ArrayList<String> records = kanaGroups.get(AppPreferences.getSubCategoryPosition()).getData();
        // Goes backwards so that removing entry i does not shift the entries still to be checked.
        // With placeholders at 2 and 4, entry 4 goes first and index 2 still points at the right
        // clip. Math.min keeps i inside both lists when their sizes differ.
        for (int i = Math.min(records.size(), listenSoundUris.size()) - 1; i >= 0; i--) {
            if (records.get(i).equals("－~-")) listenSoundUris.remove(i);
        }
        // Questions are set up only after the clip list is ready, since the first auto-play reads
        // it.
        setupQuestionSet();
    }

    /**
     * Shows which card was right after a wrong pick. Cards are checked from A to D, and the first
     * whose pair equals correctAnswer is marked.
     */
    public void highlightCorrectOption() {
        // Debug output of the question count and current position at error level.
        Log.e("Tag", "array_final_question size  Right----->>> " + levelList.size());
        Log.e("Tag", "aquestion_num ----->>> Right " + lastIndex);
        if (optionAPair.equals(correctAnswer)) {
            rightIconA.setVisibility(View.VISIBLE);
            layoutOptionA.setBackgroundResource(R.drawable.bg_right_question_card);
        } else if (optionBPair.equals(correctAnswer)) {
            layoutOptionB.setBackgroundResource(R.drawable.bg_right_question_card);
            rightIconB.setVisibility(View.VISIBLE);
        } else if (optionCPair.equals(correctAnswer)) {
            layoutOptionC.setBackgroundResource(R.drawable.bg_right_question_card);
            rightIconC.setVisibility(View.VISIBLE);
        } else if (optionDPair.equals(correctAnswer)) {
            layoutOptionD.setBackgroundResource(R.drawable.bg_right_question_card);
            rightIconD.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used before each new clip, on every answer, on back and on pause, so an auto-play queued by
     * showOptions cannot play after the round is decided or the screen is left.
     */
    public void stopAndResetPlayer() {
        //Cancel a pending auto-play
        if (handler != null) handler.removeCallbacks(autoPlayRunnable);
        // Puts the play icon back in place of the speaking icon shown during playback.
        Glide.with(getApplicationContext()).load(R.mipmap.play_icon).into(listenButton);
        releasePlayer();
    }

    /**
     * Builds one round for levelList[lastIndex]. Example: slots shuffled to [3, 1, 4, 2] put the
     * right word on card C and wrong words on A, D and B, in that order.
     */
    public void generateQuestion() {
        // Cleared each round so indices from the previous question do not block this one.
        usedIndices = new ArrayList<>();
        //Shuffled option slots; the first one gets the correct answer
        ArrayList<Integer> optionSlots = new ArrayList<>(Arrays.asList(1, 2, 3, 4));
        Collections.shuffle(optionSlots);
        try {
            switch (optionSlots.get(0)) {
                case 1:
                    optionAPair = wordList.get(levelList.get(lastIndex)) + "," + romanizationList.get(levelList.get(lastIndex));
                    optionAText = wordList.get(levelList.get(lastIndex));
                    optionAReading = romanizationList.get(levelList.get(lastIndex));
                    break;
                case 2:
                    optionBPair = wordList.get(levelList.get(lastIndex)) + "," + romanizationList.get(levelList.get(lastIndex));
                    optionBText = wordList.get(levelList.get(lastIndex));
                    optionBReading = romanizationList.get(levelList.get(lastIndex));
                    break;
                case 3:
                    optionCPair = wordList.get(levelList.get(lastIndex)) + "," + romanizationList.get(levelList.get(lastIndex));
                    optionCText = wordList.get(levelList.get(lastIndex));
                    optionCReading = romanizationList.get(levelList.get(lastIndex));
                    break;
                case 4:
                    optionDPair = wordList.get(levelList.get(lastIndex)) + "," + romanizationList.get(levelList.get(lastIndex));
                    optionDText = wordList.get(levelList.get(lastIndex));
                    optionDReading = romanizationList.get(levelList.get(lastIndex));
                    break;
            }
        } catch (Exception e) {
        }
        // Added before any wrong option is drawn, so none of them can repeat the right word.
        int correctAnswerIndex = levelList.get(lastIndex);
        usedIndices.add(correctAnswerIndex);
        // Built in the same "text,reading" form as the card pairs, so a card's pair equals it
        // exactly when that card got this word.
        correctAnswer = wordList.get(levelList.get(lastIndex)) + "," + romanizationList.get(levelList.get(lastIndex));
        //Generate three incorrect answers
        for (int i = 1; i < optionSlots.size(); i++) {
            switch (optionSlots.get(i)) {
                case 1:
                    int randomIndexA = pickIndexForOptionA(correctAnswerIndex);
                    optionAPair = wordList.get(randomIndexA) + "," + romanizationList.get(randomIndexA);
                    optionAText = wordList.get(randomIndexA);
                    optionAReading = romanizationList.get(randomIndexA);
                    break;
                case 2:
                    int randomIndexB = pickIndexForOptionB(correctAnswerIndex);
                    optionBPair = wordList.get(randomIndexB) + "," + romanizationList.get(randomIndexB);
                    optionBText = wordList.get(randomIndexB);
                    optionBReading = romanizationList.get(randomIndexB);
                    break;
                case 3:
                    int randomIndexC = pickIndexForOptionC(correctAnswerIndex);
                    optionCPair = wordList.get(randomIndexC) + "," + romanizationList.get(randomIndexC);
                    optionCText = wordList.get(randomIndexC);
                    optionCReading = romanizationList.get(randomIndexC);
                    break;
                case 4:
                    int randomIndexD = pickIndexForOptionD(correctAnswerIndex);
                    optionDPair = wordList.get(randomIndexD) + "," + romanizationList.get(randomIndexD);
                    optionDText = wordList.get(randomIndexD);
                    optionDReading = romanizationList.get(randomIndexD);
                    break;
            }
        }
        // Only at this point are the cards written and auto-play scheduled.
        showOptions();
    }

    /**
     * Also hides Next, which comes back only through updateNextButton once the new question is
     * answered.
     */
    public void hideAllIcons() {
        rightIconA.setVisibility(View.GONE);
        rightIconB.setVisibility(View.GONE);
        rightIconC.setVisibility(View.GONE);
        rightIconD.setVisibility(View.GONE);

        wrongIconA.setVisibility(View.GONE);
        wrongIconB.setVisibility(View.GONE);
        wrongIconC.setVisibility(View.GONE);
        wrongIconD.setVisibility(View.GONE);

        nextButton.setVisibility(View.GONE);
    }

    public void showOptions() {
        textOptionA1.setText(optionAText);
        textOptionA2.setText(optionAReading);
        textOptionB1.setText(optionBText);
        textOptionB2.setText(optionBReading);
        textOptionC1.setText(optionCText);
        textOptionC2.setText(optionCReading);
        textOptionD1.setText(optionDText);
        textOptionD2.setText(optionDReading);
        // A new Handler each round; 1500 ms after the cards appear, the clip plays without a tap.
        handler = new Handler();
        handler.postDelayed(autoPlayRunnable, 1500);
    }

    /**
     * Plays through the listen button's own click path, so its answered check applies and nothing
     * plays for a decided round.
     */
    Runnable autoPlayRunnable = new Runnable() {
        public void run() {
            listenButton.callOnClick();
        }
    };

    /**
     * Stops sound and cancels any pending auto-play before asking. Yes leaves through returnToQuiz
     * with no result recorded. No just closes the dialog, and the cancelled auto-play is not
     * scheduled again.
     */
    @Override
    public void onBackPressed() {
        stopAndResetPlayer();
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.MyDialogStyle).setMessage("Do you want to go back without completing this quiz?").setPositiveButton("Yes", (dialogInterface, which) -> returnToQuiz(dialogInterface, which)).setNegativeButton("No", null).show();
        // Button colours are set after show(), since AlertDialog returns its buttons only once it
        // is shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.daynight_textColor));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.daynight_textColor));
    }

    /**
     * Opens the quiz screen with a left slide and finishes this one, so pressing back there does
     * not return to this session.
     */
    private void returnToQuiz(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(activity, QuizHandKActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.btn_listen:
                // Playing is allowed only while the round is still open.
                if (!answered) {
                    stopAndResetPlayer();
                    // -1 is what moveCurrentToEnd leaves after requeueing the first entry, and it
                    // is read here as position 0.
                    if (lastIndex == -1) {
                        lastIndex = 0;
                    }
                    Log.e("Tag", "BTN_Listen " + lastIndex);
                    // Word indices past the end of listenSoundUris have no sound. For those, the
                    // button does nothing.
                    if (levelList.get(lastIndex) < listenSoundUris.size()) {
                        // The clip is chosen by the word index of the current question, not by
                        // lastIndex itself.
                        mp = MediaPlayer.create(activity, Uri.parse(listenSoundUris.get(levelList.get(lastIndex))));
                        if (mp != null) {
                            mp.start();
                            // Set right after start; 0.75 plays the clip at three quarters of
                            // normal speed.
                            mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(0.75f));
                        }
                        // Shows the speaking icon during playback; onSpeechCompleted swaps it
                        // back.
                        Glide.with(getApplicationContext()).load(R.mipmap.speak).into(listenButton);
                        if (mp != null) {
                            mp.setOnCompletionListener(this::onSpeechCompleted);
                        }
                    }
                }
                break;
            case R.id.btn_next:
                // Opens the next round: the flag, icons and card colours are reset before the
                // position moves.
                answered = false;
                hideAllIcons();
                resetOptionBackgrounds();

                lastIndex++;
                if (lastIndex == -1) {
                    lastIndex = 0;
                }
                // While some question is still not answered right, the next one is built and the
                // method returns here; otherwise updateNextButton is left to end the session.
                if (progressBar.getProgress() < maxCount) {
                    generateQuestion();
                    return;
                }

                updateNextButton();
                break;
            case R.id.ll_option_A:
                if (!answered) {
                    // Set first so a second tap on any card is ignored while this one is handled.
                    answered = true;
                    stopAndResetPlayer();
                    if (optionAPair.equals(correctAnswer)) {
                        rightIconA.setVisibility(View.VISIBLE);
                        layoutOptionA.setBackgroundResource(R.drawable.bg_right_question_card);

                        // Only right answers advance sessionCount and the progress bar, so a
                        // missed question must later be answered right before the session can end.
                        sessionCount++;
                        progressBar.setProgress(sessionCount);
                        playRightAnswer();
                        updateNextButton();
                    } else {
                        wrongIconA.setVisibility(View.VISIBLE);
                        layoutOptionA.setBackgroundResource(R.drawable.bg_wrong_question_card);

                        playWrongAnswer();
                        // A wrong pick also requeues the question and reveals the right card, and
                        // Next then shows the next entry of the reordered list.
                        firstTryCorrect = false;
                        moveCurrentToEnd();
                        highlightCorrectOption();
                        updateNextButton();
                    }
                    break;
                } else {
                    // A tap on an answered round is ignored.
                    return;
                }
            case R.id.ll_option_B:
                if (!answered) {
                    // Card B follows the same steps as card A.
                    answered = true;
                    stopAndResetPlayer();
                    if (optionBPair.equals(correctAnswer)) {
                        layoutOptionB.setBackgroundResource(R.drawable.bg_right_question_card);
                        rightIconB.setVisibility(View.VISIBLE);

                        sessionCount++;
                        progressBar.setProgress(sessionCount);
                        playRightAnswer();
                        updateNextButton();
                    } else {
                        layoutOptionB.setBackgroundResource(R.drawable.bg_wrong_question_card);
                        wrongIconB.setVisibility(View.VISIBLE);

                        playWrongAnswer();
                        firstTryCorrect = false;
                        moveCurrentToEnd();
                        highlightCorrectOption();
                        updateNextButton();
                    }
                    break;
                } else {
                    return;
                }
            case R.id.ll_option_C:
                if (!answered) {
                    // Card C follows the same steps as card A.
                    answered = true;
                    stopAndResetPlayer();
                    if (optionCPair.equals(correctAnswer)) {
                        layoutOptionC.setBackgroundResource(R.drawable.bg_right_question_card);
                        rightIconC.setVisibility(View.VISIBLE);

                        sessionCount++;
                        progressBar.setProgress(sessionCount);
                        playRightAnswer();
                        updateNextButton();
                    } else {
                        layoutOptionC.setBackgroundResource(R.drawable.bg_wrong_question_card);
                        wrongIconC.setVisibility(View.VISIBLE);

                        playWrongAnswer();
                        firstTryCorrect = false;
                        moveCurrentToEnd();
                        highlightCorrectOption();
                        updateNextButton();
                    }
                    break;
                } else {
                    return;
                }
            case R.id.ll_option_D:
                if (!answered) {
                    // Card D follows the same steps as card A.
                    answered = true;
                    stopAndResetPlayer();
                    if (optionDPair.equals(correctAnswer)) {
                        layoutOptionD.setBackgroundResource(R.drawable.bg_right_question_card);
                        rightIconD.setVisibility(View.VISIBLE);

                        sessionCount++;
                        progressBar.setProgress(sessionCount);
                        playRightAnswer();
                        updateNextButton();
                    } else {
                        layoutOptionD.setBackgroundResource(R.drawable.bg_wrong_question_card);
                        wrongIconD.setVisibility(View.VISIBLE);

                        firstTryCorrect = false;
                        playWrongAnswer();
                        moveCurrentToEnd();
                        highlightCorrectOption();
                        updateNextButton();
                    }
                    break;
                } else {
                    return;
                }
        }
    }

    @Override
    protected void onPause() {
        listenButton.setImageResource(R.mipmap.play_icon);
        // Stops sound and cancels any pending auto-play when the screen is paused.
        stopAndResetPlayer();
        super.onPause();
    }

    /**
     * Completion listener for the clip; it puts the play icon back once playback ends.
     */
    private void onSpeechCompleted(MediaPlayer mediaPlayer) {
        Glide.with(getApplicationContext()).load(R.mipmap.play_icon).into(listenButton);
    }
}
