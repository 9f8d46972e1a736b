/*
 * Runs a spelling drill in which each word, picked at random from wordList, is shown by its
 * meaning and rebuilt by tapping shuffled letter tiles in order. onCreate applies night mode,
 * loads a banner ad and starts the quiz; shuffleQuestions fills levelList, and loadQuestion splits
 * the current word into answerLetters and optionLetters before buildOptionRows lays out the tiles.
 * Taps go to onOptionClicked, which checks the tile against the next expected letter and, after
 * the tile's animation, calls advanceProgress. Next resets the per-word state, requeues a word
 * that ran out of lives, and either loads the next word or records progress once the bar is full.
 */
package com.dalvenor.learnjapaneselanguage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Tile taps are handled by per-tile lambdas; the View.OnClickListener implemented here serves only
 * the close and Next buttons, dispatched by view id in onClick.
 */
public class WritingActivity extends DailyGoalBaseActivity implements View.OnClickListener {

    ImageView closeButton;
    /**
     * Hidden until every letter of the word is placed; it shows the finish image once progress
     * reaches maxCount.
     */
    ImageView nextButton;
    String currentWord;
    /**
     * Letters of the current word in spelling order, one string per char, replaced by loadQuestion
     * for each word. Being static, the list is shared by every instance of this activity.
     */
    public static ArrayList<String> answerLetters = new ArrayList<>();
    /**
     * Same letters as answerLetters but shuffled; a tile's tag is its index in this list, which is
     * how onOptionClicked maps a tap back to a letter.
     */
    public static ArrayList<String> optionLetters = new ArrayList<>();
    /**
     * Counts words finished without running out of lives; its max is maxCount, and onClick ends
     * the quiz when the two meet.
     */
    ProgressBar answerProgress;
    TextView answerText;
    TextView questionText;
    TextView blankText;
    /**
     * Holds the full word; made visible when lives run out or the word is complete, and hidden
     * again on Next.
     */
    ConstraintLayout answerLayout;
    LinearLayout optionsContainer;
    /**
     * Completion text chosen by recordProgress and then passed to the completion dialog.
     */
    public String feedbackMessage;
    /**
     * The five rows are created anew by buildOptionRows for every word, so these fields always
     * point at the current word's rows.
     */
    LinearLayout firstRow;
    LinearLayout secondRow;
    LinearLayout thirdRow;
    LinearLayout fourthRow;
    LinearLayout fifthRow;
    public boolean answered = false;
    /**
     * Cleared only when a word runs out of lives, not on a single wrong tap, and not reset between
     * words; recordProgress reads it to count a mistake-free exercise.
     */
    public Boolean noMistakes = true;
    /**
     * Mirrors the progress bar value; raised only for words completed while failed is false.
     */
    int progressCount = 0;
    /**
     * Wrong taps allowed per word, reset to 4 on Next. The fourth wrong tap brings it to 0 and
     * marks the word failed; later wrong taps push it below 0 with no further effect.
     */
    int livesLeft = 4;
    /**
     * True from the fourth wrong tap until Next is pressed. While true, progress is not counted
     * and Next moves the word to the back of levelList.
     */
    Boolean failed = false;
    private FrameLayout adContainer;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Night mode is set before super.onCreate so the activity is created with the matching day
        // or night resources.
        if (InitApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writing);

        new AppPreferences(this);

        adContainer = findViewById(R.id.ad_view_container);

        // The AdView is built in code and placed in the container; its size depends on the current
        // screen width, so loadBannerAd sets it just before loading.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.pbe_banner_id));
        adContainer.addView(adView);
        loadBannerAd();

        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);

        answerProgress = findViewById(R.id.answerProgress);

        nextButton = findViewById(R.id.writing_btn_next);
        nextButton.setOnClickListener(this);

        answerLayout = findViewById(R.id.ll_ans);
        answerText = findViewById(R.id.txt_ans);
        questionText = findViewById(R.id.txt_que);
        blankText = findViewById(R.id.txt_blank);
        optionsContainer = findViewById(R.id.ll_container);

        // initQuiz picks the words and shows the first one, so every view above must already be
        // bound.
        initQuiz();
    }

    /**
     * Computes an anchored adaptive banner size from the screen width in dp, that is pixels
     * divided by density, truncated. For example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }

    /**
     * The wrong-answer sound is kept as one Runnable instance so removeCallbacks can cancel
     * exactly the post left by an earlier wrong tap.
     */
    Handler handler = new Handler();
    Runnable wrongAnswerSound = this::playWrongAnswer;

    /**
     * Checks a tapped tile against the next expected letter, answerLetters at sessionCount.
     * Letters are compared as strings, so when a letter repeats, as the two l tiles of "hello",
     * either tile is accepted at either position. sessionCount moves on only when the correct
     * tile's animation ends, so a tap within those 300 ms is still judged against the same letter.
     */
    private void onOptionClicked(TextView option, View v) {
        // Any sound still playing and any wrong sound not yet started are stopped first, so rapid
        // taps do not overlap sounds.
        releasePlayer();
        handler.removeCallbacks(wrongAnswerSound);

        // The tag holds the tile's index into optionLetters, as set in buildOptionRows.
        int index = Integer.parseInt(v.getTag().toString());
        if (optionLetters.get(index).equals(answerLetters.get(sessionCount))) {
            // Disabling the tile at once keeps it from being tapped again while it animates away.
            option.setEnabled(false);
            playRightAnswer();

            // The tile slides down by its own height and fades out over 300 ms; its letter is
            // placed in the blank only when the animation ends.
            option.animate()
                    .translationY(option.getHeight())
                    .alpha(0.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // INVISIBLE rather than GONE keeps the tile's slot in its row, so the
                    // remaining tiles do not shift.
                    option.setVisibility(View.INVISIBLE);
                    blankText.append(optionLetters.get(index));
                    sessionCount++;
                    // advanceProgress does nothing until sessionCount equals the number of letters
                    // in the word.
                    advanceProgress();
                }
            });
        } else {
            // The wrong-answer sound plays 100 ms later through wrongAnswerSound, so the
            // removeCallbacks at the top of the next tap can still cancel it.
            handler.postDelayed(wrongAnswerSound,100);
            // Lives run out on the fourth wrong tap of a word; the answer is then shown, but the
            // learner still has to place the remaining letters before Next appears.
            livesLeft--;
            if (livesLeft == 0) {
                failed = true;
                noMistakes = false;
                answerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks for confirmation before leaving. Yes returns to RevisionQuizActivity when the main
     * category position is -1, otherwise to QuizActivity, and finishes this activity; No only
     * closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.MyDialogStyle)
                .setMessage("Do you want to go back without completing this quiz?")
                .setPositiveButton("Yes", (dialogInterface, which) -> {
                startActivity(AppPreferences.getMainCategoryPosition() == -1 ?
                        new Intent(activity, RevisionQuizActivity.class) :
                        new Intent(activity, QuizActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                })
                .setNegativeButton("No", null)
                .show();
        // Button colors are set after show() because AlertDialog creates its buttons only when
        // shown, and getButton returns null before that.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(getResources().getColor(R.color.daynight_textColor)) ;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(getResources().getColor(R.color.daynight_textColor)) ;
    }

    private void loadBannerAd() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Initiate a generic request to load it with an ad.
        AdSize adSize = createAdSize();
        // The size has to be set on the AdView before loadAd is called.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Moves the word at lastIndex to the end of levelList and steps lastIndex back one, so the
     * lastIndex++ in onClick lands on the word that followed. Example: levelList [7, 3, 9] with
     * lastIndex 0 becomes [3, 9, 7] with lastIndex -1, and the next question is word 3. The bounds
     * check skips the move when lastIndex is past the end of the list.
     */
    public void deferCurrentQuestion() {
        if (lastIndex <= (levelList.size()-1)) {
            int failedWordIndex = levelList.get(lastIndex);
            levelList.remove(lastIndex);
            levelList.add(failedWordIndex);
            lastIndex--;
        }
    }

    /**
     * Builds five centered horizontal rows of letter tiles from optionLetters and adds all five to
     * optionsContainer, empty or not. Tiles are 120 px square when screenHeight is at least 1920,
     * otherwise 80 px, each with 10 px margins.
     */
    public void buildOptionRows() {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );


        firstRow = new LinearLayout(this);
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        firstRow.setGravity(Gravity.CENTER);

        secondRow = new LinearLayout(this);
        secondRow.setOrientation(LinearLayout.HORIZONTAL);
        secondRow.setGravity(Gravity.CENTER);

        thirdRow = new LinearLayout(this);
        thirdRow.setOrientation(LinearLayout.HORIZONTAL);
        thirdRow.setGravity(Gravity.CENTER);

        fourthRow = new LinearLayout(this);
        fourthRow.setOrientation(LinearLayout.HORIZONTAL);
        fourthRow.setGravity(Gravity.CENTER);

        fifthRow = new LinearLayout(this);
        fifthRow.setOrientation(LinearLayout.HORIZONTAL);
        fifthRow.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams tileParams;
        if (screenHeight >= 1920) {
            tileParams = new LinearLayout.LayoutParams(120, 120);
        } else {
            tileParams = new LinearLayout.LayoutParams(80, 80);
        }
        tileParams.setMargins(10,10,10,10);

        for (int j = 0; j < optionLetters.size(); j++) {

            TextView tile = new TextView(this);
            // Each tile's id and tag are its index j; tiles have their own click listener, so
            // these small ids never reach the switch in onClick.
            tile.setId(j);
            tile.setTag(""+j);
            tile.setText(optionLetters.get(j));
            tile.setTextSize(25.0f);
            tile.setPadding(5,5,5,5);
            tile.setBackgroundResource(R.drawable.box);
            tile.setTextColor(ContextCompat.getColor(this, R.color.option_color));
            tile.setLayoutParams(tileParams);
            tile.setTypeface(Typeface.createFromAsset(getAssets(), "RedHatDisplay-Bold.ttf"));
            tile.setGravity(Gravity.CENTER);
            if (j != 0) {
                params.addRule(RelativeLayout.BELOW,j-1);
            }

            LinearLayout row = null;
            // 5 options per row for up to 25 letters, otherwise 7 per row
            if (optionLetters.size() <= 25) {
                // Example: 12 letters fill rows of 5, 5 and 2, leaving the fourth and fifth rows
                // empty; 30 letters fill rows of 7, 7, 7, 7 and 2.
                if (j < 5) {
                    row =  firstRow;
                } else if (j >= 5 && j < 10) {
                    row =  secondRow;
                } else if (j >= 10 && j < 15) {
                    row =  thirdRow;
                } else if (j >= 15 && j < 20) {
                    row =  fourthRow;
                } else if (j >= 20 && j < 25) {
                    row = fifthRow;
                }
            } else {
                if (j < 7) {
                    row =  firstRow;
                } else if (j >= 7 && j < 14) {
                    row =  secondRow;
                } else if (j >= 14 && j < 21) {
                    row =  thirdRow;
                } else if (j >= 21 && j < 28) {
                    row =  fourthRow;
                } else if (j >= 28 && j < 35) {
                    row = fifthRow;
                }
            }

            // The lambda captures the tile itself so onOptionClicked can animate it; the view
            // argument is the same tile and supplies the tag.
            tile.setOnClickListener(v -> onOptionClicked(tile, v));

            // options beyond the last row are not shown
            if (row != null) {
                row.addView(tile);
            }

        }

        // Empty rows are added as well; loadQuestion clears optionsContainer before the next word,
        // so rows do not pile up.
        optionsContainer.addView(firstRow);
        optionsContainer.addView(secondRow);
        optionsContainer.addView(thirdRow);
        optionsContainer.addView(fourthRow);
        optionsContainer.addView(fifthRow);
    }

    /**
     * Positions 2 to 52 of mainCategoryPosition each map to one category's writing stars, and a
     * star is added only while that category has fewer than 3. Any other position leaves the
     * default completion message.
     */
    public void recordProgress(int mainCategoryPosition) {
        // Default text, replaced only when a star is actually added, so a category that already
        // has 3 writing stars still gets this message.
        feedbackMessage = "You have successfully completed this exercise.";
        switch (mainCategoryPosition) {
            case 2:
                if (AppPreferences.getNumbersStarWriting() < 3) {
                    AppPreferences.setNumbersStarWriting(AppPreferences.getNumbersStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 3:
                if (AppPreferences.getGreetingsStarWriting() < 3) {
                    AppPreferences.setGreetingsStarWriting(AppPreferences.getGreetingsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 4:
                if (AppPreferences.getConjunctionsStarWriting() < 3) {
                    AppPreferences.setConjunctionsStarWriting(AppPreferences.getConjunctionsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 5:
                if (AppPreferences.getPronounsStarWriting() < 3) {
                    AppPreferences.setPronounsStarWriting(AppPreferences.getPronounsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 6:
                if (AppPreferences.getPrepositionsStarWriting() < 3) {
                    AppPreferences.setPrepositionsStarWriting(AppPreferences.getPrepositionsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 7:
                if (AppPreferences.getObjectsStarWriting() < 3) {
                    AppPreferences.setObjectsStarWriting(AppPreferences.getObjectsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 8:
                if (AppPreferences.getVerbsStarWriting() < 3) {
                    AppPreferences.setVerbsStarWriting(AppPreferences.getVerbsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 9:
                if (AppPreferences.getAdverbStarWriting() < 3) {
                    AppPreferences.setAdverbStarWriting(AppPreferences.getAdverbStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 10:
                if (AppPreferences.getInterjectionsStarWriting() < 3) {
                    AppPreferences.setInterjectionsStarWriting(AppPreferences.getInterjectionsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 11:
                if (AppPreferences.getNounsStarWriting() < 3) {
                    AppPreferences.setNounsStarWriting(AppPreferences.getNounsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 12:
                if (AppPreferences.getAdjectivesStarWriting() < 3) {
                    AppPreferences.setAdjectivesStarWriting(AppPreferences.getAdjectivesStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 13:
                if (AppPreferences.getBodyStarWriting() < 3) {
                    AppPreferences.setBodyStarWriting(AppPreferences.getBodyStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 14:
                if (AppPreferences.getMonthsStarWriting() < 3) {
                    AppPreferences.setMonthsStarWriting(AppPreferences.getMonthsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 15:
                if (AppPreferences.getDaysStarWriting() < 3) {
                    AppPreferences.setDaysStarWriting(AppPreferences.getDaysStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 16:
                if (AppPreferences.getDailyRoutinesStarWriting() < 3) {
                    AppPreferences.setDailyRoutinesStarWriting(AppPreferences.getDailyRoutinesStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 17:
                if (AppPreferences.getColorsStarWriting() < 3) {
                    AppPreferences.setColorsStarWriting(AppPreferences.getColorsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 18:
                if (AppPreferences.getFlowersStarWriting() < 3) {
                    AppPreferences.setFlowersStarWriting(AppPreferences.getFlowersStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 19:
                if (AppPreferences.getFoodStarWriting() < 3) {
                    AppPreferences.setFoodStarWriting(AppPreferences.getFoodStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 20:
                if (AppPreferences.getFruitsStarWriting() < 3) {
                    AppPreferences.setFruitsStarWriting(AppPreferences.getFruitsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 21:
                if (AppPreferences.getFamilyStarWriting() < 3) {
                    AppPreferences.setFamilyStarWriting(AppPreferences.getFamilyStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 22:
                if (AppPreferences.getClothesStarWriting() < 3) {
                    AppPreferences.setClothesStarWriting(AppPreferences.getClothesStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 23:
                if (AppPreferences.getAnimalsStarWriting() < 3) {
                    AppPreferences.setAnimalsStarWriting(AppPreferences.getAnimalsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 24:
                if (AppPreferences.getCountryStarWriting() < 3) {
                    AppPreferences.setCountryStarWriting(AppPreferences.getCountryStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 25:
                if (AppPreferences.getHealthStarWriting() < 3) {
                    AppPreferences.setHealthStarWriting(AppPreferences.getHealthStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 26:
                if (AppPreferences.getSportsStarWriting() < 3) {
                    AppPreferences.setSportsStarWriting(AppPreferences.getSportsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 27:
                if (AppPreferences.getToolsStarWriting() < 3) {
                    AppPreferences.setToolsStarWriting(AppPreferences.getToolsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 28:
                if (AppPreferences.getTimeStarWriting() < 3) {
                    AppPreferences.setTimeStarWriting(AppPreferences.getTimeStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 29:
                if (AppPreferences.getEmotionsStarWriting() < 3) {
                    AppPreferences.setEmotionsStarWriting(AppPreferences.getEmotionsStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 30:
                if (AppPreferences.getMoneyStarWriting() < 3) {
                    AppPreferences.setMoneyStarWriting(AppPreferences.getMoneyStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 31:
                if (AppPreferences.getWeatherStarWriting() < 3) {
                    AppPreferences.setWeatherStarWriting(AppPreferences.getWeatherStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 32:
                if (AppPreferences.getOccupationStarWriting() < 3) {
                    AppPreferences.setOccupationStarWriting(AppPreferences.getOccupationStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 33:
                if (AppPreferences.getHobbiesStarWriting() < 3) {
                    AppPreferences.setHobbiesStarWriting(AppPreferences.getHobbiesStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 34:
                if (AppPreferences.getShapeStarWriting() < 3) {
                    AppPreferences.setShapeStarWriting(AppPreferences.getShapeStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 35:
                if (AppPreferences.getMusicStarWriting() < 3) {
                    AppPreferences.setMusicStarWriting(AppPreferences.getMusicStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 36:
                if (AppPreferences.getHouseStarWriting() < 3) {
                    AppPreferences.setHouseStarWriting(AppPreferences.getHouseStarWriting()+1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 37:
                if (AppPreferences.getQuestionStarWriting() < 3) {
                    AppPreferences.setQuestionStarWriting(AppPreferences.getQuestionStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 38:
                if (AppPreferences.getRestaurantStarWriting() < 3) {
                    AppPreferences.setRestaurantStarWriting(AppPreferences.getRestaurantStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 39:
                if (AppPreferences.getShoppingStarWriting() < 3) {
                    AppPreferences.setShoppingStarWriting(AppPreferences.getShoppingStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 40:
                if (AppPreferences.getHometownStarWriting() < 3) {
                    AppPreferences.setHometownStarWriting(AppPreferences.getHometownStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 41:
                if (AppPreferences.getPhoneStarWriting() < 3) {
                    AppPreferences.setPhoneStarWriting(AppPreferences.getPhoneStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 42:
                if (AppPreferences.getTaxiStarWriting() < 3) {
                    AppPreferences.setTaxiStarWriting(AppPreferences.getTaxiStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 43:
                if (AppPreferences.getDirectionStarWriting() < 3) {
                    AppPreferences.setDirectionStarWriting(AppPreferences.getDirectionStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 44:
                if (AppPreferences.getInternetStarWriting() < 3) {
                    AppPreferences.setInternetStarWriting(AppPreferences.getInternetStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 45:
                if (AppPreferences.getAirportStarWriting() < 3) {
                    AppPreferences.setAirportStarWriting(AppPreferences.getAirportStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 46:
                if (AppPreferences.getTrafficStarWriting() < 3) {
                    AppPreferences.setTrafficStarWriting(AppPreferences.getTrafficStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 47:
                if (AppPreferences.getHotelStarWriting() < 3) {
                    AppPreferences.setHotelStarWriting(AppPreferences.getHotelStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 48:
                if (AppPreferences.getVacationStarWriting() < 3) {
                    AppPreferences.setVacationStarWriting(AppPreferences.getVacationStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 49:
                if (AppPreferences.getClassroomStarWriting() < 3) {
                    AppPreferences.setClassroomStarWriting(AppPreferences.getClassroomStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 50:
                if (AppPreferences.getTravelStarWriting() < 3) {
                    AppPreferences.setTravelStarWriting(AppPreferences.getTravelStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 51:
                if (AppPreferences.getTrainStarWriting() < 3) {
                    AppPreferences.setTrainStarWriting(AppPreferences.getTrainStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
            case 52:
                if (AppPreferences.getBusinessStarWriting() < 3) {
                    AppPreferences.setBusinessStarWriting(AppPreferences.getBusinessStarWriting() + 1);
                    feedbackMessage = "You got one star from this practice.";
                }
                break;
        }
        // Every completed exercise is counted, whatever the position or star count; the
        // mistake-free count rises only if no word in this run ran out of lives.
        AppPreferences.setWritingExerciseNo(AppPreferences.getWritingExerciseNo()+1);
        if (noMistakes) {
            AppPreferences.setWritingExerciseNoWithoutMistake(AppPreferences.getWritingExerciseNoWithoutMistake()+1);
        }
    }

    /**
     * Picks the quiz words by shuffling every index of wordList and keeping the first ten, or all
     * of them if there are fewer. Example: 25 words give 10 random distinct indices, and 6 words
     * give all 6 in random order. maxCount becomes the list size and sets the progress bar's max.
     */
    public void shuffleQuestions() {
        levelList = new ArrayList<>();

        ArrayList<Integer> shuffledWordIndices = new ArrayList<>();

        for (int i = 0; i < wordList.size(); i++) {
            shuffledWordIndices.add(i);
        }

        Collections.shuffle(shuffledWordIndices);

        if (wordList.size() < 10) {
            // categories with fewer than 10 words use all of them
            for (int i = 0; i < wordList.size(); i++) {
                levelList.add(shuffledWordIndices.get(i));
            }
        } else {
            for (int i = 0; i < 10; i++) {
                levelList.add(shuffledWordIndices.get(i));
            }
        }

        maxCount = levelList.size();
        answerProgress.setMax(maxCount);

        // load first question
        loadQuestion();
    }

    /**
     * Only delegates to shuffleQuestions, which also loads the first word.
     */
    @SuppressLint("ResourceAsColor")
    public void initQuiz() {
        shuffleQuestions();
    }

    /**
     * Called after each correct letter lands. Once every letter is placed it reveals Next and the
     * full word; the progress bar moves only if the word did not run out of lives. Example: with
     * maxCount 10, the tenth word finished with lives left sets progress to 10 and switches Next
     * to the finish image.
     */
    public void advanceProgress() {
        if (sessionCount == answerLetters.size()) {

            // show correct answer
            nextButton.setVisibility(View.VISIBLE);
            answerLayout.setVisibility(View.VISIBLE);

            // if failed, stay on the same progress
            if (!failed) {
                progressCount++;
                answerProgress.setProgress(progressCount);
                if (answerProgress.getProgress() == maxCount) {
                    nextButton.setImageResource(R.drawable.btn_finish);
                } else {
                    nextButton.setImageResource(R.drawable.btn_next);
                }
            }
        }
    }

    /**
     * Loads the word at levelList[lastIndex]: splits it into one string per char (UTF-16 unit),
     * keeps the letters in order in answerLetters and shuffled in optionLetters, shows the meaning
     * as the question and the word in the hidden answer layout, then rebuilds the tiles. Example:
     * "cat" gives answerLetters [c, a, t] and optionLetters in a shuffled order such as [t, c, a].
     */
    public void loadQuestion() {
        // The previous word's rows are removed first because buildOptionRows always adds five new
        // ones.
        optionsContainer.removeAllViews();

        currentWord = wordList.get(levelList.get(lastIndex));

        answerLetters = new ArrayList<>();
        optionLetters = new ArrayList<>();
        String[] letters = currentWord.split("");
        Collections.addAll(answerLetters,letters);
        Collections.addAll(optionLetters,letters);

        // On some Java runtimes split("") returns a leading empty string; removing it makes index
        // 0 the first letter, so sessionCount and the tile indices line up with the letters.
        if (answerLetters.get(0).isEmpty()) {
            answerLetters.remove(0);
        }
        if (optionLetters.get(0).isEmpty()) {
            optionLetters.remove(0);
        }

        // assign question text
        questionText.setText(meaningList.get(levelList.get(lastIndex)));
        // assign answer text for answer layout view
        answerText.setText(currentWord);
        // shuffle options
        Collections.shuffle(optionLetters);
        // create buttons for options
        buildOptionRows();

    }

    // on click listener
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_close :
                onBackPressed();
                break;
            case R.id.writing_btn_next :
                // Only a word that ran out of lives is moved to the back of levelList, to be
                // asked again. After a finished word, lastIndex simply advances past it.
                if (failed) {
                    deferCurrentQuestion();
                }

                // Per-word state is reset before the index moves, so the next word starts with 4
                // lives, an empty blank and sessionCount 0.
                nextButton.setVisibility(View.GONE);
                answerLayout.setVisibility(View.GONE);
                sessionCount = 0;
                blankText.setText("");
                livesLeft = 4;
                failed = false;
                answered = false;

                // lastIndex moves to the next slot; after a deferral it comes back to the same
                // slot, which now holds the following word.
                lastIndex++;
                // lastIndex is kept at 0 or above because loadQuestion reads levelList at that
                // index.
                if (lastIndex == -1) {
                    lastIndex = 0;
                }
                // The quiz ends only once maxCount words have been finished with lives left;
                // failed words keep being requeued, so a run can show more than maxCount
                // questions.
                if (answerProgress.getProgress() < maxCount) {
                    // continue quiz
                    loadQuestion();
                } else {
                    // quiz complete
                    recordProgress(AppPreferences.getMainCategoryPosition());
                    // recordProgress has to run first because it sets the feedbackMessage shown in
                    // the dialog.
                    showCompleteExerciseDialog(AppPreferences.getMainCategoryPosition(), feedbackMessage);
                }
                break;
        }
    }
}
