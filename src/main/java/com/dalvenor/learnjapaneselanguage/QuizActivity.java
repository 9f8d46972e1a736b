/*
 * Shows the quiz menu for the chosen word category and sends the user into one of four practice
 * modes. On creation it builds a banner ad, splits the category's entries into three index-aligned
 * lists it inherits, and marks each mode's earned stars from saved preferences. Touching a mode
 * card plays a press animation, and the click that follows starts that mode's activity and
 * finishes this one. Both the back button and system back return to the category item screen,
 * while the goal button opens either the daily goal dialog or its disabled view.
 */
package com.dalvenor.learnjapaneselanguage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as the click listener for its own buttons and cards through onClick. Fields such as
 * wordList, maxCount, sessionCount, userRecords and activity are not declared here, so they are
 * inherited from DailyGoalBaseActivity's hierarchy; this class only resets and fills them.
 */
public class QuizActivity extends DailyGoalBaseActivity implements View.OnClickListener {
    //for ad
    private FrameLayout adContainer;
    /**
     * Created once per onCreate. It must have its unit id and size set before loadAd is called.
     */
    private AdView adView;

    /**
     * Three star images per practice mode, in fill order: star1 is filled first and star3 last by
     * the show*Stars methods.
     */
    ImageView backButton,listenStar1,listenStar2,listenStar3,translateStar1,translateStar2,
            translateStar3,writingStar1,writingStar2,writingStar3,
            romanizationStar1,romanizationStar2,romanizationStar3;
    /**
     * Each mode card gets both a click listener, which navigates, and a touch listener, which only
     * animates.
     */
    ConstraintLayout listeningLayout,writingLayout,translateLayout,romanizationLayout;
    TextView headerText;
    /**
     * Assigned only in onClick, just before the activity finishes, and it then holds the intent
     * for the mode that was opened.
     */
    Intent lastIntent;

    Random random = new Random();
    /**
     * Being static, this list is shared by every instance of the class and survives finish() and
     * recreation of the activity.
     */
    public static ArrayList<Integer> pointIndexes = new ArrayList<>();



    /**
     * Determines the banner ad size for the current screen width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // getMetrics fills this object in place with the display's size and density.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Dividing pixels by density gives the width in dp, which is what the AdSize call below
        // takes. For example, 1080 px at density 2.75 is 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);
        // The SDK chooses the banner height for the current orientation from the width in dp, so
        // only the width has to be computed here.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    /**
     * SetTextI18n covers the concatenated star text. ClickableViewAccessibility covers the touch
     * listeners, which never call performClick; they return false, so the normal click still
     * reaches onClick.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The night mode is set before super.onCreate so that AppCompat creates this activity with
        // the matching theme already applied.
        if (InitApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_quiz);



        // The ad is loaded as soon as the view is attached, before the rest of the screen is set
        // up.
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.pbe_banner_id));
        adContainer.addView(adView);
        loadBannerAd();

        // The instance is discarded and only the constructor's effect matters, because every
        // AppPreferences call after this point is static.
        new AppPreferences(this);

        // Both counters start from zero each time the quiz menu is created, so a new practice run
        // does not carry over the position of an earlier one.
        sessionCount = 0;
        lastIndex = 0;


        // New lists replace any earlier ones, so words from a previously opened category cannot
        // build up across visits.
        romanizationList = new ArrayList<>();
        wordList = new ArrayList<>();
        meaningList = new ArrayList<>();


        // The goal button is a local variable because only its click matters; onClick tells it
        // apart by its id.
        ImageView goalButton = findViewById(R.id.btn_goal);
        goalButton.setOnClickListener(this);


        TextView starCountText = findViewById(R.id.txt_star);

        // Pads the total so its text width stays similar: 5 shows as " 5 ", 42 as "42 ", and 150
        // as "150". Zero and negative totals also take this first branch.
        if(AppPreferences.getTotalStar() <= 9 ){
            starCountText.setText(" "+AppPreferences.getTotalStar()+" ");
        }
        else if(AppPreferences.getTotalStar() > 99){
            starCountText.setText(AppPreferences.getTotalStar()+"");
        }
        else{
            starCountText.setText(AppPreferences.getTotalStar()+" ");
        }

        // The back button goes through the same onBackPressed path as the system back key.
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        // All four cards share onClick and are told apart by their view ids.
        listeningLayout = findViewById(R.id.fl_listening);
        listeningLayout.setOnClickListener(this);
        writingLayout = findViewById(R.id.fl_writing);
        writingLayout.setOnClickListener(this);
        translateLayout = findViewById(R.id.fl_translate);
        translateLayout.setOnClickListener(this);
        romanizationLayout = findViewById(R.id.fl_romanization);
        romanizationLayout.setOnClickListener(this);

        listenStar1 = findViewById(R.id.listen_star1);
        listenStar2 = findViewById(R.id.listen_star2);
        listenStar3 = findViewById(R.id.listen_star3);

        translateStar1 = findViewById(R.id.translate_star1);
        translateStar2 = findViewById(R.id.translate_star2);
        translateStar3 = findViewById(R.id.translate_star3);

        writingStar1 = findViewById(R.id.writing_star1);
        writingStar2 = findViewById(R.id.writing_star2);
        writingStar3 = findViewById(R.id.writing_star3);

        romanizationStar1 = findViewById(R.id.romanization_star1);
        romanizationStar2 = findViewById(R.id.romanization_star2);
        romanizationStar3 = findViewById(R.id.romanization_star3);


        // The header is looked up here, but nothing in this method changes its text.
        headerText = findViewById(R.id.header_text);





        // The same saved category position both selects the entry list here and picks the star
        // case in the switch below, so the two always refer to the same category.
        ArrayList<String> entries = userRecords.get(AppPreferences.getMainCategoryPosition()).getData();


        // each entry is "word~reading~meaning"
        for (int j = 0; j < entries.size(); j++)
        {
            // Each entry must split into at least three parts on "~", or the indexing below throws
            // ArrayIndexOutOfBoundsException. Parts after the third are ignored, and the three
            // lists stay index-aligned, so wordList.get(i), romanizationList.get(i) and
            // meaningList.get(i) describe the same entry.
            String[] parts = entries.get(j).split("~");



            // The word, reading and meaning of entry j are added at index j in their lists, which
            // keeps the three lists aligned.
            wordList.add(parts[0]);
            romanizationList.add(parts[1]);
            meaningList.add(parts[2]);

        }


        // A quiz session cannot ask for more words than the category has: with 7 words maxCount
        // becomes 7. With 10 or more words, maxCount keeps whatever value it already had.
        if(wordList.size() < 10){
            maxCount = wordList.size();
        }


        // Positions 2 through 52 each read four stored star counts, one per mode. Any other
        // position matches no case, so every star keeps the image set in the layout.
        switch (AppPreferences.getMainCategoryPosition()){
            case 2:
                // Each category follows the same pattern: the getter without a suffix feeds the
                // listening stars, and the Translate, Romanization and Writing getters feed the
                // other three modes.
                showListenStars(AppPreferences.getNumbersStar());
                showTranslateStars(AppPreferences.getNumbersStarTranslate());
                showRomanizationStars(AppPreferences.getNumbersStarRomanization());
                showWritingStars(AppPreferences.getNumbersStarWriting());
                break;
            case 3:
                showListenStars(AppPreferences.getGreetingsStar());
                showTranslateStars(AppPreferences.getGreetingsStarTranslate());
                showRomanizationStars(AppPreferences.getGreetingsStarRomanization());
                showWritingStars(AppPreferences.getGreetingsStarWriting());
                break;
            case 4:
                showListenStars(AppPreferences.getConjunctionsStar());
                showTranslateStars(AppPreferences.getConjunctionsStarTranslate());
                showRomanizationStars(AppPreferences.getConjunctionsStarRomanization());
                showWritingStars(AppPreferences.getConjunctionsStarWriting());
                break;
            case 5:
                showListenStars(AppPreferences.getPronounsStar());
                showTranslateStars(AppPreferences.getPronounsStarTranslate());
                showRomanizationStars(AppPreferences.getPronounsStarRomanization());
                showWritingStars(AppPreferences.getPronounsStarWriting());
                break;
            case 6:
                showListenStars(AppPreferences.getPrepositionsStar());
                showTranslateStars(AppPreferences.getPrepositionsStarTranslate());
                showRomanizationStars(AppPreferences.getPrepositionsStarRomanization());
                showWritingStars(AppPreferences.getPrepositionsStarWriting());
                break;
            case 7:
                showListenStars(AppPreferences.getObjectsStar());
                showTranslateStars(AppPreferences.getObjectsStarTranslate());
                showRomanizationStars(AppPreferences.getObjectsStarRomanization());
                showWritingStars(AppPreferences.getObjectsStarWriting());
                break;
            case 8:
                showListenStars(AppPreferences.getVerbsStar());
                showTranslateStars(AppPreferences.getVerbsStarTranslate());
                showRomanizationStars(AppPreferences.getVerbsStarRomanization());
                showWritingStars(AppPreferences.getVerbsStarWriting());
                break;
            case 9:
                showListenStars(AppPreferences.getAdverbStar());
                showTranslateStars(AppPreferences.getAdverbStarTranslate());
                showRomanizationStars(AppPreferences.getAdverbStarRomanization());
                showWritingStars(AppPreferences.getAdverbStarWriting());
                break;
            case 10:
                showListenStars(AppPreferences.getInterjectionsStar());
                showTranslateStars(AppPreferences.getInterjectionsStarTranslate());
                showRomanizationStars(AppPreferences.getInterjectionsStarRomanization());
                showWritingStars(AppPreferences.getInterjectionsStarWriting());
                break;
            case 11:
                showListenStars(AppPreferences.getNounsStar());
                showTranslateStars(AppPreferences.getNounsStarTranslate());
                showRomanizationStars(AppPreferences.getNounsStarRomanization());
                showWritingStars(AppPreferences.getNounsStarWriting());
                break;
            case 12:
                showListenStars(AppPreferences.getAdjectivesStar());
                showTranslateStars(AppPreferences.getAdjectivesStarTranslate());
                showRomanizationStars(AppPreferences.getAdjectivesStarRomanization());
                showWritingStars(AppPreferences.getAdjectivesStarWriting());
                break;
            case 13:
                showListenStars(AppPreferences.getBodyStar());
                showTranslateStars(AppPreferences.getBodyStarTranslate());
                showRomanizationStars(AppPreferences.getBodyStarRomanization());
                showWritingStars(AppPreferences.getBodyStarWriting());
                break;
            case 14:
                showListenStars(AppPreferences.getMonthsStar());
                showTranslateStars(AppPreferences.getMonthsStarTranslate());
                showRomanizationStars(AppPreferences.getMonthsStarRomanization());
                showWritingStars(AppPreferences.getMonthsStarWriting());
                break;
            case 15:
                showListenStars(AppPreferences.getDaysStar());
                showTranslateStars(AppPreferences.getDaysStarTranslate());
                showRomanizationStars(AppPreferences.getDaysStarRomanization());
                showWritingStars(AppPreferences.getDaysStarWriting());
                break;
            case 16:
                showListenStars(AppPreferences.getDailyRoutinesStar());
                showTranslateStars(AppPreferences.getDailyRoutinesStarTranslate());
                showRomanizationStars(AppPreferences.getDailyRoutinesStarRomanization());
                showWritingStars(AppPreferences.getDailyRoutinesStarWriting());
                break;
            case 17:
                showListenStars(AppPreferences.getColorsStar());
                showTranslateStars(AppPreferences.getColorsStarTranslate());
                showRomanizationStars(AppPreferences.getColorsStarRomanization());
                showWritingStars(AppPreferences.getColorsStarWriting());
                break;
            case 18:
                showListenStars(AppPreferences.getFlowersStar());
                showTranslateStars(AppPreferences.getFlowersStarTranslate());
                showRomanizationStars(AppPreferences.getFlowersStarRomanization());
                showWritingStars(AppPreferences.getFlowersStarWriting());
                break;
            case 19:
                showListenStars(AppPreferences.getFoodStar());
                showTranslateStars(AppPreferences.getFoodStarTranslate());
                showRomanizationStars(AppPreferences.getFoodStarRomanization());
                showWritingStars(AppPreferences.getFoodStarWriting());
                break;
            case 20:
                showListenStars(AppPreferences.getFruitsStar());
                showTranslateStars(AppPreferences.getFruitsStarTranslate());
                showRomanizationStars(AppPreferences.getFruitsStarRomanization());
                showWritingStars(AppPreferences.getFruitsStarWriting());
                break;
            case 21:
                showListenStars(AppPreferences.getFamilyStar());
                showTranslateStars(AppPreferences.getFamilyStarTranslate());
                showRomanizationStars(AppPreferences.getFamilyStarRomanization());
                showWritingStars(AppPreferences.getFamilyStarWriting());
                break;
            case 22:
                showListenStars(AppPreferences.getClothesStar());
                showTranslateStars(AppPreferences.getClothesStarTranslate());
                showRomanizationStars(AppPreferences.getClothesStarRomanization());
                showWritingStars(AppPreferences.getClothesStarWriting());
                break;
            case 23:
                showListenStars(AppPreferences.getAnimalsStar());
                showTranslateStars(AppPreferences.getAnimalsStarTranslate());
                showRomanizationStars(AppPreferences.getAnimalsStarRomanization());
                showWritingStars(AppPreferences.getAnimalsStarWriting());
                break;
            case 24:
                showListenStars(AppPreferences.getCountryStar());
                showTranslateStars(AppPreferences.getCountryStarTranslate());
                showRomanizationStars(AppPreferences.getCountryStarRomanization());
                showWritingStars(AppPreferences.getCountryStarWriting());
                break;
            case 25:
                showListenStars(AppPreferences.getHealthStar());
                showTranslateStars(AppPreferences.getHealthStarTranslate());
                showRomanizationStars(AppPreferences.getHealthStarRomanization());
                showWritingStars(AppPreferences.getHealthStarWriting());
                break;
            case 26:
                showListenStars(AppPreferences.getSportsStar());
                showTranslateStars(AppPreferences.getSportsStarTranslate());
                showRomanizationStars(AppPreferences.getSportsStarRomanization());
                showWritingStars(AppPreferences.getSportsStarWriting());
                break;
            case 27:
                showListenStars(AppPreferences.getToolsStar());
                showTranslateStars(AppPreferences.getToolsStarTranslate());
                showRomanizationStars(AppPreferences.getToolsStarRomanization());
                showWritingStars(AppPreferences.getToolsStarWriting());
                break;
            case 28:
                showListenStars(AppPreferences.getTimeStar());
                showTranslateStars(AppPreferences.getTimeStarTranslate());
                showRomanizationStars(AppPreferences.getTimeStarRomanization());
                showWritingStars(AppPreferences.getTimeStarWriting());
                break;
            case 29:
                showListenStars(AppPreferences.getEmotionsStar());
                showTranslateStars(AppPreferences.getEmotionsStarTranslate());
                showRomanizationStars(AppPreferences.getEmotionsStarRomanization());
                showWritingStars(AppPreferences.getEmotionsStarWriting());
                break;
            case 30:
                showListenStars(AppPreferences.getMoneyStar());
                showTranslateStars(AppPreferences.getMoneyStarTranslate());
                showRomanizationStars(AppPreferences.getMoneyStarRomanization());
                showWritingStars(AppPreferences.getMoneyStarWriting());
                break;
            case 31:
                showListenStars(AppPreferences.getWeatherStar());
                showTranslateStars(AppPreferences.getWeatherStarTranslate());
                showRomanizationStars(AppPreferences.getWeatherStarRomanization());
                showWritingStars(AppPreferences.getWeatherStarWriting());
                break;
            case 32:
                showListenStars(AppPreferences.getOccupationStar());
                showTranslateStars(AppPreferences.getOccupationStarTranslate());
                showRomanizationStars(AppPreferences.getOccupationStarRomanization());
                showWritingStars(AppPreferences.getOccupationStarWriting());
                break;
            case 33:
                showListenStars(AppPreferences.getHobbiesStar());
                showTranslateStars(AppPreferences.getHobbiesStarTranslate());
                showRomanizationStars(AppPreferences.getHobbiesStarRomanization());
                showWritingStars(AppPreferences.getHobbiesStarWriting());
                break;
            case 34:
                showListenStars(AppPreferences.getShapeStar());
                showTranslateStars(AppPreferences.getShapeStarTranslate());
                showRomanizationStars(AppPreferences.getShapeStarRomanization());
                showWritingStars(AppPreferences.getShapeStarWriting());
                break;
            case 35:
                showListenStars(AppPreferences.getMusicStar());
                showTranslateStars(AppPreferences.getMusicStarTranslate());
                showRomanizationStars(AppPreferences.getMusicStarRomanization());
                showWritingStars(AppPreferences.getMusicStarWriting());
                break;
            case 36:
                showListenStars(AppPreferences.getHouseStar());
                showTranslateStars(AppPreferences.getHouseStarTranslate());
                showRomanizationStars(AppPreferences.getHouseStarRomanization());
                showWritingStars(AppPreferences.getHouseStarWriting());
                break;
            case 37:
                showListenStars(AppPreferences.getQuestionStar());
                showTranslateStars(AppPreferences.getQuestionStarTranslate());
                showRomanizationStars(AppPreferences.getQuestionStarRomanization());
                showWritingStars(AppPreferences.getQuestionStarWriting());
                break;
            case 38:
                showListenStars(AppPreferences.getRestaurantStar());
                showTranslateStars(AppPreferences.getRestaurantStarTranslate());
                showRomanizationStars(AppPreferences.getRestaurantStarRomanization());
                showWritingStars(AppPreferences.getRestaurantStarWriting());
                break;
            case 39:
                showListenStars(AppPreferences.getShoppingStar());
                showTranslateStars(AppPreferences.getShoppingStarTranslate());
                showRomanizationStars(AppPreferences.getShoppingStarRomanization());
                showWritingStars(AppPreferences.getShoppingStarWriting());
                break;
            case 40:
                showListenStars(AppPreferences.getHometownStar());
                showTranslateStars(AppPreferences.getHometownStarTranslate());
                showRomanizationStars(AppPreferences.getHometownStarRomanization());
                showWritingStars(AppPreferences.getHometownStarWriting());
                break;
            case 41:
                showListenStars(AppPreferences.getPhoneStar());
                showTranslateStars(AppPreferences.getPhoneStarTranslate());
                showRomanizationStars(AppPreferences.getPhoneStarRomanization());
                showWritingStars(AppPreferences.getPhoneStarWriting());
                break;
            case 42:
                showListenStars(AppPreferences.getTaxiStar());
                showTranslateStars(AppPreferences.getTaxiStarTranslate());
                showRomanizationStars(AppPreferences.getTaxiStarRomanization());
                showWritingStars(AppPreferences.getTaxiStarWriting());
                break;
            case 43:
                showListenStars(AppPreferences.getDirectionStar());
                showTranslateStars(AppPreferences.getDirectionStarTranslate());
                showRomanizationStars(AppPreferences.getDirectionStarRomanization());
                showWritingStars(AppPreferences.getDirectionStarWriting());
                break;
            case 44:
                showListenStars(AppPreferences.getInternetStar());
                showTranslateStars(AppPreferences.getInternetStarTranslate());
                showRomanizationStars(AppPreferences.getInternetStarRomanization());
                showWritingStars(AppPreferences.getInternetStarWriting());
                break;
            case 45:
                showListenStars(AppPreferences.getAirportStar());
                showTranslateStars(AppPreferences.getAirportStarTranslate());
                showRomanizationStars(AppPreferences.getAirportStarRomanization());
                showWritingStars(AppPreferences.getAirportStarWriting());
                break;
            case 46:
                showListenStars(AppPreferences.getTrafficStar());
                showTranslateStars(AppPreferences.getTrafficStarTranslate());
                showRomanizationStars(AppPreferences.getTrafficStarRomanization());
                showWritingStars(AppPreferences.getTrafficStarWriting());
                break;
            case 47:
                showListenStars(AppPreferences.getHotelStar());
                showTranslateStars(AppPreferences.getHotelStarTranslate());
                showRomanizationStars(AppPreferences.getHotelStarRomanization());
                showWritingStars(AppPreferences.getHotelStarWriting());
                break;
            case 48:
                showListenStars(AppPreferences.getVacationStar());
                showTranslateStars(AppPreferences.getVacationStarTranslate());
                showRomanizationStars(AppPreferences.getVacationStarRomanization());
                showWritingStars(AppPreferences.getVacationStarWriting());
                break;
            case 49:
                showListenStars(AppPreferences.getClassroomStar());
                showTranslateStars(AppPreferences.getClassroomStarTranslate());
                showRomanizationStars(AppPreferences.getClassroomStarRomanization());
                showWritingStars(AppPreferences.getClassroomStarWriting());
                break;
            case 50:
                showListenStars(AppPreferences.getTravelStar());
                showTranslateStars(AppPreferences.getTravelStarTranslate());
                showRomanizationStars(AppPreferences.getTravelStarRomanization());
                showWritingStars(AppPreferences.getTravelStarWriting());
                break;
            case 51:
                showListenStars(AppPreferences.getTrainStar());
                showTranslateStars(AppPreferences.getTrainStarTranslate());
                showRomanizationStars(AppPreferences.getTrainStarRomanization());
                showWritingStars(AppPreferences.getTrainStarWriting());
                break;
            case 52:
                showListenStars(AppPreferences.getBusinessStar());
                showTranslateStars(AppPreferences.getBusinessStarTranslate());
                showRomanizationStars(AppPreferences.getBusinessStarRomanization());
                showWritingStars(AppPreferences.getBusinessStarWriting());
                break;
        }


        // The four touch handlers are identical. Each one only animates the pressed card and
        // leaves the navigation to onClick.
        listeningLayout.setOnTouchListener(this::onListeningTouch);

        translateLayout.setOnTouchListener(this::onTranslateTouch);

        writingLayout.setOnTouchListener(this::onWritingTouch);

        romanizationLayout.setOnTouchListener(this::onRomanizationTouch);

    }

    /**
     * Starts the press animation on finger down and stops it on finger up. Other actions, such as
     * a move, cause no change.
     */
    private boolean onListeningTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            startAnim(v);
        }
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            stopAnim(v);
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs and
        // the click listener fires on release.
        return false;
    }

    /**
     * Same press animation as onListeningTouch, for the translate card. Returning false keeps the
     * click alive.
     */
    private boolean onTranslateTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            startAnim(v);
        }
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            stopAnim(v);
        }
        return false;
    }

    /**
     * Same press animation as onListeningTouch, for the writing card. Returning false keeps the
     * click alive.
     */
    private boolean onWritingTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            startAnim(v);
        }
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            stopAnim(v);
        }
        return false;
    }

    /**
     * Same press animation as onListeningTouch, for the romanization card. Returning false keeps
     * the click alive.
     */
    private boolean onRomanizationTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            startAnim(v);
        }
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            stopAnim(v);
        }
        return false;
    }


    /**
     * The size has to be set on the AdView before loadAd, since the SDK will not load a banner
     * that has no size. The request carries no targeting options.
     */
    private void loadBannerAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Maps a saved count from 0 to 3 onto the three listening stars. Any other value matches no
     * case and changes nothing.
     */
    public void showListenStars(int starNumber) {
        switch (starNumber){
            // Zero is the only case that resets all three images to the empty drawable.
            case 0:
                listenStar1.setImageResource(R.drawable.ic_points);
                listenStar2.setImageResource(R.drawable.ic_points);
                listenStar3.setImageResource(R.drawable.ic_points);
                break;
            // Cases 1 and 2 only fill stars and never clear the ones after them. Those stars keep
            // the image they already have, which here comes from the freshly inflated layout.
            case 1:
                listenStar1.setImageResource(R.drawable.ic_fillpoints);
                break;
            case 2:
                listenStar1.setImageResource(R.drawable.ic_fillpoints);
                listenStar2.setImageResource(R.drawable.ic_fillpoints);
                break;
            case 3:
                listenStar1.setImageResource(R.drawable.ic_fillpoints);
                listenStar2.setImageResource(R.drawable.ic_fillpoints);
                listenStar3.setImageResource(R.drawable.ic_fillpoints);
                break;
        }
    }


    /**
     * Same mapping as showListenStars, applied to the translate stars.
     */
    public void showTranslateStars(int starNumber) {
        switch (starNumber){
            case 0:
                translateStar1.setImageResource(R.drawable.ic_points);
                translateStar2.setImageResource(R.drawable.ic_points);
                translateStar3.setImageResource(R.drawable.ic_points);
                break;
            case 1:
                translateStar1.setImageResource(R.drawable.ic_fillpoints);
                break;
            case 2:
                translateStar1.setImageResource(R.drawable.ic_fillpoints);
                translateStar2.setImageResource(R.drawable.ic_fillpoints);
                break;
            case 3:
                translateStar1.setImageResource(R.drawable.ic_fillpoints);
                translateStar2.setImageResource(R.drawable.ic_fillpoints);
                translateStar3.setImageResource(R.drawable.ic_fillpoints);
                break;
        }
    }

    /**
     * Same mapping as showListenStars, applied to the romanization stars.
     */
    public void showRomanizationStars(int starNumber) {
        switch (starNumber){
            case 0:
                romanizationStar1.setImageResource(R.drawable.ic_points);
                romanizationStar2.setImageResource(R.drawable.ic_points);
                romanizationStar3.setImageResource(R.drawable.ic_points);
                break;
            case 1:
                romanizationStar1.setImageResource(R.drawable.ic_fillpoints);
                break;
            case 2:
                romanizationStar1.setImageResource(R.drawable.ic_fillpoints);
                romanizationStar2.setImageResource(R.drawable.ic_fillpoints);
                break;
            case 3:
                romanizationStar1.setImageResource(R.drawable.ic_fillpoints);
                romanizationStar2.setImageResource(R.drawable.ic_fillpoints);
                romanizationStar3.setImageResource(R.drawable.ic_fillpoints);
                break;
        }
    }


    /**
     * Same mapping as showListenStars, applied to the writing stars.
     */
    public void showWritingStars(int starNumber) {
        switch (starNumber){
            case 0:
                writingStar1.setImageResource(R.drawable.ic_points);
                writingStar2.setImageResource(R.drawable.ic_points);
                writingStar3.setImageResource(R.drawable.ic_points);
                break;
            case 1:
                writingStar1.setImageResource(R.drawable.ic_fillpoints);
                break;
            case 2:
                writingStar1.setImageResource(R.drawable.ic_fillpoints);
                writingStar2.setImageResource(R.drawable.ic_fillpoints);
                break;
            case 3:
                writingStar1.setImageResource(R.drawable.ic_fillpoints);
                writingStar2.setImageResource(R.drawable.ic_fillpoints);
                writingStar3.setImageResource(R.drawable.ic_fillpoints);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Navigates to the category item screen explicitly instead of popping the back stack, so
        // it works whether or not that screen is still on the stack.
        Intent i = new Intent(activity, OtherCategoryClickedItemActivity.class);
        startActivity(i);
        // The slide-in-from-left pair makes this read as a move backwards, the mirror of the mode
        // transitions in onClick.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Finishing removes this screen, so pressing back on the next screen does not return here.
        finish();
    }



    /**
     * Resource ids are used as switch case labels; the suppressed lint warning is about ids that
     * are not compile-time constants in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Ids that are not listed, from views that share this listener, fall through without any
        // action.
        switch (v.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_goal:
                // The saved daily goal setting picks which inherited dialog is shown. Neither
                // branch leaves this screen.
                if(AppPreferences.isIsDailyGoalOn()){
                    // The literal "practice" is passed to the inherited dialog method exactly as
                    // written.
                    showDailyGoalDialog("practice");
                }
                else{
                    showGoalDisabledProgress();
                }
                break;
            case R.id.fl_listening:
                // Each mode card follows the same four steps: build the intent, start it, apply
                // the forward slide transition, then finish this screen.
                lastIntent = new Intent(activity, ListeningActivity.class);
                startActivity(lastIntent);
                // overridePendingTransition is called straight after startActivity so that the
                // custom animation replaces the default transition for this launch.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // After finish the quiz menu is gone, and the mode screen has to start a new one
                // to come back here.
                finish();
                break;
            case R.id.fl_translate:
                lastIntent = new Intent(activity, TranslateActivity.class);
                startActivity(lastIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
                break;
            case R.id.fl_writing:
                lastIntent = new Intent(activity, WritingActivity.class);
                startActivity(lastIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
                break;
            case R.id.fl_romanization:
                // Opens the romanization mode through the class named RomaniztionActivity, with
                // the same forward transition as the other modes.
                lastIntent = new Intent(activity, RomaniztionActivity.class);
                startActivity(lastIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
                break;
        }
    }
}
