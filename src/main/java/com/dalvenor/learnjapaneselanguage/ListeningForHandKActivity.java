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

public class ListeningForHandKActivity extends DailyGoalBaseActivity implements View.OnClickListener {
    TextView textOptionA1, textOptionA2, textOptionB1, textOptionB2, textOptionC1, textOptionC2, textOptionD1, textOptionD2;
    ConstraintLayout layoutOptionA, layoutOptionB, layoutOptionC, layoutOptionD;
    ImageView closeButton, listenButton, nextButton, rightIconA, rightIconB, rightIconC, rightIconD, wrongIconA, wrongIconB, wrongIconC, wrongIconD;
    ProgressBar progressBar;
    Space spacer1, spacer2, spacer3, spacer4, spacer5, spacer6, spacer7, spacer8, spacer9, spacer10, spacer11, spacer12;
    String optionAPair, optionBPair, optionCPair, optionDPair;
    String correctAnswer;
    String optionAText, optionBText, optionCText, optionDText;
    String optionAReading, optionBReading, optionCReading, optionDReading;
    int randomIndex;
    Random random = new Random();
    ArrayList<Integer> usedIndices = new ArrayList<>();
    public static ArrayList<String> listenWords = new ArrayList<>();
    Handler handler;
    public boolean answered = false;
    public Boolean firstTryCorrect = true;
    public String message;
    private AdView adView;
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int i;
        // The value 2 is AppCompatDelegate.MODE_NIGHT_YES and 1 is MODE_NIGHT_NO. The mode is set
        // before super.onCreate so the layout inflated below already uses it.
        if (InitApplication.getInstance().isNightMode()) {
            i = 2;
        } else {
            i = 1;
        }
        AppCompatDelegate.setDefaultNightMode(i);
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_listening_for_hand_kactivity);
        //Banner ad
        this.adContainer = findViewById(R.id.ad_view_container);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.pbe_banner_id));
        this.adContainer.addView(this.adView);
        loadAd();


        // Only the construction matters here. The AppPreferences values used below are read
        // through static getters.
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

        // Layout sizes for tall screens only. Heights from 1601 to 1920 and below 1600 keep the
        // values from the XML layout. Each option group gets spacers of 10, 2 and 10 dp.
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

        // Smaller sizes for a screen exactly 1600 px tall. Here the spacers are 8, 2 and 8 dp.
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

        // Applies the changed layout params. It runs even when neither height matched, which is
        // harmless.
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

        // Must run after all views are bound, because it builds the first question and fills the
        // option texts.
        loadWordList();
    }

    private void loadAd() {
        // Load a banner ad.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Determine the banner ad size from the screen width.
     */
    private AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ListeningForHandKActivity.this, adWidth);
    }

    /**
     * Called after a wrong pick. It moves the current question's word index to the end of
     * levelList so the word is asked again later. The list size stays the same, so maxCount and
     * the progress bar max do not change.
     */
    public void moveCurrentToEnd() {
        //Take the current question number out of the list
        if (DailyGoalBaseActivity.lastIndex <= DailyGoalBaseActivity.levelList.size() - 1) {
            int item = DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex);
            DailyGoalBaseActivity.levelList.remove(DailyGoalBaseActivity.lastIndex);
            //place it at the end of the list so it is asked again
            DailyGoalBaseActivity.levelList.add(item);
            // Steps back one so that the lastIndex++ in the btn_next branch lands on the element
            // that slid into the current slot. Example: [7,3,9] at index 0 becomes [3,9,7] with
            // lastIndex -1, and the next question is 3. At index 0 this leaves lastIndex at -1,
            // which is why the listen and next branches map -1 to 0.
            DailyGoalBaseActivity.lastIndex--;
        }
    }

    public void resetOptionBackgrounds() {
        layoutOptionA.setBackgroundResource(R.drawable.bg_normal_question_card);
        layoutOptionB.setBackgroundResource(R.drawable.bg_normal_question_card);
        layoutOptionC.setBackgroundResource(R.drawable.bg_normal_question_card);
        layoutOptionD.setBackgroundResource(R.drawable.bg_normal_question_card);
    }

    /**
     * While a question is still on screen, this shows the next button. The button becomes "finish"
     * once every question has been answered correctly (progress == maxCount). lastIndex only
     * reaches maxCount after next is pressed on that finish state, and only then is the result
     * recorded and the dialog shown.
     */
    public void updateNextButton() {
        if (DailyGoalBaseActivity.lastIndex < DailyGoalBaseActivity.maxCount) {
            nextButton.setVisibility(View.VISIBLE);
            if (progressBar.getProgress() == DailyGoalBaseActivity.maxCount) {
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
     * Awards one star for level i (0 to 2) of practice type 0 or 1, capped at 3 stars. Other
     * levels or types earn no star. When the cap is reached, the default message is kept. The
     * completed count always increases by one.
     */
    public void recordResult(int i) {
        message = "You have successfully completed this exercise.";
        int practice_type = AppPreferences.getMainCategoryPosition();
        if (practice_type != 0) {
            if (practice_type == 1) {
                switch (i) {
                    case 0:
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
            switch (i) {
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
        // True only if no wrong option was picked at any point in this activity instance,
        // including retried words.
        if (firstTryCorrect) {
            AppPreferences.setListeningExerciseNoWithoutMistake(AppPreferences.getListeningExerciseNoWithoutMistake()+1);
        }
    }

    /**
     * Chooses the questions for this session: up to 10 distinct word indices in random order. With
     * 25 words this gives 10 questions; with 6 words, 6. maxCount and the progress bar max follow
     * the chosen count.
     */
    public void setupQuestionSet() {
        int array_random_count;
        DailyGoalBaseActivity.levelList = new ArrayList();
        ArrayList<Integer> arrayList_level = new ArrayList();
        for (int game_level_num = 0; game_level_num < DailyGoalBaseActivity.wordList.size(); game_level_num++) {
            arrayList_level.add(game_level_num);
        }
        Collections.shuffle(arrayList_level);
        if (DailyGoalBaseActivity.wordList.size() < 10) {
            for (array_random_count = 0; array_random_count < DailyGoalBaseActivity.wordList.size(); array_random_count++) {
                DailyGoalBaseActivity.levelList.add(arrayList_level.get(array_random_count));
            }
        } else {
            for (array_random_count = 0; array_random_count < 10; array_random_count++) {
                DailyGoalBaseActivity.levelList.add(arrayList_level.get(array_random_count));
            }
        }
        DailyGoalBaseActivity.maxCount = DailyGoalBaseActivity.levelList.size();
        progressBar.setMax(DailyGoalBaseActivity.maxCount);
        generateQuestion();
    }

    // Pick a random word index that is neither the correct answer nor already used
    public int pickIndexForOptionA(int correctAnswerIndex) {
        randomIndex = random.nextInt(DailyGoalBaseActivity.wordList.size());
        if (randomIndex == correctAnswerIndex || usedIndices.contains(randomIndex)) {
            return pickIndexForOptionA(correctAnswerIndex);
        } else {
            usedIndices.add(randomIndex);
            return randomIndex;
        }
    }

    public int pickIndexForOptionB(int correctAnswerIndex) {
        randomIndex = random.nextInt(DailyGoalBaseActivity.wordList.size());
        if (randomIndex == correctAnswerIndex || usedIndices.contains(randomIndex)) {
            return pickIndexForOptionB(correctAnswerIndex);
        } else {
            usedIndices.add(randomIndex);
            return randomIndex;
        }
    }

    public int pickIndexForOptionC(int correctAnswerIndex) {
        randomIndex = random.nextInt(DailyGoalBaseActivity.wordList.size());
        if (randomIndex == correctAnswerIndex || usedIndices.contains(randomIndex)) {
            return pickIndexForOptionC(correctAnswerIndex);
        } else {
            usedIndices.add(randomIndex);
            return randomIndex;
        }
    }

    public int pickIndexForOptionD(int correctAnswerIndex) {
        randomIndex = random.nextInt(DailyGoalBaseActivity.wordList.size());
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
    public void loadWordList() {
        listenWords = new ArrayList();
        listenWords.addAll(DailyGoalBaseActivity.soundUris);
        Collections.sort(listenWords);
        ArrayList<String> records = kanaGroups.get(AppPreferences.getSubCategoryPosition()).getData();
        for (int i = Math.min(records.size(), listenWords.size()) - 1; i >= 0; i--) {
            if (records.get(i).equals("－~-")) listenWords.remove(i);
        }
        setupQuestionSet();
    }

    public void highlightCorrectOption() {
        Log.e("Tag", "array_final_question size  Right----->>> " + DailyGoalBaseActivity.levelList.size());
        Log.e("Tag", "aquestion_num ----->>> Right " + DailyGoalBaseActivity.lastIndex);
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
        } else {
            return;
        }
    }

    /**
     * Cancels a pending auto-play and shows the play icon again before the player is released. It
     * is called before every answer, before each replay, on back and on pause, so no audio or
     * auto-play outlives the question.
     */
    public void stopAndResetPlayer() {
        //Cancel a pending auto-play
        if (handler != null) handler.removeCallbacks(autoPlayRunnable);
        Glide.with(getApplicationContext()).load((int) R.mipmap.play_icon).into(listenButton);
        releasePlayer();
    }

    /**
     * Builds one four-option question for levelList[lastIndex]. The slots 1 to 4 (A to D) are
     * shuffled, and the first shuffled slot holds the correct word. The other three get
     * distractors. usedIndices is reset here, so distractors never repeat within a question but
     * may repeat across questions.
     */
    public void generateQuestion() {
        usedIndices = new ArrayList();
        //Shuffled option slots; the first one gets the correct answer
        ArrayList<Integer> flags = new ArrayList<>(Arrays.asList(1, 2, 3, 4));
        Collections.shuffle(flags);
        try {
            switch (flags.get(0)) {
                case 1:
                    optionAPair = DailyGoalBaseActivity.wordList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex)) + "," + DailyGoalBaseActivity.romanizationList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex));
                    optionAText = DailyGoalBaseActivity.wordList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex));
                    optionAReading = DailyGoalBaseActivity.romanizationList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex));
                    break;
                case 2:
                    optionBPair = DailyGoalBaseActivity.wordList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex)) + "," + DailyGoalBaseActivity.romanizationList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex));
                    optionBText = DailyGoalBaseActivity.wordList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex));
                    optionBReading = DailyGoalBaseActivity.romanizationList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex));
                    break;
                case 3:
                    optionCPair = DailyGoalBaseActivity.wordList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex)) + "," + DailyGoalBaseActivity.romanizationList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex));
                    optionCText = DailyGoalBaseActivity.wordList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex));
                    optionCReading = DailyGoalBaseActivity.romanizationList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex));
                    break;
                case 4:
                    optionDPair = DailyGoalBaseActivity.wordList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex)) + "," + DailyGoalBaseActivity.romanizationList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex));
                    optionDText = DailyGoalBaseActivity.wordList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex));
                    optionDReading = DailyGoalBaseActivity.romanizationList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex));
                    break;
            }
        } catch (Exception e) {
        }
        int correctAnswerIndex = DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex);
        usedIndices.add(correctAnswerIndex);
        // Answers are compared as "word,reading" strings, not as indices. A distractor with the
        // same text and reading as the correct word would also count as correct.
        correctAnswer = DailyGoalBaseActivity.wordList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex)) + "," + DailyGoalBaseActivity.romanizationList.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex));
        //Generate three incorrect answers
        for (int i = 1; i < flags.size(); i++) {
            switch (flags.get(i)) {
                case 1:
                    int randomIndexA = pickIndexForOptionA(correctAnswerIndex);
                    optionAPair = DailyGoalBaseActivity.wordList.get(randomIndexA) + "," + DailyGoalBaseActivity.romanizationList.get((int) randomIndexA);
                    optionAText = DailyGoalBaseActivity.wordList.get(randomIndexA);
                    optionAReading = DailyGoalBaseActivity.romanizationList.get(randomIndexA);
                    break;
                case 2:
                    int randomIndexB = pickIndexForOptionB(correctAnswerIndex);
                    optionBPair = DailyGoalBaseActivity.wordList.get(randomIndexB) + "," + DailyGoalBaseActivity.romanizationList.get((int) randomIndexB);
                    optionBText = DailyGoalBaseActivity.wordList.get(randomIndexB);
                    optionBReading = DailyGoalBaseActivity.romanizationList.get(randomIndexB);
                    break;
                case 3:
                    int randomIndexC = pickIndexForOptionC(correctAnswerIndex);
                    optionCPair = DailyGoalBaseActivity.wordList.get(randomIndexC) + "," + DailyGoalBaseActivity.romanizationList.get((int) randomIndexC);
                    optionCText = DailyGoalBaseActivity.wordList.get(randomIndexC);
                    optionCReading = DailyGoalBaseActivity.romanizationList.get(randomIndexC);
                    break;
                case 4:
                    int randomIndexD = pickIndexForOptionD(correctAnswerIndex);
                    optionDPair = DailyGoalBaseActivity.wordList.get(randomIndexD) + "," + DailyGoalBaseActivity.romanizationList.get((int) randomIndexD);
                    optionDText = DailyGoalBaseActivity.wordList.get(randomIndexD);
                    optionDReading = DailyGoalBaseActivity.romanizationList.get(randomIndexD);
                    break;
            }
        }
        showOptions();
    }

    public void hideAllIcons() {
        rightIconA.setVisibility(View.GONE);
        rightIconB.setVisibility(View.GONE);
        rightIconC.setVisibility(View.GONE);
        rightIconD.setVisibility(View.GONE);

        wrongIconA.setVisibility(View.GONE);
        wrongIconB.setVisibility(View.GONE);
        wrongIconC.setVisibility(View.GONE);
        wrongIconD.setVisibility(View.GONE);

        // The next button is hidden as well, so it only appears after an answer.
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
        // Auto-plays the word 1.5 s after the options appear. A new handler is made for each
        // question, and stopAndResetPlayer cancels the pending run through this field.
        handler = new Handler();
        handler.postDelayed(autoPlayRunnable, 1500);
    }

    /**
     * Goes through onClick so that the same answered check and the same player reset apply as for
     * a real tap.
     */
    Runnable autoPlayRunnable = new Runnable() {
        public void run() {
            listenButton.callOnClick();
        }
    };

    @Override
    public void onBackPressed() {
        // Silences playback before asking. "Yes" leaves for the quiz screen; "No" only closes the
        // dialog.
        stopAndResetPlayer();
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.MyDialogStyle).setMessage("Do you want to go back without completing this quiz?").setPositiveButton("Yes", (dialog2, which) -> returnToQuiz(dialog2, which)).setNegativeButton("No", null).show();
        dialog.getButton(-2).setTextColor(getResources().getColor(R.color.daynight_textColor));
        dialog.getButton(-1).setTextColor(getResources().getColor(R.color.daynight_textColor));
    }

    private void returnToQuiz(DialogInterface dialog2, int which) {
        Intent intent = new Intent(activity, QuizHandKActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Finished so that back from the quiz screen does not return to this half-done exercise.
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
                if (!answered) {
                    stopAndResetPlayer();
                    // lastIndex can be -1 after moveCurrentToEnd. It is mapped to 0 here so
                    // levelList is never read at -1.
                    if (DailyGoalBaseActivity.lastIndex == -1) {
                        DailyGoalBaseActivity.lastIndex = 0;
                    }
                    Log.e("Tag", "BTN_Listen " + DailyGoalBaseActivity.lastIndex);
                    // Word indices past the end of listenWords have no sound. For those, the
                    // button does nothing.
                    if (DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex) < listenWords.size()) {
                        DailyGoalBaseActivity.mp = MediaPlayer.create(activity, Uri.parse(listenWords.get(DailyGoalBaseActivity.levelList.get(DailyGoalBaseActivity.lastIndex))));
                        // MediaPlayer.create returns null when the URI cannot be opened, so
                        // playback and the listener are skipped in that case. The speak icon is
                        // still shown.
                        if (DailyGoalBaseActivity.mp != null) {
                            DailyGoalBaseActivity.mp.start();
                            MediaPlayer mediaPlayer = DailyGoalBaseActivity.mp;
                            // Plays at 0.75 times normal speed.
                            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(0.75f));
                        }
                        Glide.with(getApplicationContext()).load((int) R.mipmap.speak).into(listenButton);
                        if (DailyGoalBaseActivity.mp != null) {
                            // Restores the play icon when the clip ends.
                            DailyGoalBaseActivity.mp.setOnCompletionListener(mp -> ListeningForHandKActivity.this.onSpeechCompleted(mp));
                        }
                    }
                }
                break;
            case R.id.btn_next:
                answered = false;
                hideAllIcons();
                resetOptionBackgrounds();

                // Moves to the next entry of levelList. After moveCurrentToEnd this is the word
                // that slid into the old position.
                DailyGoalBaseActivity.lastIndex++;
                if (DailyGoalBaseActivity.lastIndex == -1) {
                    DailyGoalBaseActivity.lastIndex = 0;
                }
                // Progress counts correct answers only. Any value below maxCount means questions
                // remain, including words moved to the end after a wrong pick. The early return
                // skips updateNextButton because the new question hides the button until it is
                // answered.
                if (progressBar.getProgress() < DailyGoalBaseActivity.maxCount) {
                    generateQuestion();
                    return;
                }

                updateNextButton();
                break;
            case R.id.ll_option_A:
                if (!answered) {
                    // Set before anything else so that double taps, the listen button and a
                    // pending auto-play are ignored until next is pressed.
                    answered = true;
                    stopAndResetPlayer();
                    if (optionAPair.equals(correctAnswer)) {
                        rightIconA.setVisibility(View.VISIBLE);
                        layoutOptionA.setBackgroundResource(R.drawable.bg_right_question_card);

                        // sessionCount drives the progress bar and is only increased on a correct
                        // pick. A wrong pick therefore leaves progress unchanged while the word is
                        // re-queued.
                        ++DailyGoalBaseActivity.sessionCount;
                        progressBar.setProgress(DailyGoalBaseActivity.sessionCount);
                        playRightAnswer();
                        updateNextButton();
                    } else {
                        wrongIconA.setVisibility(View.VISIBLE);
                        layoutOptionA.setBackgroundResource(R.drawable.bg_wrong_question_card);

                        playWrongAnswer();
                        firstTryCorrect = false;
                        moveCurrentToEnd();
                        // Compares against the stored correctAnswer string, not levelList. This
                        // means it still marks the right slot after moveCurrentToEnd has reordered
                        // the list.
                        highlightCorrectOption();
                        updateNextButton();
                    }
                    break;
                } else {
                    return;
                }
            case R.id.ll_option_B:
                if (!answered) {
                    answered = true;
                    stopAndResetPlayer();
                    if (optionBPair.equals(correctAnswer)) {
                        layoutOptionB.setBackgroundResource(R.drawable.bg_right_question_card);
                        rightIconB.setVisibility(View.VISIBLE);

                        ++DailyGoalBaseActivity.sessionCount;
                        progressBar.setProgress(DailyGoalBaseActivity.sessionCount);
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
                    answered = true;
                    stopAndResetPlayer();
                    if (optionCPair.equals(correctAnswer)) {
                        layoutOptionC.setBackgroundResource(R.drawable.bg_right_question_card);
                        rightIconC.setVisibility(View.VISIBLE);

                        ++DailyGoalBaseActivity.sessionCount;
                        progressBar.setProgress(DailyGoalBaseActivity.sessionCount);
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
                    answered = true;
                    stopAndResetPlayer();
                    if (optionDPair.equals(correctAnswer)) {
                        layoutOptionD.setBackgroundResource(R.drawable.bg_right_question_card);
                        rightIconD.setVisibility(View.VISIBLE);

                        ++DailyGoalBaseActivity.sessionCount;
                        progressBar.setProgress(DailyGoalBaseActivity.sessionCount);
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
        // Stops audio and any pending auto-play when the screen leaves the foreground.
        listenButton.setImageResource(R.mipmap.play_icon);
        stopAndResetPlayer();
        super.onPause();
    }

    private void onSpeechCompleted(MediaPlayer mediaPlayer) {
        Glide.with(getApplicationContext()).load((int) R.mipmap.play_icon).into(listenButton);
    }
}
