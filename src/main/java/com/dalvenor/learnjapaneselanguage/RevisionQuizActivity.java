/*
 * Shows the revision hub, which launches one of four quiz modes and also hosts a banner ad and the
 * daily-goal star counter. onCreate applies the stored night mode, then builds and loads an
 * adaptive banner. It resets the inherited session counters and lists, and splits each inherited
 * example entry into word, romanization and meaning lists. Each quiz tile gets a click listener
 * that starts its quiz activity, and a touch listener that animates the tile while it is pressed.
 * Back, whether from the button or the system, reopens RevisionActivity and finishes this screen.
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
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class RevisionQuizActivity extends DailyGoalBaseActivity implements View.OnClickListener {

    /**
     * Reused by every quiz launch in onClick; each case overwrites it before starting its
     * activity.
     */
    Intent intent;
    TextView headerText;

    ImageView backButton;
    private AdView adView;
    private FrameLayout adContainer;

    ConstraintLayout listeningLayout, writingLayout, translateLayout, romanizationLayout;

    /**
     * Converts the screen width from pixels to dp because the adaptive banner API takes a dp
     * width; for example, 1080 px at density 2.75 gives 392.7, which the int cast truncates to
     * 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Starts the press animation on ACTION_DOWN and stops it on ACTION_UP; returning false leaves
     * the event unconsumed, so the layout's click listener still fires and onClick runs.
     */
    private boolean onListeningTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            startAnim(v);
        }
        if(event.getAction() == MotionEvent.ACTION_UP){
            stopAnim(v);
        }
        return false;
    }

    /**
     * Same as onListeningTouch, for the translate tile; the writing and romanization handlers
     * below repeat it for their tiles.
     */
    private boolean onTranslateTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            startAnim(v);
        }
        if(event.getAction() == MotionEvent.ACTION_UP){
            stopAnim(v);
        }
        return false;
    }

    private boolean onWritingTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            startAnim(v);
        }
        if(event.getAction() == MotionEvent.ACTION_UP){
            stopAnim(v);
        }
        return false;
    }

    private boolean onRomanizationTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            startAnim(v);
        }
        if(event.getAction() == MotionEvent.ACTION_UP){
            stopAnim(v);
        }
        return false;
    }

    /**
     * The size must be set on adView before loadAd, so onCreate calls this only after the view has
     * been created, given its unit id and attached to the container.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }


    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The mode is applied before super.onCreate so the activity is created with the chosen day
        // or night theme.
        if(InitApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revision_quiz);

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.pbe_banner_id));
        adContainer.addView(adView);
        loadAd();

        new AppPreferences(this);

        // Resets the inherited session state and replaces the lists on every create, so the loop
        // below never appends to entries left by an earlier instance.
        sessionCount = 0;
        lastIndex = 0;
        romanizationList = new ArrayList<>();
        wordList = new ArrayList<>();
        meaningList = new ArrayList<>();

        ImageView btnGoal = findViewById(R.id.btn_goal);
        btnGoal.setOnClickListener(this);

        TextView starCountText = findViewById(R.id.txt_star);
        // Pads the count to keep the badge width steady: 7 shows as " 7 ", 42 as "42 " and 150 as
        // "150".
        if(AppPreferences.getTotalStar() <= 9) starCountText.setText(" " + AppPreferences.getTotalStar() + " ");
        else if(AppPreferences.getTotalStar() > 99) starCountText.setText(AppPreferences.getTotalStar() + "");
        else starCountText.setText(AppPreferences.getTotalStar() + " ");


        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        listeningLayout = findViewById(R.id.fl_listening);
        listeningLayout.setOnClickListener(this);

        writingLayout = findViewById(R.id.fl_writing);
        writingLayout.setOnClickListener(this);

        translateLayout = findViewById(R.id.fl_translate);
        translateLayout.setOnClickListener(this);

        romanizationLayout = findViewById(R.id.fl_romanization);
        romanizationLayout.setOnClickListener(this);


        headerText = findViewById(R.id.header_text);

        ArrayList<String> examples = exampleList;
        // Each entry holds three parts separated by '~'
        for (int i = 0; i < examples.size(); i++) {
            // Part 0 is the word, part 1 the romanization and part 2 the meaning; every entry
            // needs at least three parts or these lookups throw ArrayIndexOutOfBoundsException.
            String[] elements = examples.get(i).split("~");
            romanizationList.add(elements[1]);
            wordList.add(elements[0]);
            meaningList.add(elements[2]);
        }

        // These touch listeners are added on top of the click listeners set above; both run
        // because each handler returns false.
        listeningLayout.setOnTouchListener(this::onListeningTouch);
        translateLayout.setOnTouchListener(this::onTranslateTouch);
        writingLayout.setOnTouchListener(this::onWritingTouch);
        romanizationLayout.setOnTouchListener(this::onRomanizationTouch);

    }

    @Override
    public void onBackPressed() {
        // Back always opens RevisionActivity with a reverse slide and closes this activity.
        Intent intent = new Intent(activity, RevisionActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        finish();
    }

    /**
     * Lint is silenced because resource ids are not compile-time constants in library modules; the
     * switch simply compares them as ints.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Routes through onBackPressed so the button and system back share the same
                // reverse transition and finish.
                onBackPressed();
                break;
            case R.id.btn_goal:
                if(AppPreferences.isIsDailyGoalOn()) showDailyGoalDialog("revision_practice");
                else showGoalDisabledProgress();
                break;
            case R.id.fl_listening:
                AppPreferences.setMainCategoryPosition(-1);
                intent = new Intent(activity, ListeningActivity.class);
                // This activity is not finished here, so the quiz opens above it with a forward
                // slide and returning lands back on this screen; the other three quiz cases follow
                // the same steps.
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;
            case R.id.fl_writing:
                AppPreferences.setMainCategoryPosition(-1);
                intent = new Intent(activity, WritingActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;
            case R.id.fl_translate:
                AppPreferences.setMainCategoryPosition(-1);
                intent = new Intent(activity, TranslateActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;
            case R.id.fl_romanization:
                AppPreferences.setMainCategoryPosition(-1);
                intent = new Intent(activity, RomaniztionActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;
        }
    }
}
