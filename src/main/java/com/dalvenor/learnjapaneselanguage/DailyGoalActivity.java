/*
 * Screen for picking a daily lesson goal of 3, 6, 9, 12 or 15. onCreate applies the saved night
 * mode, loads a banner ad, shows the star count, ticks the stored goal's row and, on the first
 * visit, shows a guide over the goal button. Every row, check icon and uncheck icon routes through
 * onClick. Choosing a goal other than the current one opens a confirm dialog, and confirming
 * stores the goal through onGoalConfirmed. All state is read and written through static
 * AppPreferences calls, after an instance is constructed in onCreate.
 */
package com.dalvenor.learnjapaneselanguage;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

public class DailyGoalActivity extends DailyGoalBaseActivity implements View.OnClickListener {


    ImageView backButton;
    ConstraintLayout row3;
    ConstraintLayout row6;
    ConstraintLayout row9;
    ConstraintLayout row12;
    ConstraintLayout row15;
    ImageView check3Icon;
    ImageView check6Icon;
    ImageView check9Icon;
    ImageView check12Icon;
    ImageView check15Icon;
    ImageView uncheck3Icon;
    ImageView uncheck6Icon;
    ImageView uncheck9Icon;
    ImageView uncheck12Icon;
    ImageView uncheck15Icon;
    private GuideView.Builder showcaseBuilder;
    private GuideView showcaseView;
    /**
     * Goal as stored when the screen was created. onGoalConfirmed compares against it, so only a
     * confirmed goal that differs from this value clears progress.
     */
    int initialGoal;


    private FrameLayout adContainer;
    private  AdView adView;
    /**
     * Converts the pixel width to density-independent units for the adaptive banner. For example,
     * 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392.
     */
    private AdSize computeAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);


        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return it for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

 /**
  * Clears the first-time flag when the guide is dismissed, so later launches of this screen skip
  * the showcase.
  */
 private static void onTutorialClicked(View view) {
        AppPreferences.setIsFirstTimeGoal(false);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The night mode is chosen before super.onCreate and setContentView, so the layout is
        // inflated in that mode.
        if(InitApplication.getInstance().isNightMode())
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else
        {

            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_goal);

        // Constructed before any of the static AppPreferences calls below are made.
        new AppPreferences(this);
        // A stored value of zero is replaced by 3, so a new user starts on the smallest goal and
        // one row shows as checked.
        if(AppPreferences.getDailyGoalLessons() == 0){
            AppPreferences.setDailyGoalLessons(3);
        }


        // The ad view is built in code and attached to the container before loadBannerAd gives it
        // a size and requests an ad.
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.pbe_banner_id));

        adContainer.addView(adView);
        loadBannerAd();




        initialGoal= AppPreferences.getDailyGoalLessons();
        ImageView goalBtn = findViewById(R.id.btn_goal);
        goalBtn.setOnClickListener(this);

        // Each branch reads the total again rather than caching it.
        TextView goalTxt = findViewById(R.id.txt_star);
        // Pad the star count with spaces so short numbers stay centered
        // The padding gives 5 as " 5 ", 42 as "42 " and 120 as "120". Negative counts also take
        // the first branch.
        if(AppPreferences.getTotalStar() <=9){
            goalTxt.setText(" "+AppPreferences.getTotalStar()+" ");
        }else if(AppPreferences.getTotalStar()>99){
            goalTxt.setText(AppPreferences.getTotalStar() +"");
        }else {
            goalTxt.setText(AppPreferences.getTotalStar() +" ");
        }

        check3Icon = findViewById(R.id.chk3);
        check6Icon = findViewById(R.id.chk6);
        check9Icon = findViewById(R.id.chk9);
        check12Icon = findViewById(R.id.chk12);
        check15Icon = findViewById(R.id.chk15);
        uncheck3Icon = findViewById(R.id.un_chk3);
        uncheck6Icon = findViewById(R.id.un_chk6);
        uncheck9Icon = findViewById(R.id.un_chk9);
        uncheck12Icon = findViewById(R.id.un_chk12);
        uncheck15Icon = findViewById(R.id.un_chk15);
        backButton = findViewById(R.id.btn_back);
        row3 = findViewById(R.id.ll_3);
        row6 = findViewById(R.id.ll_6);
        row9 = findViewById(R.id.ll_9);
        row12 = findViewById(R.id.ll_12);
        row15 = findViewById(R.id.ll_15);

        // Rows, check icons and uncheck icons share one listener. onClick maps all three ids of a
        // goal to the same case.
        row3.setOnClickListener(this);
        row6.setOnClickListener(this);
        row9.setOnClickListener(this);
        row15.setOnClickListener(this);
        row12.setOnClickListener(this);

        check3Icon.setOnClickListener(this);
        check6Icon.setOnClickListener(this);
        check9Icon.setOnClickListener(this);
        check12Icon.setOnClickListener(this);
        check15Icon.setOnClickListener(this);

        uncheck3Icon.setOnClickListener(this);
        uncheck6Icon.setOnClickListener(this);
        uncheck9Icon.setOnClickListener(this);
        uncheck12Icon.setOnClickListener(this);
        uncheck15Icon.setOnClickListener(this);

        backButton.setOnClickListener(this);
        // Every row starts unchecked. The switch then checks the stored goal, and any value
        // outside the five cases leaves every row unchecked.
        resetGoalIcons();

        switch (AppPreferences.getDailyGoalLessons()){
            case 3:
                check3Icon.setVisibility(View.VISIBLE);
                uncheck3Icon.setVisibility(View.GONE);
                break;
            case 6:
                check6Icon.setVisibility(View.VISIBLE);
                uncheck6Icon.setVisibility(View.GONE);
                break;
            case 9:
                check9Icon.setVisibility(View.VISIBLE);
                uncheck9Icon.setVisibility(View.GONE);
                break;
            case 12:
                check12Icon.setVisibility(View.VISIBLE);
                uncheck12Icon.setVisibility(View.GONE);
                break;
            case 15:
                check15Icon.setVisibility(View.VISIBLE);
                uncheck15Icon.setVisibility(View.GONE);
                break;
        }

        // The guide is shown only while the first-time flag is set. Any touch dismisses it, and
        // that dismissal clears the flag through onTutorialClicked.
        if(AppPreferences.isIsFirstTimeGoal()) {
            showcaseBuilder =  new GuideView.Builder(this).setTitle("Tap on button").setContentText("To see your daily goal progress.").setTargetView(goalBtn).setContentTextSize(12).setTitleTextSize(14).setDismissType(GuideView.DismissType.anywhere).setGuideListener(
                    view -> onTutorialClicked(view)
            );
            showcaseView = showcaseBuilder.build();
            showcaseView.show();


        }
    }


    /**
     * Shows every uncheck icon and hides every check icon. Callers then flip exactly one pair to
     * mark the selected goal.
     */
    public void resetGoalIcons(){
        uncheck15Icon.setVisibility(View.VISIBLE);
        uncheck12Icon.setVisibility(View.VISIBLE);
        uncheck9Icon.setVisibility(View.VISIBLE);
        uncheck6Icon.setVisibility(View.VISIBLE);
        uncheck3Icon.setVisibility(View.VISIBLE);
        check15Icon.setVisibility(View.GONE);
        check12Icon.setVisibility(View.GONE);
        check9Icon.setVisibility(View.GONE);
        check6Icon.setVisibility(View.GONE);
        check3Icon.setVisibility(View.GONE);

    }



/**
 * The size must be set on the view before loadAd. It depends on the current screen width, so it is
 * computed at load time.
 */
private void loadBannerAd() {
    AdRequest adRequest = new AdRequest.Builder().build();
    AdSize adS = computeAdSize();
    adView.setAdSize(adS);
    adView.loadAd(adRequest);
}

    /**
     * Asks before changing the goal. "Yes" hands the chosen value to onGoalConfirmed, while "No"
     * closes the dialog and leaves the goal as it was.
     */
    public void showGoalConfirmDialog(int learnGoal) {
        final AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyDialogStyle)
                .setMessage("Do you want to update daily goal? \n It will removes your all previous achieved goals.")
                .setPositiveButton("Yes", (dialog, which) -> onGoalConfirmed(learnGoal, dialog, which)).setNegativeButton("No", null).show();

        // Buttons are recolored after show(), because AlertDialog.getButton only returns the
        // buttons once the dialog has been shown.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.daynight_textColor));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.daynight_textColor));

    }

    /**
     * Stores the confirmed goal, then redraws the icons so only that goal's row is checked.
     */
    private void onGoalConfirmed(int learnGoal, DialogInterface dialog, int which) {
        resetGoalIcons();
        AppPreferences.setDailyGoalLessons(learnGoal);
        // Comparing against initialGoal rather than the previous selection means that confirming
        // back to the goal the screen opened with keeps the counters. For example, starting at 3,
        // confirming 6 zeroes them, and confirming 3 afterwards changes nothing further.
        if(AppPreferences.getDailyGoalLessons() != initialGoal){
            AppPreferences.setDailyGoal(0);
            AppPreferences.setDailyGoalLessonsProgress(0);
            AppPreferences.setCompleteDailyGoalDialogShown(false);
        }

        // Same icon mapping as in onCreate. The dialog is only opened with one of these five
        // values.
        switch (learnGoal) {
            case 3:
                check3Icon.setVisibility(View.VISIBLE);
                uncheck3Icon.setVisibility(View.GONE);
                break;
            case 6:
                check6Icon.setVisibility(View.VISIBLE);
                uncheck6Icon.setVisibility(View.GONE);
                break;
            case 9:
                check9Icon.setVisibility(View.VISIBLE);
                uncheck9Icon.setVisibility(View.GONE);
                break;
            case 12:
                check12Icon.setVisibility(View.VISIBLE);
                uncheck12Icon.setVisibility(View.GONE);
                break;
            case 15:
                check15Icon.setVisibility(View.VISIBLE);
                uncheck15Icon.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onBackPressed() {

        // While a showcase is showing, back dismisses it and drops the reference instead of
        // leaving. The next back finishes the activity.
        if(showcaseView != null && showcaseView.isShowing()){
            showcaseView.dismiss();
            showcaseView = null;

        } else {
            finish();
        }
    }





    /**
     * Dispatches by view id. The back button reuses onBackPressed, so a showing guide is dismissed
     * first.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;

        case R.id.btn_goal:
            // The goal button opens one of two base-class views, chosen by whether the daily goal
            // is switched on.
            if(!AppPreferences.isIsDailyGoalOn()){
                showGoalDisabledProgress();
            }else{
                showDailyGoalDialog("dailyGoal");
            }
            break;
            case R.id.un_chk3:
            case R.id.chk3:
            case R.id.ll_3:
                // Tapping the goal that is already selected does nothing, so no dialog is shown
                // and no progress is reset.
                if(AppPreferences.getDailyGoalLessons() != 3)
                    showGoalConfirmDialog(3);
                break;
            case R.id.un_chk6:
            case R.id.chk6:
            case R.id.ll_6:
                if(AppPreferences.getDailyGoalLessons() != 6){
                    showGoalConfirmDialog(6);
                }
                break;
            case R.id.un_chk9:
            case R.id.chk9:
            case R.id.ll_9:
                if(AppPreferences.getDailyGoalLessons() != 9)
                    showGoalConfirmDialog(9);
                break;
            case R.id.un_chk12:
            case R.id.chk12:
            case R.id.ll_12:
                if(AppPreferences.getDailyGoalLessons() != 12)
                    showGoalConfirmDialog(12);
                break;
            case R.id.un_chk15:
            case R.id.chk15:
            case R.id.ll_15:
                if(AppPreferences.getDailyGoalLessons() != 15)
                    showGoalConfirmDialog(15);
                break;
            default:
                break;
        }

    }
}
