/*
 * Runs a listening quiz round: a word's audio clip plays and the user picks which of four cards
 * shows that word and its translation. onCreate sizes the views, then loadQuestionSource chooses
 * the audio list, draws up to ten word indices into levelList and builds the first question.
 * generateQuestion puts the asked word on a random card, fills the other three with distinct
 * distractors and schedules an automatic play of the clip. Card taps score the answer and move a
 * missed word to the end of levelList, and advanceOrFinish either shows Next or ends the round by
 * recording stars and counters and showing the completion dialog. The answered flag is the shared
 * guard that blocks replays and further taps between an answer and the next question.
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
import java.util.List;
import java.util.Random;

/**
 * Every tappable view in the layout is routed to onClick, which dispatches by view id. The quiz
 * state lives partly in base-class members used here: lastIndex is the position in levelList,
 * levelList holds word indices, and maxCount, sessionCount and mp hold the question count, the
 * right-answer count and the current MediaPlayer.
 */
public class ListeningActivity extends DailyGoalBaseActivity implements View.OnClickListener {
    //Variable definitions
    ImageView closeButton;
    /**
     * Its image is swapped between the play icon and the speak icon, so it also shows whether a
     * clip is playing.
     */
    ImageView listenButton;
    /**
     * Its maximum is set to the question count in shuffleQuestionIndices, and its progress is
     * sessionCount, which rises only on right answers.
     */
    ProgressBar answerProgress;
    ConstraintLayout optionCardA;
    ConstraintLayout optionCardB;
    ConstraintLayout optionCardC;
    ConstraintLayout optionCardD;
    ImageView nextButton;
    ImageView rightMarkA;
    ImageView rightMarkB;
    ImageView rightMarkC;
    ImageView rightMarkD;
    ImageView wrongMarkA;
    ImageView wrongMarkB;
    ImageView wrongMarkC;
    ImageView wrongMarkD;
    TextView optionA1Text;
    TextView optionA2Text;
    TextView optionB1Text;
    TextView optionB2Text;
    TextView optionC1Text;
    TextView optionC2Text;
    TextView optionD1Text;
    TextView optionD2Text;
    Space optionASpace;
    Space optionBSpace;
    Space optionCSpace;
    Space optionDSpace;
    Space spacer1;
    Space spacer2;
    Space spacer3;
    Space spacer4;
    Space spacer5;
    Space spacer6;
    Space spacer7;
    Space spacer8;
    Space spacer9;
    Space spacer10;
    Space spacer11;
    Space spacer12;
    /**
     * Each card's pair is its word and translation joined with a comma; a tapped card is right
     * only when its pair equals correctPair.
     */
    String optionAPair;
    String optionBPair;
    String optionCPair;
    String optionDPair;
    /**
     * Set by recordQuizResult and passed to showCompleteExerciseDialog, so the end step must call
     * them in that order.
     */
    public String feedbackMessage;
    String correctPair;
    /**
     * The wordList index of the word being asked; it is passed to the pickers so no distractor
     * repeats it.
     */
    int currentIndex;
    /**
     * Scratch value shared by all four pickers; only the value each picker returns matters.
     */
    int randomIndex;
    /**
     * Any wrong tap sets this to false, and nothing in this class sets it back to true, so it
     * covers the whole round.
     */
    public Boolean noMistakes = true;
    /**
     * True from the moment a card is tapped until Next is pressed; while true the listen button
     * and the cards ignore taps.
     */
    public boolean answered = false;
    /**
     * Every wordList index already placed on a card in the current question; generateQuestion
     * starts a new list for each question.
     */
    ArrayList<Integer> usedIndices = new ArrayList<>();
    Random random = new Random();
    String optionAWord;
    String optionATranslation;
    String optionBWord;
    String optionBTranslation;
    String optionCWord;
    String optionCTranslation;
    String optionDWord;
    String optionDTranslation;
    /**
     * Static and public, and it refers to one of the base class's URI lists rather than a copy; it
     * is read by wordList index, so clip i must belong to word i.
     */
    public static ArrayList<String> audioUris2 = new ArrayList<>();
    /**
     * Replaced with a new Handler for each question in displayOptionTexts; stopAudio uses it to
     * cancel the pending auto-play.
     */
    Handler delayHandler;

    //Launch quiz screen
    private void exitToQuizScreen(DialogInterface dialog, int which) {
        Intent intent;
        if (AppPreferences.getMainCategoryPosition() == -1) {
            intent = new Intent(this, RevisionQuizActivity.class);
        } else {
            intent = new Intent(this, QuizActivity.class);
        }
        startActivity(intent);
        // overridePendingTransition has to come right after startActivity to apply to that
        // transition; it slides the quiz screen in from the left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // finish takes this screen off the back stack, so Back on the quiz screen does not return
        // to a half-finished round.
        finish();
    }

    // BEGIN BANNER AD

    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Converts the screen width from pixels to density-independent units, which the adaptive
     * banner call expects. For example, 1080 pixels at density 2.75 gives 392.7, truncated by the
     * cast to 392.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        int adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width and the current orientation; only the
        // width comes from this code.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * adView must already exist and be in its container. Its size is set before loadAd() is called.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    // END BANNER AD



    private void onSpeechFinished(MediaPlayer mp) {
        // Its signature matches MediaPlayer.OnCompletionListener; when a clip ends it puts the
        // play icon back on the listen button.
        Glide.with(getApplicationContext()).load(R.mipmap.play_icon).into(listenButton);
    }

    /**
     * callOnClick sends listenButton through onClick, so the auto-play takes the same path as a
     * real tap: the answered guard, stopAudio and a new MediaPlayer.
     */
    Runnable listenReplayTask = new Runnable() {
        @Override
        public void run() {
            listenButton.callOnClick();
        }
    };

    /**
     * Called after each answer and from Next once the progress bar is full. While lastIndex is
     * below maxCount it only shows Next, with the finish image once every question has been
     * answered right. Trace with maxCount 10 and no mistakes: answering the tenth word leaves
     * lastIndex at 9 and progress at 10, so the finish image appears. Pressing it makes lastIndex
     * 10, and this method then takes the else branch and ends the round.
     */
    public void advanceOrFinish() {
        if (lastIndex < maxCount) {
            nextButton.setVisibility(View.VISIBLE);
            // Progress counts only right answers, so a full bar means no question is left and Next
            // will lead to the end step.
            if (answerProgress.getProgress() == maxCount) {
                nextButton.setImageResource(R.drawable.btn_finish);
            } else {
                nextButton.setImageResource(R.drawable.btn_next);
            }
        } else {
            nextButton.setEnabled(false);
            answered = true;
            // Next is disabled and the question marked answered first so the end step runs only
            // once. The end step is posted, so it runs after the current click handling returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // recordQuizResult runs first because it sets feedbackMessage, which the
                    // dialog then shows.
                    recordQuizResult(AppPreferences.getMainCategoryPosition());
                    showCompleteExerciseDialog(AppPreferences.getMainCategoryPosition(), feedbackMessage);
                }
            }, 50);
        }
    }

    /**
     * Starts from the plain completion message, then looks up the star counter for the category
     * position; positions 2 to 52 each map to one counter. A counter below three is raised by one
     * and the message is switched to the star message. Any other position, including -1 for
     * revision, changes no star and keeps the plain message. Both listening counters are updated
     * whatever the position.
     */
    public void recordQuizResult(int categoryPosition) {
        feedbackMessage = "You have successfully completed this exercise.";

        // Keep the quiz result for the chapter
        switch (categoryPosition) {
            case 2:
                // The < 3 test caps every counter at three. For example, a counter at 2 becomes 3
                // with the star message, and a counter at 3 is left alone with the plain message.
                if (AppPreferences.getNumbersStar() < 3 ) {
                    AppPreferences.setNumbersStar(AppPreferences.getNumbersStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 3:
                if (AppPreferences.getGreetingsStar() < 3 ) {
                    AppPreferences.setGreetingsStar(AppPreferences.getGreetingsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 4:
                if (AppPreferences.getConjunctionsStar() < 3 ) {
                    AppPreferences.setConjunctionsStar(AppPreferences.getConjunctionsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 5:
                if (AppPreferences.getPronounsStar() < 3 ) {
                    AppPreferences.setPronounsStar(AppPreferences.getPronounsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 6:
                if (AppPreferences.getPrepositionsStar() < 3 ) {
                    AppPreferences.setPrepositionsStar(AppPreferences.getPrepositionsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 7:
                if (AppPreferences.getObjectsStar() < 3 ) {
                    AppPreferences.setObjectsStar(AppPreferences.getObjectsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 8:
                if (AppPreferences.getVerbsStar() < 3 ) {
                    AppPreferences.setVerbsStar(AppPreferences.getVerbsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 9:
                if (AppPreferences.getAdverbStar() < 3 ) {
                    AppPreferences.setAdverbStar(AppPreferences.getAdverbStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 10:
                if (AppPreferences.getInterjectionsStar() < 3 ) {
                    AppPreferences.setInterjectionsStar(AppPreferences.getInterjectionsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 11:
                if (AppPreferences.getNounsStar() < 3 ) {
                    AppPreferences.setNounsStar(AppPreferences.getNounsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 12:
                if (AppPreferences.getAdjectivesStar() < 3 ) {
                    AppPreferences.setAdjectivesStar(AppPreferences.getAdjectivesStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 13:
                if (AppPreferences.getBodyStar() < 3 ) {
                    AppPreferences.setBodyStar(AppPreferences.getBodyStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 14:
                if (AppPreferences.getMonthsStar() < 3 ) {
                    AppPreferences.setMonthsStar(AppPreferences.getMonthsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 15:
                if (AppPreferences.getDaysStar() < 3 ) {
                    AppPreferences.setDaysStar(AppPreferences.getDaysStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 16:
                if (AppPreferences.getDailyRoutinesStar() < 3 ) {
                    AppPreferences.setDailyRoutinesStar(AppPreferences.getDailyRoutinesStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 17:
                if (AppPreferences.getColorsStar() < 3 ) {
                    AppPreferences.setColorsStar(AppPreferences.getColorsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 18:
                if (AppPreferences.getFlowersStar() < 3 ) {
                    AppPreferences.setFlowersStar(AppPreferences.getFlowersStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 19:
                if (AppPreferences.getFoodStar() < 3 ) {
                    AppPreferences.setFoodStar(AppPreferences.getFoodStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 20:
                if (AppPreferences.getFruitsStar() < 3 ) {
                    AppPreferences.setFruitsStar(AppPreferences.getFruitsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 21:
                if (AppPreferences.getFamilyStar() < 3 ) {
                    AppPreferences.setFamilyStar(AppPreferences.getFamilyStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 22:
                if (AppPreferences.getClothesStar() < 3 ) {
                    AppPreferences.setClothesStar(AppPreferences.getClothesStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 23:
                if (AppPreferences.getAnimalsStar() < 3 ) {
                    AppPreferences.setAnimalsStar(AppPreferences.getAnimalsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 24:
                if (AppPreferences.getCountryStar() < 3 ) {
                    AppPreferences.setCountryStar(AppPreferences.getCountryStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 25:
                if (AppPreferences.getHealthStar() < 3 ) {
                    AppPreferences.setHealthStar(AppPreferences.getHealthStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 26:
                if (AppPreferences.getSportsStar() < 3 ) {
                    AppPreferences.setSportsStar(AppPreferences.getSportsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 27:
                if (AppPreferences.getToolsStar() < 3 ) {
                    AppPreferences.setToolsStar(AppPreferences.getToolsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 28:
                if (AppPreferences.getTimeStar() < 3 ) {
                    AppPreferences.setTimeStar(AppPreferences.getTimeStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 29:
                if (AppPreferences.getEmotionsStar() < 3 ) {
                    AppPreferences.setEmotionsStar(AppPreferences.getEmotionsStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 30:
                if (AppPreferences.getMoneyStar() < 3 ) {
                    AppPreferences.setMoneyStar(AppPreferences.getMoneyStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 31:
                if (AppPreferences.getWeatherStar() < 3 ) {
                    AppPreferences.setWeatherStar(AppPreferences.getWeatherStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 32:
                if (AppPreferences.getOccupationStar() < 3 ) {
                    AppPreferences.setOccupationStar(AppPreferences.getOccupationStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 33:
                if (AppPreferences.getHobbiesStar() < 3 ) {
                    AppPreferences.setHobbiesStar(AppPreferences.getHobbiesStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 34:
                if (AppPreferences.getShapeStar() < 3 ) {
                    AppPreferences.setShapeStar(AppPreferences.getShapeStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 35:
                if (AppPreferences.getMusicStar() < 3 ) {
                    AppPreferences.setMusicStar(AppPreferences.getMusicStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 36:
                if (AppPreferences.getHouseStar() < 3 ) {
                    AppPreferences.setHouseStar(AppPreferences.getHouseStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 37:
                if (AppPreferences.getQuestionStar() < 3 ) {
                    AppPreferences.setQuestionStar(AppPreferences.getQuestionStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 38:
                if (AppPreferences.getRestaurantStar() < 3 ) {
                    AppPreferences.setRestaurantStar(AppPreferences.getRestaurantStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 39:
                if (AppPreferences.getShoppingStar() < 3 ) {
                    AppPreferences.setShoppingStar(AppPreferences.getShoppingStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 40:
                if (AppPreferences.getHometownStar() < 3 ) {
                    AppPreferences.setHometownStar(AppPreferences.getHometownStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 41:
                if (AppPreferences.getPhoneStar() < 3 ) {
                    AppPreferences.setPhoneStar(AppPreferences.getPhoneStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 42:
                if (AppPreferences.getTaxiStar() < 3 ) {
                    AppPreferences.setTaxiStar(AppPreferences.getTaxiStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 43:
                if (AppPreferences.getDirectionStar() < 3 ) {
                    AppPreferences.setDirectionStar(AppPreferences.getDirectionStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 44:
                if (AppPreferences.getInternetStar() < 3 ) {
                    AppPreferences.setInternetStar(AppPreferences.getInternetStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 45:
                if (AppPreferences.getAirportStar() < 3 ) {
                    AppPreferences.setAirportStar(AppPreferences.getAirportStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 46:
                if (AppPreferences.getTrafficStar() < 3 ) {
                    AppPreferences.setTrafficStar(AppPreferences.getTrafficStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 47:
                if (AppPreferences.getHotelStar() < 3 ) {
                    AppPreferences.setHotelStar(AppPreferences.getHotelStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 48:
                if (AppPreferences.getVacationStar() < 3 ) {
                    AppPreferences.setVacationStar(AppPreferences.getVacationStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 49:
                if (AppPreferences.getClassroomStar() < 3 ) {
                    AppPreferences.setClassroomStar(AppPreferences.getClassroomStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 50:
                if (AppPreferences.getTravelStar() < 3 ) {
                    AppPreferences.setTravelStar(AppPreferences.getTravelStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 51:
                if (AppPreferences.getTrainStar() < 3 ) {
                    AppPreferences.setTrainStar(AppPreferences.getTrainStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 52:
                if (AppPreferences.getBusinessStar() < 3 ) {
                    AppPreferences.setBusinessStar(AppPreferences.getBusinessStar() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
        }

        //count every finished exercise, and separately those finished without a mistake
        AppPreferences.setListeningExerciseNo(AppPreferences.getListeningExerciseNo() + 1);

        // noMistakes is still true only if no wrong answer was given this session.
        if (noMistakes) {
            AppPreferences.setListeningExerciseNoWithoutMistake(AppPreferences.getListeningExerciseNoWithoutMistake() + 1);
        }
    }

    /**
     * Puts all four card gaps back to 15 dp after an answer widened one or two of them to 35 dp.
     * Changing LayoutParams in place does not measure the view again, so each Space needs
     * requestLayout to show the new width.
     */
    public void resetOptionWidths() {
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
     * Clears the right and wrong backgrounds from the previous answer before a new question is
     * shown.
     */
    public void resetOptionBackgrounds() {
        optionCardA.setBackgroundResource(R.drawable.bg_normal_question_card);
        optionCardB.setBackgroundResource(R.drawable.bg_normal_question_card);
        optionCardC.setBackgroundResource(R.drawable.bg_normal_question_card);
        optionCardD.setBackgroundResource(R.drawable.bg_normal_question_card);
    }

    /**
     * Used after a wrong tap to show where the answer was. Cards are checked from A to D and only
     * the first whose pair equals correctPair is marked. generateQuestion puts the asked word on
     * exactly one card.
     */
    public void highlightCorrectOption() {
        if (optionAPair.equals(correctPair)) {
            rightMarkA.setVisibility(View.VISIBLE);
            optionCardA.setBackgroundResource(R.drawable.bg_right_question_card);
            optionASpace.getLayoutParams().width =  (int) dpToPx(getResources(), 35);
        } else if (optionBPair.equals(correctPair)) {
            optionCardB.setBackgroundResource(R.drawable.bg_right_question_card);
            rightMarkB.setVisibility(View.VISIBLE);
            optionBSpace.getLayoutParams().width =  (int) dpToPx(getResources(), 35);
        } else if (optionCPair.equals(correctPair)) {
            optionCardC.setBackgroundResource(R.drawable.bg_right_question_card);
            rightMarkC.setVisibility(View.VISIBLE);
            optionCSpace.getLayoutParams().width =  (int) dpToPx(getResources(), 35);
        } else if (optionDPair.equals(correctPair)) {
            optionCardD.setBackgroundResource(R.drawable.bg_right_question_card);
            rightMarkD.setVisibility(View.VISIBLE);
            optionDSpace.getLayoutParams().width =  (int) dpToPx(getResources(), 35);
        }
    }

    /**
     * Sends a missed word to the back of levelList so it is asked again later. Trace with
     * levelList [7, 2, 9, 4] and lastIndex 1: word 2 is removed and appended, giving [7, 9, 4, 2],
     * and lastIndex becomes 0. Next then raises it to 1, which now holds word 9. The list keeps
     * its size, so maxCount still matches.
     */
    public void moveCurrentQuestionToEnd() {
        // Only acts when lastIndex points inside levelList, so it never removes beyond the end.
        if (lastIndex <= levelList.size()-1) {
            int movedWordIndex = levelList.get(lastIndex);
            levelList.remove(lastIndex);
            levelList.add(movedWordIndex);
            // Stepping back lets Next's lastIndex++ land on the same slot, which now holds the
            // following word. At slot 0 this gives -1, which the Next and listen handlers clamp
            // back to 0.
            lastIndex--;
        }
    }

    /**
     * Called before every new clip, on every answer, on Back and on pause, so at most one clip
     * plays and no auto-play fires after the user has answered or left.
     */
    public void stopAudio() {

        if (delayHandler != null) {
            // removeCallbacks only drops tasks posted through this Handler, which is the one
            // created for the current question.
            delayHandler.removeCallbacks(listenReplayTask);
        }

        // The speak icon is replaced here because releasing the player stops playback without
        // calling onSpeechFinished.
        Glide.with(getApplicationContext()).load(R.mipmap.play_icon).into(listenButton);

        releasePlayer();
    }

    /**
     * Writes the word and translation of each card, then schedules the clip, so every question
     * plays its audio without a tap.
     */
    public void displayOptionTexts() {
        optionA1Text.setText(optionAWord);
        optionA2Text.setText(optionATranslation);
        optionB1Text.setText(optionBWord);
        optionB2Text.setText(optionBTranslation);
        optionC1Text.setText(optionCWord);
        optionC2Text.setText(optionCTranslation);
        optionD1Text.setText(optionDWord);
        optionD2Text.setText(optionDTranslation);

        // A new Handler is made for each question, and the clip starts 1500 ms after the cards
        // change, through listenReplayTask.
        delayHandler = new Handler();
        delayHandler.postDelayed(listenReplayTask, 1500);
    }

    /**
     * Draws a random wordList index in [0, size) and, if it is the asked word or already on a
     * card, draws again by recursion until an unused index turns up; that index is recorded in
     * usedIndices before it is returned. wordList needs at least four entries, since with fewer
     * every draw is rejected and the recursion does not end.
     */
    public int pickIndexForOptionA(int excludeIndex) {
        randomIndex = random.nextInt(wordList.size());

        if (randomIndex !=  excludeIndex && !usedIndices.contains(randomIndex)) {
            usedIndices.add(randomIndex);
            return randomIndex;
        } else {
            //If picked index is used, pick again
            return pickIndexForOptionA(excludeIndex);
        }
    }

    /**
     * Same drawing rule as pickIndexForOptionA, used for card B; the distinct-index rule holds
     * across all four cards because they share usedIndices.
     */
    public int pickIndexForOptionB(int excludeIndex) {
        randomIndex = random.nextInt(wordList.size());

        if (randomIndex !=  excludeIndex && !usedIndices.contains(randomIndex)) {
            usedIndices.add(randomIndex);
            return randomIndex;
        } else {
            return pickIndexForOptionB(excludeIndex);
        }

    }

    /**
     * Same drawing rule as pickIndexForOptionA, used for card C.
     */
    public int pickIndexForOptionC(int excludeIndex) {
        randomIndex = random.nextInt(wordList.size());

        if (randomIndex !=  excludeIndex && !usedIndices.contains(randomIndex)) {
            usedIndices.add(randomIndex);
            return randomIndex;
        } else {
            //If picked index is used, pick again
            return pickIndexForOptionC(excludeIndex);
        }
    }

    /**
     * Same drawing rule as pickIndexForOptionA, used for card D.
     */
    public int pickIndexForOptionD(int excludeIndex) {
        randomIndex = random.nextInt(wordList.size());

        if (randomIndex !=  excludeIndex && !usedIndices.contains(randomIndex)) {
            usedIndices.add(randomIndex);
            return randomIndex;
        } else {
            //If picked index is used, pick again
            return pickIndexForOptionD(excludeIndex);
        }
    }

    /**
     * Builds the question for levelList.get(lastIndex), so lastIndex must point inside levelList
     * when this runs. The first value in the shuffled order picks the card for the asked word, and
     * each later value gets a distractor from a picker. Every card's word, translation and pair is
     * rewritten, so no text from the previous question is left.
     */
    public void generateQuestion() {

        // romanizationList is indexed in step with wordList. The same index gives a word and its
        // translation.
        ArrayList<String> translations = romanizationList;

        //1. FIRST, we will pick a word from wordbank (this will be our question)
        usedIndices = new ArrayList<>();

        //2. THEN, we will pick other words one by one from wordbank as the options
        //make sure the index of each word has not been picked
        //3. Arrange the options randomly
        // Values 1 to 4 stand for cards A to D. For example, [3, 1, 4, 2] puts the answer on C and
        // distractors on A, D and B.
        List<Integer> answerOrder = new ArrayList<>(Arrays.asList(1, 2, 3, 4));
        Collections.shuffle(answerOrder);

        //put the question word at the option positioned first
        try {
            // Only the card named by the first value of answerOrder gets the asked word.
            switch (answerOrder.get(0)) {
                case 1:
                    // The pair is built the same way as correctPair below, so the equality test in
                    // onClick matches only this card.
                    optionAPair = wordList.get(levelList.get(lastIndex)) + "," + translations.get(levelList.get(lastIndex));
                    optionAWord = wordList.get(levelList.get(lastIndex));
                    optionATranslation = translations.get(levelList.get(lastIndex));
                    break;
                case 2:
                    optionBPair = wordList.get(levelList.get(lastIndex)) + "," + translations.get(levelList.get(lastIndex));
                    optionBWord = wordList.get(levelList.get(lastIndex));
                    optionBTranslation = translations.get(levelList.get(lastIndex));
                    break;
                case 3:
                    optionCPair = wordList.get(levelList.get(lastIndex)) + "," + translations.get(levelList.get(lastIndex));
                    optionCWord = wordList.get(levelList.get(lastIndex));
                    optionCTranslation = translations.get(levelList.get(lastIndex));
                    break;
                case 4:
                    optionDPair = wordList.get(levelList.get(lastIndex)) + "," + translations.get(levelList.get(lastIndex));
                    optionDWord = wordList.get(levelList.get(lastIndex));
                    optionDTranslation = translations.get(levelList.get(lastIndex));
                    break;
            }
        } catch (Exception e) {
        }

        //we need to record first question for usedIndices
        currentIndex = levelList.get(lastIndex);
        // The asked word has to be in usedIndices before any picker runs, so it cannot come up
        // again as a distractor.
        usedIndices.add(currentIndex);

        //Now for the correct Pair
        correctPair = wordList.get(levelList.get(lastIndex)) + "," + translations.get(levelList.get(lastIndex));

        //see which other options have been assigned after the first one
        for (int option = 1; option < answerOrder.size(); option++) {
            // Positions 1 to 3 of the shuffled order are the three remaining cards; each gets a
            // different distractor index.
            int pickedIndex;
            //assign each option accordingly with its respective index
            switch (answerOrder.get(option)) {
                case 1:
                    // Passing currentIndex makes the picker reject the asked word even if it were
                    // missing from usedIndices.
                    pickedIndex = pickIndexForOptionA(currentIndex);
                    optionAPair = wordList.get(pickedIndex) + "," + translations.get(pickedIndex);
                    optionAWord = wordList.get(pickedIndex);
                    optionATranslation = translations.get(pickedIndex);
                    break;
                case 2:
                    pickedIndex = pickIndexForOptionB(currentIndex);
                    optionBPair = wordList.get(pickedIndex) + "," + translations.get(pickedIndex);
                    optionBWord = wordList.get(pickedIndex);
                    optionBTranslation = translations.get(pickedIndex);
                    break;
                case 3:
                    pickedIndex = pickIndexForOptionC(currentIndex);
                    optionCPair = wordList.get(pickedIndex) + "," + translations.get(pickedIndex);
                    optionCWord = wordList.get(pickedIndex);
                    optionCTranslation = translations.get(pickedIndex);
                    break;
                case 4:
                    pickedIndex = pickIndexForOptionD(currentIndex);
                    optionDPair = wordList.get(pickedIndex) + "," + translations.get(pickedIndex);
                    optionDWord = wordList.get(pickedIndex);
                    optionDTranslation = translations.get(pickedIndex);
                    break;
            }
        }

        // Showing the texts also schedules the clip, so each new question, including the first,
        // starts playing on its own.
        displayOptionTexts();
    }

    /**
     * Hides every right and wrong mark from the previous answer.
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

        // Next stays hidden until advanceOrFinish shows it after the following answer.
        nextButton.setVisibility(View.GONE);
    }

    /**
     * Makes a new levelList from a shuffled copy of every wordList index and keeps at most the
     * first ten. With 25 words the round has 10 questions, and with 6 words it has all 6.
     */
    public void shuffleQuestionIndices() {
        levelList = new ArrayList<>();

        ArrayList<Integer> tempIndices = new ArrayList<>();

        //1. Store all first indice in array of 0 to length-1
        for (int index = 0; index < wordList.size(); index++) {
            tempIndices.add(index);
        }

        //2. Then shuffle those indices
        Collections.shuffle(tempIndices);

        //3. ONLY give the first 10 indices randomly after shuffling
        if (wordList.size() < 10) { //if the list is lesser than 10 words
            // With fewer than ten words every shuffled index is used, so a round never has more
            // questions than words.
            for (int i = 0; i < wordList.size(); i++) {
                //put into levelList
                levelList.add(tempIndices.get(i));
            }
        } else {
            for (int i = 0; i < 10; i++) { //if more than 10
                //put into levelList
                levelList.add(tempIndices.get(i));
            }
        }

        // maxCount is the number of right answers needed to finish, and the progress bar uses it
        // as its maximum.
        maxCount = levelList.size();
        answerProgress.setMax(maxCount);

        // The first question is built at once, which needs lastIndex to point into the new
        // levelList.
        generateQuestion();

    }

    /**
     * Chooses the clip list that matches the word list, then starts the round. Position -1 uses
     * audioUris as it is; any other position uses soundUris sorted.
     */
    public void loadQuestionSource() {
        audioUris2 = new ArrayList<>();
        if (AppPreferences.getMainCategoryPosition() == -1) {

            audioUris2 = audioUris;

        } else {
            // Assigning a list copies only the reference, so the sort below also reorders
            // soundUris itself.
            audioUris2 = soundUris;

            // The sort is plain string order. After it, audioUris2.get(i) is played for wordList
            // index i, so the sorted order has to line up with wordList.
            Collections.sort(audioUris2);
        }

        shuffleQuestionIndices();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The ids are layout constants, which is why the switch needs the NonConstantResourceId
        // suppression.
        switch(view.getId()) {
            case R.id.btn_close: //QUIT
                // Close goes through onBackPressed so it gets the same stop-and-confirm dialog as
                // the system Back button.
                onBackPressed();
                break;

            case R.id.btn_next:

                // Clearing answered first opens the listen button and the cards again for the new
                // question.
                answered = false;

                hideAllMarks();
                resetOptionBackgrounds();
                resetOptionWidths();

                // Moves on to the next slot of levelList; after a wrong answer this gets back to
                // the slot the missed word used to hold.
                lastIndex++;

                if (lastIndex == -1) { //keep the index from staying negative
                    lastIndex = 0;
                }

                // While right answers are still missing a new question is built and the handler
                // stops here. With a full bar it falls through to advanceOrFinish, which ends the
                // round once lastIndex reaches maxCount.
                if (answerProgress.getProgress() < maxCount) {
                    generateQuestion();
                    break;
                }

                advanceOrFinish();
                break;

            case R.id.btn_listen:

                // Ignored after an answer, which also makes an auto-play that fires late do
                // nothing.
                if (!answered) {

                    // Releases any earlier player and cancels a pending auto-play before a new
                    // clip starts, so clips never overlap.
                    stopAudio();

                    if (lastIndex == -1) { //keep the index from staying negative
                        lastIndex = 0;
                    }

                    // The clip is looked up by the asked word's wordList index, so it matches the
                    // card whose pair equals correctPair.
                    mp = MediaPlayer.create(activity, Uri.parse(audioUris2.get(levelList.get(lastIndex))));

                    // MediaPlayer.create returns null when the clip cannot be opened, so playback
                    // and the listener are skipped in that case.
                    if (mp != null) {
                        mp.start();
                        // The clip plays at three quarters of normal speed; the speed is set after
                        // start on the running player.
                        mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(0.75f));
                    }

                    // The speak icon stays until onSpeechFinished or stopAudio puts the play icon
                    // back.
                    Glide.with(getApplicationContext()).load(R.mipmap.speak).into(listenButton);

                    if (mp != null) {
                        mp.setOnCompletionListener(this::onSpeechFinished);
                    }
                }

                break;

            case R.id.ll_option_A:

                // The gap widens before the answered check, so this runs for every tap on card A.
                optionASpace.getLayoutParams().width = (int) dpToPx(getResources(), 35);

                if (!answered) {
                    // Set before any other step, so a second tap or a late auto-play finds the
                    // question already answered.
                    answered = true;
                    // Stops the clip and cancels a pending auto-play as soon as a card is chosen.
                    stopAudio();
                    if (optionAPair.equals(correctPair)) { //RIGHT ANSWER

                        rightMarkA.setVisibility(View.VISIBLE);
                        optionCardA.setBackgroundResource(R.drawable.bg_right_question_card);

                        //IF user picked the right answer, increment progress bar
                        sessionCount = sessionCount + 1;
                        // sessionCount rises only here and in the matching branches for B, C and
                        // D, so the bar counts right answers only.
                        answerProgress.setProgress(sessionCount);

                        playRightAnswer();

                    } else { //WRONG ANSWER
                        wrongMarkA.setVisibility(View.VISIBLE);
                        optionCardA.setBackgroundResource(R.drawable.bg_wrong_question_card);
                        // One wrong tap anywhere in the round stops the no-mistake counter from
                        // being raised.
                        noMistakes = false;
                        playWrongAnswer();

                        // The missed word is moved before advanceOrFinish runs, so its lastIndex
                        // test sees the stepped-back index. highlightCorrectOption compares card
                        // pairs with correctPair, which the move does not change.
                        moveCurrentQuestionToEnd();
                        highlightCorrectOption();

                    }

                    // Runs after right and wrong answers alike, to show Next or end the round.
                    advanceOrFinish();

                }

                break;

            case R.id.ll_option_B:

                // Card B follows the same steps as card A, with B's mark, background and gap.
                optionBSpace.getLayoutParams().width = (int) dpToPx(getResources(), 35);

                if (!answered) {
                    answered = true;
                    stopAudio();
                    // Right answers raise sessionCount and the bar; wrong ones clear noMistakes,
                    // requeue the word and reveal the right card.
                    if (optionBPair.equals(correctPair)) { //RIGHT ANSWER

                        optionCardB.setBackgroundResource(R.drawable.bg_right_question_card);
                        rightMarkB.setVisibility(View.VISIBLE);
                        sessionCount++;
                        answerProgress.setProgress(sessionCount);
                        playRightAnswer();
                    } else { //WRONG ANSWER
                        optionCardB.setBackgroundResource(R.drawable.bg_wrong_question_card);
                        wrongMarkB.setVisibility(View.VISIBLE);
                        noMistakes = false;
                        playWrongAnswer();

                        moveCurrentQuestionToEnd();
                        highlightCorrectOption();
                    }

                    advanceOrFinish();

                }

                break;

            case R.id.ll_option_C:

                // Card C follows the same steps as card A, with C's mark, background and gap.
                optionCSpace.getLayoutParams().width = (int) dpToPx(getResources(), 35);

                if (!answered) {
                    answered = true;
                    stopAudio();
                    // Right answers raise sessionCount and the bar; wrong ones clear noMistakes,
                    // requeue the word and reveal the right card.
                    if (optionCPair.equals(correctPair)) { //RIGHT ANSWER

                        optionCardC.setBackgroundResource(R.drawable.bg_right_question_card);
                        rightMarkC.setVisibility(View.VISIBLE);
                        sessionCount++;
                        answerProgress.setProgress(sessionCount);
                        playRightAnswer();
                    } else { //WRONG ANSWER
                        optionCardC.setBackgroundResource(R.drawable.bg_wrong_question_card);
                        wrongMarkC.setVisibility(View.VISIBLE);
                        noMistakes = false;
                        playWrongAnswer();

                        moveCurrentQuestionToEnd();
                        highlightCorrectOption();
                    }

                    advanceOrFinish();

                }

                break;

            case R.id.ll_option_D:

                // Card D follows the same steps as card A, with D's mark, background and gap.
                optionDSpace.getLayoutParams().width = (int) dpToPx(getResources(), 35);

                if (!answered) {
                    answered = true;
                    stopAudio();
                    // Right answers raise sessionCount and the bar; wrong ones clear noMistakes,
                    // requeue the word and reveal the right card.
                    if (optionDPair.equals(correctPair)) { //RIGHT ANSWER

                        optionCardD.setBackgroundResource(R.drawable.bg_right_question_card);
                        rightMarkD.setVisibility(View.VISIBLE);
                        sessionCount++;
                        answerProgress.setProgress(sessionCount);
                        playRightAnswer();
                    } else { //WRONG ANSWER
                        optionCardD.setBackgroundResource(R.drawable.bg_wrong_question_card);
                        wrongMarkD.setVisibility(View.VISIBLE);
                        noMistakes = false;
                        playWrongAnswer();

                        moveCurrentQuestionToEnd();
                        highlightCorrectOption();
                    }

                    advanceOrFinish();

                }

                break;

        }
    }

    @Override
    public void onBackPressed() {

        // Stops playback and cancels a pending auto-play so no clip plays while the dialog is
        // open.
        stopAudio();

        // Yes leaves through exitToQuizScreen; No has a null listener, so it only closes the
        // dialog and the round goes on.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialogStyle)
                .setMessage("Do you want to go back without completing this quiz?")
                .setPositiveButton("Yes", this::exitToQuizScreen)
                .setNegativeButton("No", null)
                .show();

        // getButton returns the buttons only once the dialog has been shown, which is why the
        // colors are set after show().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.daynight_textColor));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.daynight_textColor));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The night mode is set before super.onCreate so the theme it selects is already in place
        // when the activity builds its views.
        AppCompatDelegate.setDefaultNightMode(
                InitApplication.getInstance().isNightMode()
                        ? AppCompatDelegate.MODE_NIGHT_YES
                        : AppCompatDelegate.MODE_NIGHT_NO);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening);

        // BEGIN BANNER AD
        adContainer = findViewById(R.id.ad_view_container);
        // The AdView is created in code and added to its container before loadBannerAd, which its
        // documentation requires.
        adView = new AdView(this);

        // The ad unit id has to be set before loadAd is called inside loadBannerAd.
        adView.setAdUnitId(getString(R.string.pbe_banner_id));
        adContainer.addView(adView);
        loadBannerAd();
        // END BANNER AD

        new AppPreferences(this);

        closeButton = findViewById(R.id.btn_close);
        listenButton = findViewById(R.id.btn_listen);
        // Every listener here is this activity, so all taps reach onClick and are told apart by
        // view id.
        closeButton.setOnClickListener(this);
        listenButton.setOnClickListener(this);

        answerProgress = findViewById(R.id.answerProgress);

        //Set listener
        optionCardA = findViewById(R.id.ll_option_A);
        optionCardB = findViewById(R.id.ll_option_B);
        optionCardC = findViewById(R.id.ll_option_C);
        optionCardD = findViewById(R.id.ll_option_D);

        optionCardA.setOnClickListener(this);
        optionCardB.setOnClickListener(this);
        optionCardC.setOnClickListener(this);
        optionCardD.setOnClickListener(this);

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

        // Heights above 1920 get a 100 dp listen button and 10 or 2 dp gaps, exactly 1600 gets 80
        // dp and 8 or 2 dp, and any other height keeps the sizes from the layout file.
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
        } else if (screenHeight == 1600) {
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

        // The sizes were changed directly on the LayoutParams, so each view needs requestLayout
        // before the new sizes take effect.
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

        // Runs last because building the first question writes to the option text views and the
        // progress bar found above.
        loadQuestionSource();

    }

    @Override
    protected void onPause() {
        // Resets the icon right away and then stops the clip and any pending auto-play, so nothing
        // keeps playing while the screen is paused.
        listenButton.setImageResource(R.mipmap.play_icon);
        stopAudio();
        super.onPause();
    }

}
