/*
 * An Android screen that lets the user pick one of two quizzes for the selected kana group:
 * listening or romanization. In onCreate it applies the saved night mode and shows a banner ad,
 * then shows the total star count. It also reads the group's entries into the inherited parallel
 * lists wordList and romanizationList, which are filled here and read elsewhere. Saved star counts
 * for the current main and sub category are shown on each quiz button. Touch listeners animate a
 * button while it is pressed, and onClick moves to the chosen quiz, the daily goal dialog or the
 * category screen.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;

import java.util.ArrayList;
import java.util.Collections;

public class QuizHandKActivity extends DailyGoalBaseActivity implements View.OnClickListener {

    ConstraintLayout listeningButton, romanizationButton;
    ImageView backButton;
    Intent nextIntent;
    ImageView listenStar1, listenStar2, listenStar3;
    ImageView romanizationStar1, romanizationStar2, romanizationStar3;
    TextView headerText;
    private AdView bannerAdView;
    private FrameLayout adContainer;

    /**
     * Converts the screen width from pixels to dp by dividing by density, truncating toward zero:
     * 1080 px at density 3.0 gives 360 dp. It then asks for an anchored adaptive banner of that
     * width for the current orientation.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int widthDp = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp);
    }


    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    protected void onCreate(Bundle savedInstanceState) {

        // Night mode is set before super.onCreate so the chosen theme is in force when the layout
        // below is inflated.
        if (InitApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_hand_kactivity);
        adContainer = findViewById(R.id.ad_view_container);
        // The AdView is built in code and placed in the container from the layout, then loaded at
        // once with a width-based adaptive size.
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.pbe_banner_id));
        adContainer.addView(bannerAdView);
        loadBannerAd();
        new AppPreferences(this);
        // These inherited counters are reset to zero on every creation of this screen, before any
        // quiz is opened from it.
        sessionCount = 0;
        lastIndex = 0;
        findViewById(R.id.btn_goal).setOnClickListener(this);
        TextView txtStar = findViewById(R.id.txt_star);
        // Pads the count so it fills the badge. Values up to 9 get a space on each side, 10 to 99
        // a trailing space, and 100 or more none. For example, 7 shows " 7 " and 42 shows "42 ".
        if (AppPreferences.getTotalStar() <= 9) {
            txtStar.setText(" " + AppPreferences.getTotalStar() + " ");
        }
        else if (AppPreferences.getTotalStar() > 99) {
            txtStar.setText(AppPreferences.getTotalStar() + "");
        }
        else {
            txtStar.setText(AppPreferences.getTotalStar() + " ");
        }
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        listeningButton = findViewById(R.id.fl_listening);
        listeningButton.setOnClickListener(this);
        romanizationButton = findViewById(R.id.fl_romanization);
        romanizationButton.setOnClickListener(this);
        listenStar1 = findViewById(R.id.listen_star1);
        listenStar2 = findViewById(R.id.listen_star2);
        listenStar3 = findViewById(R.id.listen_star3);
        romanizationStar1 = findViewById(R.id.romanization_star1);
        romanizationStar2 = findViewById(R.id.romanization_star2);
        romanizationStar3 = findViewById(R.id.romanization_star3);
        headerText = findViewById(R.id.header_text);
        // The group is chosen by the saved sub-category position. A new list is copied from it so
        // that removing placeholders below leaves the shared group data unchanged.
        ArrayList<String> records = kanaGroups.get(AppPreferences.getSubCategoryPosition()).getData();
        ArrayList<String> cleanedRecords = new ArrayList<>(records);
        // Drop the empty placeholder entries
        cleanedRecords.removeAll(Collections.singleton("－~-"));
        romanizationList = new ArrayList<>();
        wordList = new ArrayList<>();
        // Each entry is stored as "word~romanization"
        for (int i = 0; i < cleanedRecords.size(); i++) {
            // Index i in wordList always matches index i in romanizationList. An entry with no "~"
            // yields a single part, and reading parts[1] then throws
            // ArrayIndexOutOfBoundsException.
            String[] parts = cleanedRecords.get(i).split("~");
            wordList.add(parts[0]);
            romanizationList.add(parts[1]);
        }
        // Main category 0 reads the Hiragana star getters and 1 reads the Katakana ones.
        // Sub-category 0, 1 or 2 selects set 1, 2 or 3. Any other position calls neither update,
        // so the star images stay as inflated.
        if (AppPreferences.getMainCategoryPosition() == 0) {
            switch (AppPreferences.getSubCategoryPosition()) {
                case 0:
                    updateListeningStars(AppPreferences.getHiraganaListeningStar1());
                    updateRomanizationStars(AppPreferences.getHiraganaRomanizationStar1());
                    break;
                case 1:
                    updateListeningStars(AppPreferences.getHiraganaListeningStar2());
                    updateRomanizationStars(AppPreferences.getHiraganaRomanizationStar2());
                    break;
                case 2:
                    updateListeningStars(AppPreferences.getHiraganaListeningStar3());
                    updateRomanizationStars(AppPreferences.getHiraganaRomanizationStar3());
                    break;
            }
        }

        else if (AppPreferences.getMainCategoryPosition() == 1) {
            switch (AppPreferences.getSubCategoryPosition()) {
                case 0:
                    updateListeningStars(AppPreferences.getKatakanaListeningStar1());
                    updateRomanizationStars(AppPreferences.getKatakanaRomanizationStar1());
                    break;
                case 1:
                    updateListeningStars(AppPreferences.getKatakanaListeningStar2());
                    updateRomanizationStars(AppPreferences.getKatakanaRomanizationStar2());
                    break;
                case 2:
                    updateListeningStars(AppPreferences.getKatakanaListeningStar3());
                    updateRomanizationStars(AppPreferences.getKatakanaRomanizationStar3());
                    break;
            }
        }
        // The listeners only drive the press animation; both return false so the touch still
        // reaches normal click handling and onClick runs.
        listeningButton.setOnTouchListener((v, event) -> onListeningTouch(v, event));
        romanizationButton.setOnTouchListener((v, event) -> onRomanizationTouch(v, event));
    }


    /**
     * ACTION_DOWN starts the animation on the touched view and ACTION_UP stops it. Returning false
     * leaves the event unconsumed, and onRomanizationTouch below behaves the same way.
     */
    private boolean onListeningTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startAnim(v);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAnim(v);
        }
        return false;
    }

    private boolean onRomanizationTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startAnim(v);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAnim(v);
        }
        return false;
    }

    /**
     * The size must be set on the AdView before loadAd, since the Mobile Ads SDK needs a size to
     * request a banner.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        bannerAdView.setAdSize(adSize);
        bannerAdView.loadAd(adRequest);
    }

    /**
     * Count 0 sets all three images to the empty icon. Counts 1 to 3 only fill the first one, two
     * or three images and do not reset the rest, so the others keep their current image. Any other
     * count changes nothing.
     */
    public void updateListeningStars(int starCount) {
        switch (starCount) {
            case 0:
                listenStar1.setImageResource(R.drawable.ic_points);
                listenStar2.setImageResource(R.drawable.ic_points);
                listenStar3.setImageResource(R.drawable.ic_points);
                break;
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
     * Follows the same rules as updateListeningStars, applied to the three romanization star
     * images.
     */
    public void updateRomanizationStars(int starCount) {
        switch (starCount) {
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

    @Override
    public void onBackPressed() {
        // Back always opens the category screen explicitly, with a left-to-right slide, rather
        // than calling super.onBackPressed. finish removes this screen from the back stack.
        nextIntent = new Intent(activity, HandKClickedItemCategoryActivity.class);
        startActivity(nextIntent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }


    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The back button goes through onBackPressed so both paths share the same navigation and
        // animation.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_goal:
                // With the daily goal off, the disabled-goal progress view is shown; otherwise the
                // goal dialog opens with the "practice" label.
                if (!AppPreferences.isIsDailyGoalOn()) {
                    showGoalDisabledProgress();
                } else {
                    showDailyGoalDialog("practice");
                }
                break;
            case R.id.fl_listening:
                // Each quiz opens with a right-to-left slide, the reverse of the back transition,
                // and this screen is finished so back from the quiz does not return to this
                // instance.
                nextIntent = new Intent(activity, ListeningForHandKActivity.class);
                startActivity(nextIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
                break;
            case R.id.fl_romanization:
                nextIntent = new Intent(activity, RomaniztionforHandKActivity.class);
                startActivity(nextIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
                break;
        }
    }
}
