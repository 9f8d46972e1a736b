/*
 * Shows an achievements screen of 29 rows, each with a progress bar, a "progress/max" label, an
 * icon and a done mark. The rows fall into three families, driven by the stored star total, the
 * count of exercises finished without a mistake and the daily-goal value from AppPreferences.
 * onCreate binds every view and sets each bar's maximum. refreshProgress then clamps each family's
 * counter against every row's threshold and writes bars and labels, and 100 ms later
 * unlockCompletedAchievements switches finished rows to their done look. The screen also hosts an
 * adaptive banner and preloads an interstitial, which is shown only when back navigation goes to
 * MainActivity.
 */
package com.dalvenor.learnjapaneselanguage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

/**
 * One onClick serves both the back and goal buttons. Row numbers fix each row's family: stars use
 * bars 1,4,7,...,22 and then 24,26,28; streaks use 2,5,8,...,23 and then 25,27,29; the daily-goal
 * family uses 3,6,9,...,21.
 */
public class  AchievementsActivity extends DailyGoalBaseActivity implements View.OnClickListener {
    /**
     * Created in code in onCreate rather than inflated, then added as a child of adContainer;
     * loadBannerAd assumes it is already set.
     */
    private AdView bannerAd;
    private FrameLayout adContainer;
    /**
     * Filled later by loadInterstitialAd's callback and cleared on load failure or after the ad is
     * dismissed; null means there is nothing to show, and showInterstitialAd then does nothing.
     */
    private InterstitialAd interstitialAd;

    /**
     * Derives the banner width in density-independent pixels from the display width. For example,
     * 1080 px at density 2.75 gives 392.7, truncated to 392 dp, and the SDK returns an anchored
     * adaptive size for that width in the current orientation.
     */
    private AdSize buildAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates toward zero instead of rounding, so the requested width never exceeds
        // the measured width in dp.
        int adWidth = (int) (widthPixels / density);

        // Return the AdSize
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Runs from the one-second task posted by onBackPressed. It closes the "Showing ads..."
     * dialog, clears the static CategoryActivity.openedHiragana flag, opens MainActivity with a
     * left slide, shows the preloaded interstitial if one arrived, and finishes this screen.
     */
    private void returnToMain(ProgressDialog progressDialog){
        // The dialog was made non-cancelable, so within this class this is the only call that
        // closes it.
        progressDialog.dismiss();
        CategoryActivity.openedHiragana=false;
        Intent back = new Intent(AchievementsActivity.this, MainActivity.class);
        startActivity(back);
        // Placed right after startActivity so the slide animation applies to the switch to
        // MainActivity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Called with this activity as host after MainActivity has been started; if the load
        // failed or has not finished, interstitialAd is null, nothing appears and the exit still
        // goes ahead.
        showInterstitialAd();
        // Removes this screen so it does not stay on the back stack beneath MainActivity.
        finish();
    }
    /**
     * Called once from onCreate, after bannerAd has its ad unit id and has been attached to
     * adContainer; the adaptive size has to be set before loadAd starts the request.
     */
    private void loadBannerAd() {

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the adaptive ad size.
        AdSize adaptiveAdSize = buildAdSize();

        // Set the adaptive ad size on the ad view.
        bannerAd.setAdSize(adaptiveAdSize);

        // Start loading the ad in the background.
        bannerAd.loadAd(adRequest);
    }

    /**
     * Starts an asynchronous load of one interstitial, using the ad unit id from string resources.
     * The result arrives later through the callback, so a back press soon after opening may find
     * interstitialAd still null. Within this class it is called only from onCreate.
     */
    void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.pbe_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Keeps the ready ad for showInterstitialAd.
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load is treated the same as having no ad; no retry is made
                        // here.
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Does nothing when no ad is loaded. Otherwise it calls show and then registers the
     * full-screen callback on the same ad object. Of the three handlers, only dismissal changes
     * state, by clearing the field.
     */
    void showInterstitialAd(){
        if (interstitialAd != null) {
            interstitialAd.show(this);

            // Registered after show has been called. The failure and shown handlers are empty, so
            // a failure to show leaves interstitialAd set.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    interstitialAd = null;

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                }
            });
        }
    }


    /**
     * Has three outcomes in priority order. A visible guide hint is only dismissed. Otherwise, a
     * screen opened with a "position" extra returns to the hiragana/katakana or category screen.
     * Otherwise, a blocking dialog stays up for one second before returnToMain runs. The on-screen
     * back button also reaches this method through onClick.
     */
    @Override
    public void onBackPressed() {


        // Dismissing and nulling showcaseView lets the next back press take the navigation branch.
        if(showcaseView!=null && showcaseView.isShowing()){
            showcaseView.dismiss();
            showcaseView=null;
        }else{
            // getIntExtra returns the -1 default when the extra is absent, so this branch runs
            // only when a caller passed a position other than -1; the position value itself is not
            // used further.
            if (getIntent().getIntExtra("position", -1) != -1){
                // The static flag shared with CategoryActivity picks the return target: true goes
                // to HiraganaandKatakanaActivity and false goes to CategoryActivity.
                if(CategoryActivity.openedHiragana){
                    Intent intent = new Intent(AchievementsActivity.this, HiraganaandKatakanaActivity.class);
                    startActivity(intent);
                }
                else{
                Intent intent = new Intent(AchievementsActivity.this, CategoryActivity.class);
                startActivity(intent);
                }
                // Reset whichever screen was chosen, so the flag does not affect a later return.
                CategoryActivity.openedHiragana = false;
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            }
            else{
                // setCancelable(false) keeps the back key and outside taps from closing the dialog
                // during the delay; returnToMain dismisses it.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Showing ads...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Handler() binds to the calling thread's looper, here the main thread, so
                // returnToMain runs on the UI thread about 1000 ms later. The lambda captures this
                // dialog, so the same instance is the one dismissed.
                new Handler().postDelayed(() -> returnToMain(progressDialog), 1000);
            }

        }


    }

    /**
     * Used only to build showcaseView in onCreate.
     */
    private GuideView.Builder showcaseBuilder;
    /**
     * Set only when the first-time hint was built. A tap that dismisses the hint does not clear
     * this field, which is why onBackPressed also checks isShowing.
     */
    private GuideView showcaseView;

    /**
     * One listener for both image buttons, dispatched by view id. The lint suppression covers
     * switching on resource ids, which are not compile-time constants in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Sends the on-screen back button through the same logic as the system back key.
                onBackPressed();
                break;
            case R.id.btn_goal:
                // Both methods come from DailyGoalBaseActivity. The preference is read on every
                // tap, so switching the daily goal on or off changes the result without reopening
                // this screen.
                if(!AppPreferences.isIsDailyGoalOn())
                    showGoalDisabledProgress();
                else
                    showDailyGoalDialog("achievements");
                break;
        }
    }

    /**
     * Bars 1 to 29 in layout order. A bar's family is fixed by its number, and its maximum, set in
     * onCreate, equals that row's threshold.
     */
    ProgressBar achievementProgress1, achievementProgress2, achievementProgress3, achievementProgress4,
            achievementProgress5, achievementProgress6, achievementProgress7, achievementProgress8,
            achievementProgress9, achievementProgress10, achievementProgress11, achievementProgress12,
            achievementProgress13, achievementProgress14, achievementProgress15, achievementProgress16,
            achievementProgress17, achievementProgress18, achievementProgress19, achievementProgress20,
            achievementProgress21, achievementProgress22, achievementProgress23, achievementProgress24,
            achievementProgress25,achievementProgress26, achievementProgress27, achievementProgress28,
            achievementProgress29;
    /**
     * Besides backButton, each row has an icon that is swapped to the achieved image and a done
     * mark that is made visible once the row is complete.
     */
    ImageView backButton, achievementIcon1, achievementIcon2, achievementIcon3, achievementIcon4,
            achievementIcon5, achievementIcon6, achievementIcon7, achievementIcon8, achievementIcon9,
            achievementIcon10, achievementIcon11, achievementIcon12, achievementIcon13, achievementIcon14,
            achievementIcon15, achievementIcon16, achievementIcon17, achievementIcon18, achievementIcon19,
            achievementIcon20, achievementIcon21, achievementIcon22, achievementIcon23, achievementIcon24,
            achievementIcon25, achievementIcon26, achievementIcon27, achievementIcon28, achievementIcon29,
            achievementDone1, achievementDone2, achievementDone3, achievementDone4, achievementDone5,
            achievementDone6, achievementDone7, achievementDone8, achievementDone9, achievementDone10,
            achievementDone11, achievementDone12, achievementDone13, achievementDone14, achievementDone15,
            achievementDone16, achievementDone17, achievementDone18, achievementDone19, achievementDone20,
            achievementDone21, achievementDone22, achievementDone23, achievementDone24, achievementDone25,
            achievementDone26, achievementDone27, achievementDone28, achievementDone29;

    /**
     * The four exercise-type labels show raw counts; achievementLabelN shows "progress/max" for
     * bar N.
     */
    TextView listeningLabel,translationLabel,writingLabel, romanizationLabel,achievementLabel1, achievementLabel2, achievementLabel3, achievementLabel4,
            achievementLabel5, achievementLabel6, achievementLabel7, achievementLabel8,
            achievementLabel9, achievementLabel10, achievementLabel11, achievementLabel12,
            achievementLabel13, achievementLabel14, achievementLabel15, achievementLabel16,
            achievementLabel17, achievementLabel18, achievementLabel19, achievementLabel20,
            achievementLabel21, achievementLabel22, achievementLabel23, achievementLabel24,
            achievementLabel25,achievementLabel26, achievementLabel27, achievementLabel28,
            achievementLabel29;

    /**
     * Star thresholds for the eleven star rows, in increasing order. refreshProgress lowers each
     * one to the star total when the total is smaller, so afterwards starTargetN equals the
     * smaller of its threshold and the total.
     */
    int starTarget1=5;
    int starTarget2=15;
    int starTarget3=30;
    int starTarget4=50;
    int starTarget5=100;
    int starTarget6=200;
    int starTarget7=300;
    int starTarget8=400;
    int starTarget9=500;
    int starTarget10=600;
    /**
     * 618 is also the maximum of bars 28 and 29 and the value unlockCompletedAchievements checks
     * for those rows.
     */
    int starTarget11=618;
    /**
     * Streak thresholds match the star values and are clamped the same way against the count of
     * exercises done without a mistake.
     */
    int streakTarget1=5;
    int streakTarget2=15;
    int streakTarget3=30;
    int streakTarget4=50;
    int streakTarget5=100;
    int streakTarget6=200;
    int streakTarget7=300;
    int streakTarget8=400;
    int streakTarget9=500;
    int streakTarget10=600;
    int streakTarget11=618;
    /**
     * Thresholds for the seven daily-goal rows (bars 3 to 21 in steps of three), clamped against
     * AppPreferences.getDailyGoal().
     */
    int lessonTarget1=1;
    int lessonTarget2=7;
    int lessonTarget3=15;
    int lessonTarget4=30;
    int lessonTarget5=50;
    int lessonTarget6=75;
    int lessonTarget7=100;


    /**
     * Turns three stored counters into bar progress and labels. Each cascade of if blocks leaves
     * every target at the smaller of its threshold and the counter. With 20 stars, the <=5 and
     * <=15 tests fail while <=30 and every later test set targets 3 to 11 to 20, so targets 1 and
     * 2 keep 5 and 15. A counter above the top threshold changes nothing, so every bar fills. This
     * relies on the fields still holding their initial thresholds; in this class only onCreate
     * calls it.
     */
    @SuppressLint("SetTextI18n")
    private void refreshProgress() {

        // Looser later tests repeat assignments with the same value, so the order of the blocks
        // does not change the result; with 0 stars every target becomes 0.
        if(AppPreferences.getTotalStar() <=5){
            // The chained assignment sets starTarget1 and starTarget2 together. At exactly 5 stars
            // every target becomes 5, and only row 1 reaches its threshold.
            starTarget2= starTarget1= AppPreferences.getTotalStar();
            starTarget3=  AppPreferences.getTotalStar();
            starTarget4 = AppPreferences.getTotalStar();
            starTarget5 = AppPreferences.getTotalStar();
            starTarget6 = AppPreferences.getTotalStar();
            starTarget7 = AppPreferences.getTotalStar();
            starTarget8 = AppPreferences.getTotalStar();
            starTarget9 = AppPreferences.getTotalStar();
            starTarget10 = AppPreferences.getTotalStar();
            starTarget11 = AppPreferences.getTotalStar();
        }
        if(AppPreferences.getTotalStar() <=15) {
            starTarget2 = AppPreferences.getTotalStar();
            starTarget3=  AppPreferences.getTotalStar();
            starTarget4 = AppPreferences.getTotalStar();
            starTarget5 = AppPreferences.getTotalStar();
            starTarget6 = AppPreferences.getTotalStar();
            starTarget7 = AppPreferences.getTotalStar();
            starTarget8 = AppPreferences.getTotalStar();
            starTarget9 = AppPreferences.getTotalStar();
            starTarget10 = AppPreferences.getTotalStar();
            starTarget11 = AppPreferences.getTotalStar();
        }
        if(AppPreferences.getTotalStar() <=30) {

            starTarget3 = AppPreferences.getTotalStar();
            starTarget4 =  AppPreferences.getTotalStar();
            starTarget5 = AppPreferences.getTotalStar();
            starTarget6 = AppPreferences.getTotalStar();
            starTarget7 = AppPreferences.getTotalStar();
            starTarget8 = AppPreferences.getTotalStar();
            starTarget9 = AppPreferences.getTotalStar();
            starTarget10 = AppPreferences.getTotalStar();
            starTarget11 = AppPreferences.getTotalStar();
        }
        if(AppPreferences.getTotalStar() <=50) {

            starTarget4 = AppPreferences.getTotalStar();
            starTarget5 =  AppPreferences.getTotalStar();
            starTarget6 = AppPreferences.getTotalStar();
            starTarget7 = AppPreferences.getTotalStar();
            starTarget8 = AppPreferences.getTotalStar();
            starTarget9 = AppPreferences.getTotalStar();
            starTarget10 = AppPreferences.getTotalStar();
            starTarget11 = AppPreferences.getTotalStar();
        }
        if(AppPreferences.getTotalStar() <=100) {

            starTarget5 = AppPreferences.getTotalStar();
            starTarget6 =  AppPreferences.getTotalStar();
            starTarget7 = AppPreferences.getTotalStar();
            starTarget8 = AppPreferences.getTotalStar();
            starTarget9 = AppPreferences.getTotalStar();
            starTarget10 = AppPreferences.getTotalStar();
            starTarget11 = AppPreferences.getTotalStar();
        }
        if(AppPreferences.getTotalStar() <=200) {

            starTarget6 = AppPreferences.getTotalStar();
            starTarget7 =  AppPreferences.getTotalStar();
            starTarget8 = AppPreferences.getTotalStar();
            starTarget9 = AppPreferences.getTotalStar();
            starTarget10 = AppPreferences.getTotalStar();
            starTarget11 = AppPreferences.getTotalStar();
        }
        if(AppPreferences.getTotalStar() <=300) {

            starTarget7 = AppPreferences.getTotalStar();
            starTarget8 =  AppPreferences.getTotalStar();
            starTarget9 = AppPreferences.getTotalStar();
            starTarget10 = AppPreferences.getTotalStar();
            starTarget11 = AppPreferences.getTotalStar();
        }
        if(AppPreferences.getTotalStar() <=400) {

            starTarget8 = AppPreferences.getTotalStar();
            starTarget9 =  AppPreferences.getTotalStar();
            starTarget10 = AppPreferences.getTotalStar();
            starTarget11 = AppPreferences.getTotalStar();
        }
        if(AppPreferences.getTotalStar() <=500) {

            starTarget9 = AppPreferences.getTotalStar();
            starTarget10 =  AppPreferences.getTotalStar();
            starTarget11 = AppPreferences.getTotalStar();
        }
        if(AppPreferences.getTotalStar() <=600) {

            starTarget10 = AppPreferences.getTotalStar();
            starTarget11 =  AppPreferences.getTotalStar();
            }


        // With 601 to 618 stars only this block fires. For example, 610 leaves targets 1 to 10 at
        // their thresholds and sets target 11 to 610.
        if(AppPreferences.getTotalStar() <=618) {
            starTarget11 =  AppPreferences.getTotalStar();
        }
        //stars collected achievements
        achievementProgress1.setProgress(starTarget1);
        // Star rows sit on bars 1,4,...,22 and then 24,26,28, because the spacing changes after
        // bar 22. ProgressBar clamps each value to the maximum that onCreate set before this
        // method runs.
        achievementProgress4.setProgress(starTarget2);
        achievementProgress7.setProgress(starTarget3);
        achievementProgress10.setProgress(starTarget4);
        achievementProgress13.setProgress(starTarget5);
        achievementProgress16.setProgress(starTarget6);
        achievementProgress19.setProgress(starTarget7);
        achievementProgress22.setProgress(starTarget8);
        achievementProgress24.setProgress(starTarget9);
        achievementProgress26.setProgress(starTarget10);
        achievementProgress28.setProgress(starTarget11);


        // This family reads the daily-goal value, not a lesson count, and clamps it the same way.
        // A value of 10 fails <=1 and <=7, so lessonTarget1 and lessonTarget2 stay 1 and 7 while
        // targets 3 to 7 become 10.
        if(AppPreferences.getDailyGoal() <=1){
            lessonTarget2=lessonTarget1=AppPreferences.getDailyGoal();
            lessonTarget3=AppPreferences.getDailyGoal();
            lessonTarget4=AppPreferences.getDailyGoal();
            lessonTarget5=AppPreferences.getDailyGoal();
            lessonTarget6=AppPreferences.getDailyGoal();
            lessonTarget7=AppPreferences.getDailyGoal();
        }
        if(AppPreferences.getDailyGoal() <=7){
            lessonTarget3=lessonTarget2=AppPreferences.getDailyGoal();
            lessonTarget4=AppPreferences.getDailyGoal();
            lessonTarget5=AppPreferences.getDailyGoal();
            lessonTarget6=AppPreferences.getDailyGoal();
            lessonTarget7=AppPreferences.getDailyGoal();
        }
        if(AppPreferences.getDailyGoal() <=15){
            lessonTarget4=lessonTarget3=AppPreferences.getDailyGoal();
            lessonTarget5=AppPreferences.getDailyGoal();
            lessonTarget6=AppPreferences.getDailyGoal();
            lessonTarget7=AppPreferences.getDailyGoal();
        }
        if(AppPreferences.getDailyGoal() <=30){
            lessonTarget5=lessonTarget4=AppPreferences.getDailyGoal();
            lessonTarget6=AppPreferences.getDailyGoal();
            lessonTarget7=AppPreferences.getDailyGoal();
        }
        if(AppPreferences.getDailyGoal() <=50){
            lessonTarget6=lessonTarget5=AppPreferences.getDailyGoal();
            lessonTarget7=AppPreferences.getDailyGoal();
        }
        // This block leaves lessonTarget5 alone because the <=50 test already settled it. For
        // example, a value of 60 keeps lessonTarget5 at 50 and sets targets 6 and 7 to 60.
        if(AppPreferences.getDailyGoal() <=75){
            lessonTarget6=AppPreferences.getDailyGoal();
            lessonTarget7=AppPreferences.getDailyGoal();
        }
        if(AppPreferences.getDailyGoal() <=100){
            lessonTarget7=AppPreferences.getDailyGoal();
        }
        //lesson achievements
        achievementProgress3.setProgress(lessonTarget1);
        // Daily-goal rows use every third bar from 3 to 21; their maxima 1, 7, 15, 30, 50, 75 and
        // 100 match lessonTarget1 to 7.
        achievementProgress6.setProgress(lessonTarget2);
        achievementProgress9.setProgress(lessonTarget3);
        achievementProgress12.setProgress(lessonTarget4);
        achievementProgress15.setProgress(lessonTarget5);
        achievementProgress18.setProgress(lessonTarget6);
        achievementProgress21.setProgress(lessonTarget7);



        // Uses the same clamping as the star cascade, on the count of exercises finished without a
        // mistake. For example, 250 sets targets 7 to 11 to 250 and leaves 1 to 6 at 5, 15, 30,
        // 50, 100 and 200.
        if(AppPreferences.getTotalExerciseNoWithoutMistake() <=5){
            streakTarget2=streakTarget1=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget3=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget4=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget5=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget6=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget7=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget8=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget9=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget10=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget11=AppPreferences.getTotalExerciseNoWithoutMistake();
        }
        if(AppPreferences.getTotalExerciseNoWithoutMistake() <=15){
            streakTarget3=streakTarget2=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget4=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget5=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget6=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget7=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget8=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget9=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget10=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget11=AppPreferences.getTotalExerciseNoWithoutMistake();
        }
        if(AppPreferences.getTotalExerciseNoWithoutMistake() <=30){
            streakTarget4=streakTarget3=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget5=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget6=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget7=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget8=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget9=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget10=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget11=AppPreferences.getTotalExerciseNoWithoutMistake();
        }
        if(AppPreferences.getTotalExerciseNoWithoutMistake() <=50){
            streakTarget5=streakTarget4=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget6=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget7=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget8=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget9=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget10=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget11=AppPreferences.getTotalExerciseNoWithoutMistake();
        }
        if(AppPreferences.getTotalExerciseNoWithoutMistake() <=100){
            streakTarget6=streakTarget5=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget7=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget8=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget9=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget10=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget11=AppPreferences.getTotalExerciseNoWithoutMistake();
        }
        if(AppPreferences.getTotalExerciseNoWithoutMistake() <=200){
            streakTarget7=streakTarget6=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget8=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget9=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget10=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget11=AppPreferences.getTotalExerciseNoWithoutMistake();
        }
        if(AppPreferences.getTotalExerciseNoWithoutMistake() <=300){
            streakTarget8=streakTarget7=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget9=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget10=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget11=AppPreferences.getTotalExerciseNoWithoutMistake();
        }
        if(AppPreferences.getTotalExerciseNoWithoutMistake() <=400){
            streakTarget9=streakTarget8=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget10=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget11=AppPreferences.getTotalExerciseNoWithoutMistake();
        }
        if(AppPreferences.getTotalExerciseNoWithoutMistake() <=500){
            streakTarget10=streakTarget9=AppPreferences.getTotalExerciseNoWithoutMistake();
            streakTarget11=AppPreferences.getTotalExerciseNoWithoutMistake();
        }
        if(AppPreferences.getTotalExerciseNoWithoutMistake() <=600){
            streakTarget11=streakTarget10=AppPreferences.getTotalExerciseNoWithoutMistake();
        }
        if(AppPreferences.getTotalExerciseNoWithoutMistake() <=618){
            streakTarget11=AppPreferences.getTotalExerciseNoWithoutMistake();
        }
        //streak achievements
        achievementProgress2.setProgress(streakTarget1);
        // Streak rows mirror the star rows one bar later: 2,5,...,23 and then 25,27,29.
        achievementProgress5.setProgress(streakTarget2);
        achievementProgress8.setProgress(streakTarget3);
        achievementProgress11.setProgress(streakTarget4);
        achievementProgress14.setProgress(streakTarget5);
        achievementProgress17.setProgress(streakTarget6);
        achievementProgress20.setProgress(streakTarget7);
        achievementProgress23.setProgress(streakTarget8);
        achievementProgress25.setProgress(streakTarget9);
        achievementProgress27.setProgress(streakTarget10);
        achievementProgress29.setProgress(streakTarget11);


        // Each label reads back the clamped progress and the bar's maximum. With 20 stars, bar 7
        // shows "20/30" and bar 4 shows "15/15".
        achievementLabel1.setText(achievementProgress1.getProgress() + "/" + achievementProgress1.getMax());
        achievementLabel4.setText(achievementProgress4.getProgress() + "/" + achievementProgress4.getMax());
        achievementLabel7.setText(achievementProgress7.getProgress() + "/" + achievementProgress7.getMax());
        achievementLabel10.setText(achievementProgress10.getProgress() + "/" + achievementProgress10.getMax());
        achievementLabel13.setText(achievementProgress13.getProgress() + "/" + achievementProgress13.getMax());
        achievementLabel16.setText(achievementProgress16.getProgress() + "/" + achievementProgress16.getMax());
        achievementLabel19.setText(achievementProgress19.getProgress() + "/" + achievementProgress19.getMax());
        achievementLabel22.setText(achievementProgress22.getProgress() + "/" + achievementProgress22.getMax());
        achievementLabel24.setText(achievementProgress24.getProgress() + "/" + achievementProgress24.getMax());
        achievementLabel26.setText(achievementProgress26.getProgress() + "/" + achievementProgress26.getMax());
        achievementLabel28.setText(achievementProgress28.getProgress() + "/" + achievementProgress28.getMax());


        achievementLabel2.setText(achievementProgress2.getProgress() + "/" + achievementProgress2.getMax());
        achievementLabel5.setText(achievementProgress5.getProgress() + "/" + achievementProgress5.getMax());
        achievementLabel8.setText(achievementProgress8.getProgress() + "/" + achievementProgress8.getMax());
        achievementLabel11.setText(achievementProgress11.getProgress() + "/" + achievementProgress11.getMax());
        achievementLabel14.setText(achievementProgress14.getProgress() + "/" + achievementProgress14.getMax());
        achievementLabel17.setText(achievementProgress17.getProgress() + "/" + achievementProgress17.getMax());
        achievementLabel20.setText(achievementProgress20.getProgress() + "/" + achievementProgress20.getMax());
        achievementLabel23.setText(achievementProgress23.getProgress() + "/" + achievementProgress23.getMax());
        achievementLabel25.setText(achievementProgress25.getProgress() + "/" + achievementProgress25.getMax());
        achievementLabel27.setText(achievementProgress27.getProgress() + "/" + achievementProgress27.getMax());
        achievementLabel29.setText(achievementProgress29.getProgress() + "/" + achievementProgress29.getMax());


        // A daily-goal value of 0 makes the first of these labels read "0/1".
        achievementLabel3.setText(achievementProgress3.getProgress() + "/" + achievementProgress3.getMax());
        achievementLabel6.setText(achievementProgress6.getProgress() + "/" + achievementProgress6.getMax());
        achievementLabel9.setText(achievementProgress9.getProgress() + "/" + achievementProgress9.getMax());
        achievementLabel12.setText(achievementProgress12.getProgress() + "/" + achievementProgress12.getMax());

        achievementLabel15.setText(achievementProgress15.getProgress() + "/" + achievementProgress15.getMax());
        achievementLabel18.setText(achievementProgress18.getProgress() + "/" + achievementProgress18.getMax());
        achievementLabel21.setText(achievementProgress21.getProgress() + "/" + achievementProgress21.getMax());



    }

    /**
     * Order matters here. Night mode is set before super.onCreate. Views are bound and maxima set
     * before refreshProgress, so progress is not clamped to ProgressBar's default maximum of 100:
     * 200 stars on bar 16 would otherwise show 100. unlockCompletedAchievements is posted last
     * because it reads the progress that refreshProgress wrote.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {

        // Applies the app-wide night setting from InitApplication before super.onCreate, so this
        // activity is created in that mode.
        if(InitApplication.getInstance().isNightMode()){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements);

        // Constructed with this context before any static AppPreferences getter below is called;
        // the instance itself is not kept.
        new AppPreferences(AchievementsActivity.this);

        // Started at creation, so the load has the whole visit to finish before returnToMain tries
        // to show it.
        loadInterstitialAd();
        adContainer = findViewById(R.id.ad_view_container);
        // The banner view is built in code and gets its ad unit id before loadBannerAd sets its
        // size and requests an ad.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.pbe_banner_id));
        adContainer.addView(bannerAd);
        loadBannerAd();

        ImageView goalButton = findViewById(R.id.btn_goal);
        goalButton.setOnClickListener(this);
        TextView starNumber = findViewById(R.id.txt_star);
        // Pads the star count with spaces according to its digit count: 7 becomes " 7 ", 42
        // becomes "42 " and 250 stays "250".
        if(AppPreferences.getTotalStar() <=9){
            starNumber.setText(" " + AppPreferences.getTotalStar() + " ");
        }else if(AppPreferences.getTotalStar() >99)
            starNumber.setText(AppPreferences.getTotalStar() + "");
        else
            starNumber.setText(AppPreferences.getTotalStar() + " ");

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        listeningLabel = findViewById(R.id.txt_listening);
        translationLabel = findViewById(R.id.txt_translation);
        writingLabel = findViewById(R.id.txt_writing);
        romanizationLabel = findViewById(R.id.txt_romanization);
        achievementLabel1 = findViewById(R.id.txt_achievement1);
        achievementLabel2 = findViewById(R.id.txt_achievement2);
        achievementLabel3 = findViewById(R.id.txt_achievement3);
        achievementLabel4 = findViewById(R.id.txt_achievement4);
        achievementLabel5 = findViewById(R.id.txt_achievement5);
        achievementLabel6 = findViewById(R.id.txt_achievement6);
        achievementLabel7 = findViewById(R.id.txt_achievement7);
        achievementLabel8 = findViewById(R.id.txt_achievement8);
        achievementLabel9 = findViewById(R.id.txt_achievement9);
        achievementLabel10 = findViewById(R.id.txt_achievement10);
        achievementLabel11 = findViewById(R.id.txt_achievement11);
        achievementLabel12 = findViewById(R.id.txt_achievement12);
        achievementLabel13 = findViewById(R.id.txt_achievement13);
        achievementLabel14 = findViewById(R.id.txt_achievement14);
        achievementLabel15 = findViewById(R.id.txt_achievement15);
        achievementLabel16 = findViewById(R.id.txt_achievement16);
        achievementLabel17 = findViewById(R.id.txt_achievement17);
        achievementLabel18 = findViewById(R.id.txt_achievement18);
        achievementLabel19 = findViewById(R.id.txt_achievement19);
        achievementLabel20 = findViewById(R.id.txt_achievement20);
        achievementLabel21 = findViewById(R.id.txt_achievement21);
        achievementLabel22 = findViewById(R.id.txt_achievement22);
        achievementLabel23 = findViewById(R.id.txt_achievement23);
        achievementLabel24 = findViewById(R.id.txt_achievement24);
        achievementLabel25 = findViewById(R.id.txt_achievement25);
        achievementLabel26 = findViewById(R.id.txt_achievement26);
        achievementLabel27 = findViewById(R.id.txt_achievement27);
        achievementLabel28 = findViewById(R.id.txt_achievement28);
        achievementLabel29 = findViewById(R.id.txt_achievement29);


        achievementProgress1 = findViewById(R.id.progress_achievement1);
        achievementProgress2 = findViewById(R.id.progress_achievement2);
        achievementProgress3 = findViewById(R.id.progress_achievement3);
        achievementProgress4 = findViewById(R.id.progress_achievement4);
        achievementProgress5 = findViewById(R.id.progress_achievement5);
        achievementProgress6 = findViewById(R.id.progress_achievement6);
        achievementProgress7 = findViewById(R.id.progress_achievement7);
        achievementProgress8 = findViewById(R.id.progress_achievement8);
        achievementProgress9 = findViewById(R.id.progress_achievement9);
        achievementProgress10 = findViewById(R.id.progress_achievement10);
        achievementProgress11 = findViewById(R.id.progress_achievement11);
        achievementProgress12 = findViewById(R.id.progress_achievement12);
        achievementProgress13 = findViewById(R.id.progress_achievement13);
        achievementProgress14 = findViewById(R.id.progress_achievement14);
        achievementProgress15 = findViewById(R.id.progress_achievement15);
        achievementProgress16 = findViewById(R.id.progress_achievement16);
        achievementProgress17 = findViewById(R.id.progress_achievement17);
        achievementProgress18 = findViewById(R.id.progress_achievement18);
        achievementProgress19 = findViewById(R.id.progress_achievement19);
        achievementProgress20 = findViewById(R.id.progress_achievement20);
        achievementProgress21 = findViewById(R.id.progress_achievement21);
        achievementProgress22 = findViewById(R.id.progress_achievement22);
        achievementProgress23 = findViewById(R.id.progress_achievement23);
        achievementProgress24 = findViewById(R.id.progress_achievement24);
        achievementProgress25 = findViewById(R.id.progress_achievement25);
        achievementProgress26 = findViewById(R.id.progress_achievement26);
        achievementProgress27 = findViewById(R.id.progress_achievement27);
        achievementProgress28 = findViewById(R.id.progress_achievement28);
        achievementProgress29 = findViewById(R.id.progress_achievement29);
//first set
        achievementProgress1.setMax(5);
        // Each set groups a star, a streak and a daily-goal row. Maxima must equal the thresholds
        // that refreshProgress clamps to and unlockCompletedAchievements compares against. If bar
        // 1's maximum were 4, setProgress would clamp 5 to 4 and the ==5 check would never pass.
        achievementProgress2.setMax(5);
        achievementProgress3.setMax(1);

//second set

        achievementProgress4.setMax(15);
        achievementProgress5.setMax(15);
        achievementProgress6.setMax(7);
//third set

        achievementProgress7.setMax(30);
        achievementProgress8.setMax(30);
        achievementProgress9.setMax(15);
//fourth set

        achievementProgress10.setMax(50);
        achievementProgress11.setMax(50);
        achievementProgress12.setMax(30);

        achievementProgress13.setMax(100);
        achievementProgress14.setMax(100);
        achievementProgress15.setMax(50);

        achievementProgress16.setMax(200);
        achievementProgress17.setMax(200);
        achievementProgress18.setMax(75);

        achievementProgress19.setMax(300);
        achievementProgress20.setMax(300);
        achievementProgress21.setMax(100);

        // Daily-goal rows end at bar 21. From bar 22 on, star and streak rows come in pairs with
        // equal maxima: 22/23, 24/25, 26/27 and 28/29.
        achievementProgress22.setMax(400);
        achievementProgress23.setMax(400);
        achievementProgress24.setMax(500);

        achievementProgress25.setMax(500);
        achievementProgress26.setMax(600);
        achievementProgress27.setMax(600);

        achievementProgress28.setMax(618);
        achievementProgress29.setMax(618);

        achievementIcon1 = findViewById(R.id.img_achievement1);
        achievementIcon2 = findViewById(R.id.img_achievement2);
        achievementIcon3 = findViewById(R.id.img_achievement3);
        achievementIcon4 = findViewById(R.id.img_achievement4);
        achievementIcon5 = findViewById(R.id.img_achievement5);
        achievementIcon6 = findViewById(R.id.img_achievement6);
        achievementIcon7 = findViewById(R.id.img_achievement7);
        achievementIcon8 = findViewById(R.id.img_achievement8);
        achievementIcon9 = findViewById(R.id.img_achievement9);
        achievementIcon10 = findViewById(R.id.img_achievement10);
        achievementIcon11 = findViewById(R.id.img_achievement11);
        achievementIcon12 = findViewById(R.id.img_achievement12);
        achievementIcon13 = findViewById(R.id.img_achievement13);
        achievementIcon14 = findViewById(R.id.img_achievement14);
        achievementIcon15 = findViewById(R.id.img_achievement15);
        achievementIcon16 = findViewById(R.id.img_achievement16);
        achievementIcon17 = findViewById(R.id.img_achievement17);
        achievementIcon18 = findViewById(R.id.img_achievement18);
        achievementIcon19 = findViewById(R.id.img_achievement19);
        achievementIcon20 = findViewById(R.id.img_achievement20);
        achievementIcon21 = findViewById(R.id.img_achievement21);
        achievementIcon22 = findViewById(R.id.img_achievement22);
        achievementIcon23 = findViewById(R.id.img_achievement23);
        achievementIcon24 = findViewById(R.id.img_achievement24);
        achievementIcon25 = findViewById(R.id.img_achievement25);
        achievementIcon26 = findViewById(R.id.img_achievement26);
        achievementIcon27 = findViewById(R.id.img_achievement27);
        achievementIcon28 = findViewById(R.id.img_achievement28);
        achievementIcon29 = findViewById(R.id.img_achievement29);

        // unlockCompletedAchievements makes these done marks visible in place of a finished row's
        // bar and label.
        achievementDone1 = findViewById(R.id.img_done1);
        achievementDone2 = findViewById(R.id.img_done2);
        achievementDone3 = findViewById(R.id.img_done3);
        achievementDone4 = findViewById(R.id.img_done4);
        achievementDone5 = findViewById(R.id.img_done5);
        achievementDone6 = findViewById(R.id.img_done6);
        achievementDone7 = findViewById(R.id.img_done7);
        achievementDone8 = findViewById(R.id.img_done8);
        achievementDone9 = findViewById(R.id.img_done9);
        achievementDone10 = findViewById(R.id.img_done10);
        achievementDone12 = findViewById(R.id.img_done12);
        achievementDone11 = findViewById(R.id.img_done11);
        achievementDone13 = findViewById(R.id.img_done13);
        achievementDone14 = findViewById(R.id.img_done14);
        achievementDone15 = findViewById(R.id.img_done15);
        achievementDone16 = findViewById(R.id.img_done16);
        achievementDone17 = findViewById(R.id.img_done17);
        achievementDone18 = findViewById(R.id.img_done18);
        achievementDone19 = findViewById(R.id.img_done19);
        achievementDone20 = findViewById(R.id.img_done20);
        achievementDone21 = findViewById(R.id.img_done21);
        achievementDone22 = findViewById(R.id.img_done22);
        achievementDone23 = findViewById(R.id.img_done23);
        achievementDone24 = findViewById(R.id.img_done24);
        achievementDone25 = findViewById(R.id.img_done25);
        achievementDone26 = findViewById(R.id.img_done26);
        achievementDone27 = findViewById(R.id.img_done27);
        achievementDone28 = findViewById(R.id.img_done28);
        achievementDone29 = findViewById(R.id.img_done29);

        // Concatenating with an empty string turns each int count into text. Passing the int
        // directly would call the setText(int) overload, which treats the value as a string
        // resource id.
        listeningLabel.setText(""+ AppPreferences.getListeningExerciseNo());
        translationLabel.setText(""+ AppPreferences.getTranslateExerciseNo());
        writingLabel.setText(""+ AppPreferences.getWritingExerciseNo());
        romanizationLabel.setText(""+ AppPreferences.getRomanizationExerciseNo());





        // The guide hint points at the goal button only while the first-time flag is set. A tap
        // anywhere dismisses it, and the static listener clears the flag that this test reads.
        if (AppPreferences.isIsFirstTimeGoal()) {
            showcaseBuilder = new GuideView.Builder(this)
                    .setTitle("Tap on button")
                    .setContentText("To see your daily goal progress.")
                    .setTargetView(goalButton)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .setDismissType(GuideView.DismissType.anywhere)
                    .setGuideListener(AchievementsActivity::onTutorialHintDismissed);
            // Kept in a field so onBackPressed can dismiss a hint that is still visible before
            // navigating.
            showcaseView = showcaseBuilder.build();
            showcaseView.show();
        }

        // Runs after every bar has its maximum, so ProgressBar's own clamping uses the row
        // thresholds.
        refreshProgress();



        // Posted to the main looper and run 100 ms later, after onCreate has returned. It only
        // reads progress that refreshProgress already set, so the delay does not change which rows
        // unlock.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                unlockCompletedAchievements();
            }
        }, 100);
    }
    /**
     * Only clears the stored first-time flag. onBackPressed asks the hint whether it is still
     * showing.
     */
    private static void onTutorialHintDismissed(View v){
        AppPreferences.setIsFirstTimeGoal(false);
    }

    /**
     * Gives each completed row its achieved look: the bar and label are hidden, the done mark is
     * shown and the icon is swapped to the achieved mipmap. A row counts as complete when its
     * clamped progress equals its threshold, which happens exactly when the counter is at or above
     * that threshold. Rows below threshold are not touched, so a repeat call only repeats the same
     * changes.
     */
    public void unlockCompletedAchievements(){


//stars collected
if(achievementProgress1.getProgress()==5){
    // GONE rather than INVISIBLE, so the hidden bar and label take no layout space.
    achievementProgress1.setVisibility(View.GONE);
    achievementLabel1.setVisibility(View.GONE);
    achievementDone1.setVisibility(View.VISIBLE);
    achievementIcon1.setImageResource(R.mipmap.icon_achievements_get);
}
    // With 20 stars, bar 4 holds 15 and unlocks, while bar 7 holds 20 and stays in progress.
    if(achievementProgress4.getProgress()==15){
        achievementProgress4.setVisibility(View.GONE);
        achievementLabel4.setVisibility(View.GONE);
        achievementDone4.setVisibility(View.VISIBLE);
        achievementIcon4.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress7.getProgress()==30){
        achievementProgress7.setVisibility(View.GONE);
        achievementLabel7.setVisibility(View.GONE);
        achievementDone7.setVisibility(View.VISIBLE);
        achievementIcon7.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress10.getProgress()==50){
        achievementProgress10.setVisibility(View.GONE);
        achievementLabel10.setVisibility(View.GONE);
        achievementDone10.setVisibility(View.VISIBLE);
        achievementIcon10.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress13.getProgress()==100){
        achievementProgress13.setVisibility(View.GONE);
        achievementLabel13.setVisibility(View.GONE);
        achievementDone13.setVisibility(View.VISIBLE);
        achievementIcon13.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress16.getProgress()==200){
        achievementProgress16.setVisibility(View.GONE);
        achievementLabel16.setVisibility(View.GONE);
        achievementDone16.setVisibility(View.VISIBLE);
        achievementIcon16.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress19.getProgress()==300){
        achievementProgress19.setVisibility(View.GONE);
        achievementLabel19.setVisibility(View.GONE);
        achievementDone19.setVisibility(View.VISIBLE);
        achievementIcon19.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress22.getProgress()==400){
        achievementProgress22.setVisibility(View.GONE);
        achievementLabel22.setVisibility(View.GONE);
        achievementDone22.setVisibility(View.VISIBLE);
        achievementIcon22.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress24.getProgress()==500){
        achievementProgress24.setVisibility(View.GONE);
        achievementLabel24.setVisibility(View.GONE);
        achievementDone24.setVisibility(View.VISIBLE);
        achievementIcon24.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress26.getProgress()==600){
        achievementProgress26.setVisibility(View.GONE);
        achievementLabel26.setVisibility(View.GONE);
        achievementDone26.setVisibility(View.VISIBLE);
        achievementIcon26.setImageResource(R.mipmap.icon_achievements_get);
    }
    // The top star row needs 618 stars or more, since both the target and the bar maximum cap its
    // progress at 618.
    if(achievementProgress28.getProgress()==618){
        achievementProgress28.setVisibility(View.GONE);
        achievementLabel28.setVisibility(View.GONE);
        achievementDone28.setVisibility(View.VISIBLE);
        achievementIcon28.setImageResource(R.mipmap.icon_achievements_get);
    }


//streaks achievement
    if(achievementProgress2.getProgress()==5){
        // Streak checks mirror the star checks bar by bar, one bar higher, with the same
        // thresholds.
        achievementProgress2.setVisibility(View.GONE);
        achievementLabel2.setVisibility(View.GONE);
        achievementDone2.setVisibility(View.VISIBLE);
        achievementIcon2.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress5.getProgress()==15){
        achievementProgress5.setVisibility(View.GONE);
        achievementLabel5.setVisibility(View.GONE);
        achievementDone5.setVisibility(View.VISIBLE);
        achievementIcon5.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress8.getProgress()==30){
        achievementProgress8.setVisibility(View.GONE);
        achievementLabel8.setVisibility(View.GONE);
        achievementDone8.setVisibility(View.VISIBLE);
        achievementIcon8.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress11.getProgress()==50){
        achievementProgress11.setVisibility(View.GONE);
        achievementLabel11.setVisibility(View.GONE);
        achievementDone11.setVisibility(View.VISIBLE);
        achievementIcon11.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress14.getProgress()==100){
        achievementProgress14.setVisibility(View.GONE);
        achievementLabel14.setVisibility(View.GONE);
        achievementDone14.setVisibility(View.VISIBLE);
        achievementIcon14.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress17.getProgress()==200){
        achievementProgress17.setVisibility(View.GONE);
        achievementLabel17.setVisibility(View.GONE);
        achievementDone17.setVisibility(View.VISIBLE);
        achievementIcon17.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress20.getProgress()==300){
        achievementProgress20.setVisibility(View.GONE);
        achievementLabel20.setVisibility(View.GONE);
        achievementDone20.setVisibility(View.VISIBLE);
        achievementIcon20.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress23.getProgress()==400){
        achievementProgress23.setVisibility(View.GONE);
        achievementLabel23.setVisibility(View.GONE);
        achievementDone23.setVisibility(View.VISIBLE);
        achievementIcon23.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress25.getProgress()==500){
        achievementProgress25.setVisibility(View.GONE);
        achievementLabel25.setVisibility(View.GONE);
        achievementDone25.setVisibility(View.VISIBLE);
        achievementIcon25.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress27.getProgress()==600){
        achievementProgress27.setVisibility(View.GONE);
        achievementLabel27.setVisibility(View.GONE);
        achievementDone27.setVisibility(View.VISIBLE);
        achievementIcon27.setImageResource(R.mipmap.icon_achievements_get);
    }
    if(achievementProgress29.getProgress()==618){
        achievementProgress29.setVisibility(View.GONE);
        achievementLabel29.setVisibility(View.GONE);
        achievementDone29.setVisibility(View.VISIBLE);
        achievementIcon29.setImageResource(R.mipmap.icon_achievements_get);
    }

//lesson achievement
        if(achievementProgress3.getProgress()==1){
            // The first daily-goal row unlocks once the daily-goal value is at least 1.
            achievementProgress3.setVisibility(View.GONE);
            achievementLabel3.setVisibility(View.GONE);
            achievementDone3.setVisibility(View.VISIBLE);
            achievementIcon3.setImageResource(R.mipmap.icon_achievements_get);
        }
        if(achievementProgress6.getProgress()==7){
            achievementProgress6.setVisibility(View.GONE);
            achievementLabel6.setVisibility(View.GONE);
            achievementDone6.setVisibility(View.VISIBLE);
            achievementIcon6.setImageResource(R.mipmap.icon_achievements_get);
        }
        if(achievementProgress9.getProgress()==15){
            achievementProgress9.setVisibility(View.GONE);
            achievementLabel9.setVisibility(View.GONE);
            achievementDone9.setVisibility(View.VISIBLE);
            achievementIcon9.setImageResource(R.mipmap.icon_achievements_get);
        }
        if(achievementProgress12.getProgress()==30){
            achievementProgress12.setVisibility(View.GONE);
            achievementLabel12.setVisibility(View.GONE);
            achievementDone12.setVisibility(View.VISIBLE);
            achievementIcon12.setImageResource(R.mipmap.icon_achievements_get);
        }
        if(achievementProgress15.getProgress()==50){
            achievementProgress15.setVisibility(View.GONE);
            achievementLabel15.setVisibility(View.GONE);
            achievementDone15.setVisibility(View.VISIBLE);
            achievementIcon15.setImageResource(R.mipmap.icon_achievements_get);
        }
        if(achievementProgress18.getProgress()==75){
            achievementProgress18.setVisibility(View.GONE);
            achievementLabel18.setVisibility(View.GONE);
            achievementDone18.setVisibility(View.VISIBLE);
            achievementIcon18.setImageResource(R.mipmap.icon_achievements_get);
        }
        // With a daily-goal value of 100 or more, every target equals its threshold, so all seven
        // daily-goal rows are shown as done.
        if(achievementProgress21.getProgress()==100){
            achievementProgress21.setVisibility(View.GONE);
            achievementLabel21.setVisibility(View.GONE);
            achievementDone21.setVisibility(View.VISIBLE);
            achievementIcon21.setImageResource(R.mipmap.icon_achievements_get);
        }


    }
}
