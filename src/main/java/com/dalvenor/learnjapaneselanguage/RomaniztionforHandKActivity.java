/*
 * Runs a multiple-choice romanization quiz: each question shows an entry of the inherited wordList
 * and four choices taken from romanizationList at the same index. startQuiz picks up to ten
 * shuffled word indices into levelList, and loadQuestion fills the four option slots for the entry
 * at lastIndex. onClick grades a tap. A miss sends the word to the back of levelList through
 * requeueCurrent, so the quiz ends only after every word has been answered correctly once.
 * updateNextButton either shows Next or Finish or ends the quiz, and showResult then awards stars
 * and opens the completion dialog. The screen also loads an adaptive banner ad and asks for
 * confirmation before leaving.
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

public class RomaniztionforHandKActivity extends DailyGoalBaseActivity implements View.OnClickListener {

    private AdView adView;
    private FrameLayout adContainer;
    ConstraintLayout optionACard, optionBCard, optionCCard, optionDCard;
    ImageView closeButton, nextButton, rightMarkA, rightMarkB, rightMarkC, rightMarkD, wrongMarkA, wrongMarkB, wrongMarkC, wrongMarkD;
    TextView optionAText, optionBText, optionCText, optionDText, questionText;
    Space spaceOne, spaceThree, spaceFour, spaceSix, spaceSeven, spaceNine, spaceTen, spaceTwelve;
    ProgressBar answerProgress;
    /**
     * Locks the option cards after the first tap on a question. The Next handler clears it, and
     * the quiz end sets it for good, so no later tap is graded.
     */
    public boolean answered = false;
    /**
     * Cleared by any wrong tap and never set back during the session. awardStars reads it to count
     * flawless exercises.
     */
    public Boolean noMistakes = true;
    /**
     * Filled by awardStars and passed to the completion dialog. It keeps the default text unless a
     * star was actually added.
     */
    public String feedbackMessage;
    Random random = new Random();
    /**
     * Hold the romanization strings shown in each slot. Grading compares them to correctAnswer by
     * string equality, not by index.
     */
    String optionAAnswer, optionBAnswer, optionCAnswer, optionDAnswer, correctAnswer;

    /**
     * Word indices already placed in the current question. It is reset per question so that the
     * four choices come from four distinct indices.
     */
    ArrayList<Integer> usedIndices = new ArrayList<>();
    /**
     * Scratch value shared by the four picker methods. Only the returned value matters.
     */
    int randomIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the activity is created with the stored day or night theme,
        // rather than being recreated after it.
        AppCompatDelegate.setDefaultNightMode(InitApplication.getInstance().isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_romaniztionfor_hand_kactivity);

        // The AdView is created in code and added to the container before loading, because its
        // size is computed at runtime by createAdSize.
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.pbe_banner_id));
        adContainer.addView(adView);
        loadBannerAd();
        new AppPreferences(this);

        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);

        answerProgress = findViewById(R.id.answerProgress);

        optionACard = findViewById(R.id.ll_option_A);
        optionBCard = findViewById(R.id.ll_option_B);
        optionCCard = findViewById(R.id.ll_option_C);
        optionDCard = findViewById(R.id.ll_option_D);

        optionACard.setOnClickListener(this);
        optionBCard.setOnClickListener(this);
        optionCCard.setOnClickListener(this);
        optionDCard.setOnClickListener(this);

        optionAText = findViewById(R.id.txt_ro_optA_1);
        optionBText = findViewById(R.id.txt_ro_optB_1);
        optionCText = findViewById(R.id.txt_ro_optC_1);
        optionDText = findViewById(R.id.txt_ro_optD_1);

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

        spaceOne = findViewById(R.id.space1);
        spaceThree = findViewById(R.id.space3);
        spaceFour = findViewById(R.id.space4);
        spaceSix = findViewById(R.id.space6);
        spaceSeven = findViewById(R.id.space7);
        spaceNine = findViewById(R.id.space9);
        spaceTen = findViewById(R.id.space10);
        spaceTwelve = findViewById(R.id.space12);

        // Large or 1600-high screens get 10dp gaps. For example, screenHeight 2340 or 1600
        // matches, while 1920 does not.
        if (screenHeight > 1920 || screenHeight == 1600) {
            spaceOne.getLayoutParams().height = (int) dpToPx(getResources(), 10);
            spaceThree.getLayoutParams().height = (int) dpToPx(getResources(), 10);
            spaceFour.getLayoutParams().height = (int) dpToPx(getResources(), 10);
            spaceSix.getLayoutParams().height = (int) dpToPx(getResources(), 10);
            spaceSeven.getLayoutParams().height = (int) dpToPx(getResources(), 10);
            spaceNine.getLayoutParams().height = (int) dpToPx(getResources(), 10);
            spaceTen.getLayoutParams().height = (int) dpToPx(getResources(), 10);
            spaceTwelve.getLayoutParams().height = (int) dpToPx(getResources(), 10);
        }

        ConstraintLayout rootLayout = findViewById(R.id.cl_romaniztion_for_h_and_k);

        // setPadding takes raw pixels, so short screens get 50px of bottom padding regardless of
        // density.
        if (screenHeight < 1600) {
            rootLayout.setPadding(0, 0, 0, 50);
        }
        rootLayout.requestLayout();




        // Runs last, after every view field is bound, because startQuiz and loadQuestion write
        // into the progress bar and text views.
        beginQuiz();
    }

    /**
     * The ad size has to be set before loadAd. The request carries no extra targeting.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    public void beginQuiz() {
        startQuiz();
    }

    /**
     * Rebuilds levelList from scratch. Each word index appears at most once, and the count is
     * min(wordList.size(), 10); for example, 46 words give 10 questions and 7 words give 7.
     */
    public void startQuiz(){
        levelList = new ArrayList<>();

        ArrayList<Integer> shuffledIndices = new ArrayList<>();
        for (int i = 0; i < wordList.size(); i++) {
            shuffledIndices.add(i);
        }

        // The shuffle randomises both which words are chosen and their order, since the first
        // entries are taken as-is.
        Collections.shuffle(shuffledIndices);

        // At most ten questions per quiz
        if (wordList.size() < 10) {
            for (int i = 0; i < wordList.size(); i++) {
                levelList.add(shuffledIndices.get(i));
            }
        } else {
            for (int i = 0; i < 10; i++) {
                levelList.add(shuffledIndices.get(i));
            }
        }

        // maxCount is the number of distinct words to answer correctly. The progress bar counts
        // correct answers against it.
        maxCount = levelList.size();
        answerProgress.setMax(maxCount);

        loadQuestion();
    }

    /**
     * Reads the word at levelList[lastIndex], so lastIndex must already point at a valid slot. The
     * Next handler guarantees this by clamping it to at least 0.
     */
    public void loadQuestion() {

        usedIndices = new ArrayList<>();

        // Shuffling slot numbers 1 to 4 places the correct answer in a random card. The remaining
        // three slots get distractors.
        ArrayList<Integer> selectedOptions = new ArrayList<>(Arrays.asList(1, 2, 3, 4));
        Collections.shuffle(selectedOptions);

        // The first shuffled slot receives the correct answer
        switch (selectedOptions.get(0)) {
            case 1:
                optionAAnswer = romanizationList.get(levelList.get(lastIndex));
                break;
            case 2:
                optionBAnswer = romanizationList.get(levelList.get(lastIndex));
                break;
            case 3:
                optionCAnswer = romanizationList.get(levelList.get(lastIndex));
                break;
            case 4:
                optionDAnswer = romanizationList.get(levelList.get(lastIndex));
                break;
        }
        // Reserving the correct index first keeps the pickers from offering it again as a
        // distractor.
        int correctIndex = levelList.get(lastIndex);
        usedIndices.add(correctIndex);

        correctAnswer = romanizationList.get(levelList.get(lastIndex));

        // The distractor loop starts at position 1 because position 0 already holds the correct
        // slot. romanizationList needs at least four entries so that three unused indices exist.
        for (int i = 1; i < selectedOptions.size(); i++) {
            switch (selectedOptions.get(i)) {
                case 1:
                    optionAAnswer = romanizationList.get(pickIndexForA(correctIndex));
                    break;
                case 2:
                    optionBAnswer = romanizationList.get(pickIndexForB(correctIndex));
                    break;
                case 3:
                    optionCAnswer = romanizationList.get(pickIndexForC(correctIndex));
                    break;
                case 4:
                    optionDAnswer = romanizationList.get(pickIndexForD(correctIndex));
                    break;
            }
        }
        // Each option slot field is overwritten on every question, so no text from the previous
        // question carries over.
        showOptionTexts();

    }

    // Picks a random index that is neither the excluded one nor already used
    public int pickIndexForA(int excludedIndex) {
        // Draws uniformly and retries by recursion until an index is free, then records it in
        // usedIndices. A later picker therefore cannot return the same index within this question.
        randomIndex = random.nextInt(romanizationList.size());
        if (randomIndex != excludedIndex && !usedIndices.contains(randomIndex)) {
            usedIndices.add(randomIndex);
            return randomIndex;
        }
        return pickIndexForA(excludedIndex);
    }

    /**
     * Same selection rule as pickIndexForA, used for slot B.
     */
    public int pickIndexForB(int excludedIndex) {
        randomIndex = random.nextInt(romanizationList.size());
        if (randomIndex != excludedIndex && !usedIndices.contains(randomIndex)) {
            usedIndices.add(randomIndex);
            return randomIndex;
        }
        return pickIndexForB(excludedIndex);
    }

    public int pickIndexForC(int excludedIndex) {
        randomIndex = random.nextInt(romanizationList.size());
        if (randomIndex != excludedIndex && !usedIndices.contains(randomIndex)) {
            usedIndices.add(randomIndex);
            return randomIndex;
        }
        return pickIndexForC(excludedIndex);
    }

    public int pickIndexForD(int excludedIndex) {
        randomIndex = random.nextInt(romanizationList.size());
        if (randomIndex != excludedIndex && !usedIndices.contains(randomIndex)) {
            usedIndices.add(randomIndex);
            return randomIndex;
        }
        return pickIndexForD(excludedIndex);
    }

    /**
     * Also hides the Next button, so a new question cannot be skipped before it is answered.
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
     * The question text is read from the same levelList slot as correctAnswer, so the prompt and
     * the correct choice stay paired.
     */
    public void showOptionTexts() {
        questionText.setText(wordList.get(levelList.get(lastIndex)));
        optionAText.setText(optionAAnswer);
        optionBText.setText(optionBAnswer);
        optionCText.setText(optionCAnswer);
        optionDText.setText(optionDAnswer);
    }

    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp for the adaptive banner API. For example, 1080px at density 2.75
        // gives 392dp.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Restores all four cards, because only the tapped card and the correct card were recoloured.
     */
    public void resetCardBackgrounds() {
        optionACard.setBackgroundResource(R.drawable.bg_normal_question_card);
        optionBCard.setBackgroundResource(R.drawable.bg_normal_question_card);
        optionCCard.setBackgroundResource(R.drawable.bg_normal_question_card);
        optionDCard.setBackgroundResource(R.drawable.bg_normal_question_card);
    }

    /**
     * Marks the card whose text equals correctAnswer. It is called after a miss so the learner
     * sees the right choice next to the wrong one. Only the first matching slot, checked from A to
     * D, is marked.
     */
    public void showAnswerFeedback() {
        if (optionAAnswer.equals(correctAnswer)) {
            rightMarkA.setVisibility(View.VISIBLE);
            optionACard.setBackgroundResource(R.drawable.bg_right_question_card);
        } else if (optionBAnswer.equals(correctAnswer)) {
            optionBCard.setBackgroundResource(R.drawable.bg_right_question_card);
            rightMarkB.setVisibility(View.VISIBLE);
        } else if (optionCAnswer.equals(correctAnswer)) {
            optionCCard.setBackgroundResource(R.drawable.bg_right_question_card);
            rightMarkC.setVisibility(View.VISIBLE);
        } else if (optionDAnswer.equals(correctAnswer)) {
            optionDCard.setBackgroundResource(R.drawable.bg_right_question_card);
            rightMarkD.setVisibility(View.VISIBLE);
        }
    }

    /**
     * levelNo selects one of three star counters under main category 0 or 1. Each counter is
     * capped at 3 and grows by one per completed exercise. Any other category or level gives no
     * star and keeps the default message.
     */
    public void awardStars(int levelNo) {
        feedbackMessage = "You have successfully completed this exercise.";

        switch (AppPreferences.getMainCategoryPosition()) {
            case 0:
                switch (levelNo) {
                    case 0:
                        if (AppPreferences.getHiraganaRomanizationStar1() < 3) {
                            AppPreferences.setHiraganaRomanizationStar1(AppPreferences.getHiraganaRomanizationStar1() + 1);
                            feedbackMessage = "You got one star from this practice.";
                        }
                        break;
                    case 1:
                        if (AppPreferences.getHiraganaRomanizationStar2() < 3) {
                            AppPreferences.setHiraganaRomanizationStar2(AppPreferences.getHiraganaRomanizationStar2() + 1);
                            feedbackMessage = "You got one star from this practice.";
                        }
                        break;
                    case 2:
                        if (AppPreferences.getHiraganaRomanizationStar3() < 3) {
                            AppPreferences.setHiraganaRomanizationStar3(AppPreferences.getHiraganaRomanizationStar3() + 1);
                            feedbackMessage = "You got one star from this practice.";
                        }
                        break;
                }
                break;
            case 1:
                switch (levelNo) {
                    case 0:
                        if (AppPreferences.getKatakanaRomanizationStar1() < 3) {
                            AppPreferences.setKatakanaRomanizationStar1(AppPreferences.getKatakanaRomanizationStar1() + 1);
                            feedbackMessage = "You got one star from this practice.";
                        }
                        break;
                    case 1:
                        if (AppPreferences.getKatakanaRomanizationStar2() < 3) {
                            AppPreferences.setKatakanaRomanizationStar2(AppPreferences.getKatakanaRomanizationStar2() + 1);
                            feedbackMessage = "You got one star from this practice.";
                        }
                        break;
                    case 2:
                        if (AppPreferences.getKatakanaRomanizationStar3() < 3) {
                            AppPreferences.setKatakanaRomanizationStar3(AppPreferences.getKatakanaRomanizationStar3() + 1);
                            feedbackMessage = "You got one star from this practice.";
                        }
                        break;
                }
                break;
        }

        // The exercise total always increases, whether or not a star was given.
        AppPreferences.setRomanizationExerciseNo(AppPreferences.getRomanizationExerciseNo() + 1);

        // The flawless-exercise total increases only if no wrong tap happened during the whole
        // session, including taps on requeued words.
        if (noMistakes) {
            AppPreferences.setRomanizationExerciseNoWithoutMistake(AppPreferences.getRomanizationExerciseNoWithoutMistake() + 1);
        }
    }

    /**
     * Called after every graded tap and after Next once all words are answered. lastIndex <
     * maxCount means a question is still on screen or pending.
     */
    public void updateNextButton() {
        if (lastIndex < maxCount) {
            nextButton.setVisibility(View.VISIBLE);
            // When the correct answers reach maxCount, the button shows the finish image. For
            // example, the 10th correct answer out of 10 switches it from next to finish.
            if (answerProgress.getProgress() == maxCount) {
                nextButton.setImageResource(R.drawable.btn_finish);
            } else {
                nextButton.setImageResource(R.drawable.btn_next);
            }
        } else {
            // Disabled and marked answered so repeated taps cannot post showResult, and award
            // stars, more than once.
            nextButton.setEnabled(false);
            answered = true;
            // The 50ms delay posts showResult to the main thread's queue rather than calling it
            // inside the click handler.
            new Handler().postDelayed(this::showResult, 50);
        }
    }

    // Moves the current question to the end of the list so it is asked again
    public void requeueCurrent() {
        // Removes by position, because lastIndex is a primitive int. For example, [7,3,5] at
        // lastIndex 0 becomes [3,5,7] with lastIndex -1, and the next ++ shows word 3.
        if (lastIndex <= levelList.size() - 1) {
            int currentWordIndex = levelList.get(lastIndex);
            levelList.remove(lastIndex);
            levelList.add(currentWordIndex);
            // The decrement cancels the increment the Next handler makes, so the slot that now
            // holds the following word is shown next.
            lastIndex -= 1;
        }
    }

    /**
     * Option taps follow one pattern. A correct tap raises sessionCount and the progress bar. A
     * wrong tap marks the card, requeues the word and shows the correct card, without counting
     * progress.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                // Goes through the confirmation dialog instead of closing directly.
                onBackPressed();
                break;

            case R.id.ll_option_A:
                // Ignores further taps until Next resets the flag, so one question cannot be
                // graded twice.
                if (answered) {
                    return;
                }
                answered = true;

                if (optionAAnswer.equals(correctAnswer)) {
                    rightMarkA.setVisibility(View.VISIBLE);
                    optionACard.setBackgroundResource(R.drawable.bg_right_question_card);
                } else {
                    wrongMarkA.setVisibility(View.VISIBLE);
                    optionACard.setBackgroundResource(R.drawable.bg_wrong_question_card);
                    noMistakes = false;
                    playWrongAnswer();
                    requeueCurrent();
                    showAnswerFeedback();
                    updateNextButton();
                    // Leaving the case here skips the progress increment, so a miss never advances
                    // the bar.
                    break;
                }

                // sessionCount and the progress bar move together and count only correct answers.
                // updateNextButton compares that progress against maxCount.
                sessionCount++;
                answerProgress.setProgress(sessionCount);

                playRightAnswer();
                updateNextButton();
                break;

            case R.id.ll_option_B:
                if (answered) {
                    return;
                }
                answered = true;

                if (optionBAnswer.equals(correctAnswer)) {
                    optionBCard.setBackgroundResource(R.drawable.bg_right_question_card);
                    rightMarkB.setVisibility(View.VISIBLE);
                } else {
                    optionBCard.setBackgroundResource(R.drawable.bg_wrong_question_card);
                    wrongMarkB.setVisibility(View.VISIBLE);
                    noMistakes = false;
                    playWrongAnswer();
                    requeueCurrent();
                    showAnswerFeedback();
                    updateNextButton();
                    break;
                }

                sessionCount++;
                answerProgress.setProgress(sessionCount);

                playRightAnswer();

                updateNextButton();
                break;

            case R.id.ll_option_C:
                if (answered) {
                    return;
                }
                answered = true;

                if (optionCAnswer.equals(correctAnswer)) {
                    optionCCard.setBackgroundResource(R.drawable.bg_right_question_card);
                    rightMarkC.setVisibility(View.VISIBLE);
                } else {
                    optionCCard.setBackgroundResource(R.drawable.bg_wrong_question_card);
                    wrongMarkC.setVisibility(View.VISIBLE);
                    noMistakes = false;
                    playWrongAnswer();
                    requeueCurrent();
                    showAnswerFeedback();
                    updateNextButton();
                    break;
                }

                sessionCount++;
                answerProgress.setProgress(sessionCount);

                playRightAnswer();
                updateNextButton();
                break;

            case R.id.ll_option_D:
                if (answered) {
                    return;
                }
                answered = true;

                if (optionDAnswer.equals(correctAnswer)) {
                    optionDCard.setBackgroundResource(R.drawable.bg_right_question_card);
                    rightMarkD.setVisibility(View.VISIBLE);
                } else {
                    optionDCard.setBackgroundResource(R.drawable.bg_wrong_question_card);
                    wrongMarkD.setVisibility(View.VISIBLE);
                    noMistakes = false;
                    playWrongAnswer();
                    requeueCurrent();
                    showAnswerFeedback();
                    updateNextButton();
                    break;
                }

                sessionCount++;
                answerProgress.setProgress(sessionCount);

                playRightAnswer();
                updateNextButton();
                break;

            case R.id.btn_next:
                // Reset before loading, so the next question accepts a tap.
                answered = false;
                hideAllMarks();
                resetCardBackgrounds();
                // After a correct answer this moves to the next word. After a miss it undoes
                // requeueCurrent's decrement, for example going from -1 back to 0.
                lastIndex++;

                if (lastIndex == -1) {
                    lastIndex = 0;
                }

                // If correct answers are still below maxCount, another question loads. Otherwise
                // lastIndex now equals maxCount, and updateNextButton ends the quiz.
                if (answerProgress.getProgress() < maxCount) {
                    loadQuestion();
                    break;
                }
                updateNextButton();
                break;
        }
    }

    /**
     * The sub-category position serves as the level number for awardStars. Stars must be awarded
     * first, because the dialog shows the feedbackMessage that awardStars sets.
     */
    private void showResult() {
        awardStars(AppPreferences.getSubCategoryPosition());
        showCompleteExerciseDialog(AppPreferences.getMainCategoryPosition(),feedbackMessage);
    }

    /**
     * Returns to QuizHandKActivity with a slide transition and finishes this activity, so the quiz
     * is not left on the back stack.
     */
    private void leaveQuiz(DialogInterface dialogInterface, int which) {
        startActivity(new Intent(activity, QuizHandKActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Leaving takes an explicit Yes. No has a null listener, which only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.MyDialogStyle).setMessage("Do you want to go back without completing this quiz?").setPositiveButton("Yes", (dialogInterface, i) -> leaveQuiz(dialogInterface, i)).setNegativeButton("No", null).show();
        // getButton is called after show, because AlertDialog buttons exist only once the dialog
        // is shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.daynight_textColor));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.daynight_textColor));
    }

}
