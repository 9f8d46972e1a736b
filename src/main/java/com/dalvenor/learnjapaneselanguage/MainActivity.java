/*
 * Runs the app's home screen. Six image buttons lead to the other screens, the Learn path first
 * unpacks a sound archive if it has not yet been unpacked, and a menu button opens a popup for
 * sharing, rating and the privacy policy. onCreate sizes three layouts by the full screen height
 * and starts one native ad load, whose callback replaces the exit placeholder with the ad and
 * keeps a single ad in `nativeAd` until the next ad or onDestroy. Back presses go through a
 * two-step exit that may first show a rate prompt whose counters persist in the "apprater"
 * preferences.
 */
package com.dalvenor.learnjapaneselanguage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.AssetUnzipTask;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;

public class MainActivity extends DailyGoalBaseActivity implements View.OnClickListener {
    /**
     * Set to true on each exit path in this class just before finishAffinity is called.
     */
    public static boolean exitRequested;
   /**
    * Set by the first back press and never cleared in this class, so every later press on the same
    * instance exits.
    */
   boolean backPressedOnce = false;
    /**
     * A new popup is created on each menu tap, and the share, rate and privacy handlers dismiss
     * it, so they rely on the menu having been opened first.
     */
    PopupWindow menuPopup;
    ImageView mainImage,learnButton,revisionButton,achievementsButton,dailyGoalButton,menuButton, settingsButton;
    LinearLayout secondLayout,nativeExitLayout;
    RelativeLayout firstLayout;

    /**
     * Cached copies of the "apprater" values that checkRatePrompt reloads on each call; rateNow
     * increments this cached count, which was loaded just before the prompt appeared.
     */
    int showNeverCount;

    boolean neverShow = false;

    int showRateCount;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each case opens one screen with the same slide animation pair, except where a
        // precondition sends the tap to another path.
        switch (view.getId()) {
            case R.id.btn_learn: {
                // Once the category data flag is stored, Learn opens the category screen directly;
                // until then it goes through the unpack step, which opens the same screen only on
                // success.
                if (AppPreferences.isCategoryData()) {
                    Intent categoryIntent = new Intent(MainActivity.this, CategoryActivity.class);
                    startActivity(categoryIntent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    downloadSoundAndStart();
                }
                break;
            }
            case R.id.btn_settings: {
                Intent settingIntent = new Intent(activity, SettingsActivity.class);
                startActivity(settingIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
            case R.id.btn_revision: {
                Intent revisionIntent = new Intent(this, RevisionActivity.class);
                startActivity(revisionIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
            case R.id.btn_achievements: {
                Intent achievementIntent = new Intent(activity, AchievementsActivity.class);
                // -1 is passed as the position extra when the screen is opened from home rather
                // than from a particular category.
                achievementIntent.putExtra("position", -1);
                startActivity(achievementIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
            case R.id.btn_daily_goal: {
                // With the daily goal turned off, the screen is not opened and the inherited
                // showGoalDisabledSet handles the tap.
                if (AppPreferences.isIsDailyGoalOn()) {
                    Intent todaysGoalIntent = new Intent(activity, DailyGoalActivity.class);
                    todaysGoalIntent.putExtra("activity", "main");
                    startActivity(todaysGoalIntent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    showGoalDisabledSet();
                }
                break;
            }
            case R.id.btn_menu: {
                menuPopup = new PopupWindow(activity);
                menuPopup.setBackgroundDrawable(new BitmapDrawable());
                // Inflated with a null parent, so the popup's size comes from the wrap_content
                // mode set below rather than from a container.
                View popupView = getLayoutInflater().inflate(R.layout.view_menu, null);

                menuPopup.setContentView(popupView);

                TextView shareApp = popupView.findViewById(R.id.btn_share);
                TextView rateApp =  popupView.findViewById(R.id.btn_rate);
                TextView privacyPolicy =  popupView.findViewById(R.id.btn_privacy);

                shareApp.setOnClickListener(this::shareApp);

                rateApp.setOnClickListener(this::showRateDialog);

                privacyPolicy.setOnClickListener(this::openPrivacyPolicy);
                menuPopup.setFocusable(true);
                menuPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                menuPopup.setOutsideTouchable(true);
                // Anchored under the tapped menu button, shifted 20 px down.
                menuPopup.showAsDropDown(view,0,20);
                break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The night mode choice is applied before setContentView so the layout inflates with the
        // matching theme. The light status bar flag is set only in day mode, which gives dark
        // status icons on a light bar.
        if (InitApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setStatusBarColor(getResources().getColor(R.color.main_screen_statusbar_color));
        setContentView(R.layout.activity_main);
        // Looked up before the ad load starts because showNativeAd hides this view when the ad
        // arrives.
        nativeExitLayout = findViewById(R.id.tv_nativeexit);
        loadNativeAd();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int usableHeight = displaymetrics.heightPixels;

        // The full physical height is used, not the usable one. For example, a usable height of
        // 1794 px plus a 126 px navigation bar gives 1920, which falls in the middle band below.
        int fullScreenHeight = usableHeight + getNavigationBarHeight();


        // modify layout height
        if (fullScreenHeight > 1920) {
            // The top two bands both use 320dp here and differ only in the heights set further
            // down; screens of 1280 px or less get 250dp.
            nativeExitLayout.getLayoutParams().height = (int) dpToPx(320);
        } else if (fullScreenHeight <= 1920 && fullScreenHeight > 1280) {
            nativeExitLayout.getLayoutParams().height = (int) dpToPx(320);
        } else {
            nativeExitLayout.getLayoutParams().height = (int) dpToPx(250);
        }


        // An instance is built with this context before the static setter below is called; the
        // object itself is not kept.
        new AppPreferences(MainActivity.this);
        AppPreferences.setIsSettingOpen(false);
        // Resets the inherited lastCategoryPosition to 0 each time the home screen is created.
        lastCategoryPosition =0;

        mainImage = findViewById(R.id.img_main);
        learnButton = findViewById(R.id.btn_learn);
        revisionButton = findViewById(R.id.btn_revision);
        achievementsButton = findViewById(R.id.btn_achievements);
        dailyGoalButton = findViewById(R.id.btn_daily_goal);
        menuButton = findViewById(R.id.btn_menu);
        settingsButton = findViewById(R.id.btn_settings);

        learnButton.setOnClickListener(this);
        revisionButton.setOnClickListener(this);
        achievementsButton.setOnClickListener(this);
        dailyGoalButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);

        firstLayout = findViewById(R.id.layout1);
        secondLayout = findViewById(R.id.layout2);

        // For the 1920 px example above, this picks 205dp and 275dp; above 1920 the first layout
        // gets 210dp, and at 1280 or less the layouts get 165dp and 225dp.
        if (fullScreenHeight > 1920) {
            firstLayout.getLayoutParams().height = (int) dpToPx(210);
            secondLayout.getLayoutParams().height = (int) dpToPx(275);

        } else if (fullScreenHeight <= 1920 && fullScreenHeight > 1280) {
            firstLayout.getLayoutParams().height = (int) dpToPx(205);
            secondLayout.getLayoutParams().height = (int) dpToPx(275);
        } else {
            firstLayout.getLayoutParams().height = (int) dpToPx(165);
            secondLayout.getLayoutParams().height = (int) dpToPx(225);
        }

        // The heights were changed on the existing LayoutParams objects, so a new layout pass is
        // requested for them to take effect.
        firstLayout.requestLayout();
        secondLayout.requestLayout();

    }

    private void shareApp(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The app name is joined into the text first, and format then puts the package name into
        // the %s of the store link.
        String shareBody = String.format("To learn japanese language just in 15 days, try this awesome application \"" + getString(R.string.app_name) + "\". Click on the below link to download app now http://play.google.com/store/apps/details?id=%s", getPackageName());
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(intent, "Share using"));
        // Dismissed after the chooser is started, so the popup is gone when the user returns.
        menuPopup.dismiss();
    }

    /**
     * Reuses the back-press rate layout with its Later button hidden, leaving only Rate now.
     * Unlike rateNow, this path records nothing in the "apprater" preferences, so it does not
     * affect later back-press prompts.
     */
    private void showRateDialog(View view) {
        menuPopup.dismiss();
        Dialog ratedialog = new Dialog(MainActivity.this);
        ratedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratedialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ratedialog.setContentView(R.layout.view_rate_dialog);
        ImageView later = ratedialog.findViewById(R.id.btn_later);
        later.setVisibility(View.GONE);
        ImageView ratenow = ratedialog.findViewById(R.id.btn_ratenow);
        ratenow.setOnClickListener(view1 -> openPlayStore(ratedialog, view1));
        ratedialog.show();
    }

    private void openPrivacyPolicy(View view) {
        menuPopup.dismiss();
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openPlayStore(Dialog ratedialog, View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        ratedialog.dismiss();
    }

    /************************* Native ADS *******************************/
    private NativeAd nativeAd;
    private void showNativeAd(NativeAd nativeAd2) {
        // The exit placeholder is hidden on every ad callback, even when the ad is then dropped
        // below.
        nativeExitLayout.setVisibility(View.GONE);
        // When the activity is already finishing, destroyed or being recreated, the incoming ad
        // only gets its destroy() call and is dropped, so no ad view is built for a screen that is going
        // away.
        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
            nativeAd2.destroy();
            return;
        }

       
        // Only one ad is held at a time. The previous one gets the same destroy() call before the field
        // is replaced, as onDestroy does for the last one held.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        nativeAd = nativeAd2;
        // Clearing the placeholder before adding keeps a single ad view in it when a newer ad
        // replaces an older one.
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        NativeAdView adView = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        populateNativeAdView(nativeAd2, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

   
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
       
        // Each asset view is registered first so the getters below return these same views.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

       
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

       
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // Called only after every asset view is filled, so the view is tied to the ad with its
        // content already shown.
        adView.setNativeAd(nativeAd);
    }

    private void loadNativeAd() {
       
        // The ad unit id comes from a string resource. Successful loads go to showNativeAd through
        // the method reference.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.pbe_native_id));
        builder.forNativeAd(this::showNativeAd);
        VideoOptions adOptions = new VideoOptions.Builder()
               
                .setStartMuted(true)
              
                .build();
        NativeAdOptions nativeOptions = new NativeAdOptions.Builder().setVideoOptions(adOptions).build();
        builder.withNativeAdOptions(nativeOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                String message = String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(),
                        loadAdError.getCode(),
                        loadAdError.getMessage());

            }
        }).build();
        // One request per onCreate, so a recreated activity loads a fresh ad.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public float dpToPx(float valueInDp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // At 320 dpi the factor is 2, so 250dp becomes 500 px.
        return valueInDp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Gives the difference between the real display height and the usable height, or 0 when there
     * is none. For example, a real height of 2340 and a usable height of 2214 give 126.
     */
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }

    private void downloadSoundAndStart() {
        // AssetUnzipTask works on the "Sound.zip" asset and reports a success flag to the
        // callback, which runs once the task is done.
        new AssetUnzipTask(activity, "Sound.zip", success -> {
            if (success) {
                // Storing the flag sends later Learn taps straight to the category screen without
                // running this task again.
                AppPreferences.setCategoryData(true);

                Intent categoryIntent = new Intent(MainActivity.this, CategoryActivity.class);
                startActivity(categoryIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                // On failure the flag stays unset, so the next Learn tap runs the task again.
                Toast.makeText(activity, "Data missing", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    @Override
    public void onBackPressed() {
        // The first press only arms the exit and may show the rate prompt. The second press exits
        // all of the app's activities in this task.
        if (backPressedOnce) {
            exitRequested = true;
            finishAffinity();
        } else {
            backPressedOnce = true;
            checkRatePrompt();
        }

    }

    /**
     * Once neverShow is stored, back exits at once with no
     * prompt. With show_never at least 1 and show_rate at least 2, nothing is shown and the press
     * only arms the next one.
     */
    public void checkRatePrompt() {
        SharedPreferences pref = getSharedPreferences("apprater", Context.MODE_PRIVATE);

        showNeverCount = pref.getInt("show_never", 0);
        showRateCount = pref.getInt("show_rate", 0);
        neverShow = pref.getBoolean("neverShow",false);
        // The prompt shows while either count is below its threshold. For example, on a fresh
        // install both counts are 0, so the prompt appears; after one Rate now tap, neverShow is
        // stored and later first presses exit at once.
        if(!neverShow){
            if (showNeverCount < 1 || showRateCount < 2) {
                // show dialog
                showRatePrompt();
            }

        }else{
            exitRequested = true;
            finishAffinity();
        }
    }

    private void showRatePrompt() {
        final Dialog ratedialog = new Dialog(MainActivity.this);
        ratedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside taps cannot close it; only Later or Rate now do.
        ratedialog.setCancelable(false);
        ratedialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ratedialog.setContentView(R.layout.view_rate_dialog);
        ImageView later = ratedialog.findViewById(R.id.btn_later);
        ImageView ratenow = ratedialog.findViewById(R.id.btn_ratenow);
        // Later only closes the dialog and stores nothing, so the next instance shows the prompt
        // again on its first back press.
        later.setOnClickListener(view -> dismissRatePrompt(ratedialog, view));

        ratenow.setOnClickListener(view -> rateNow(ratedialog, view));

        WindowManager.LayoutParams lp = ratedialog.getWindow().getAttributes();
        // Dims the screen behind the prompt to 70%.
        lp.dimAmount = 0.7f;
        ratedialog.getWindow().setAttributes(lp);
        ratedialog.show();
    }

    private void rateNow(Dialog ratedialog, View view) {

        // Incremented from the value checkRatePrompt loaded just before this dialog was shown.
        showNeverCount++;
        SharedPreferences pref = getSharedPreferences("apprater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("show_never", showNeverCount);
        // neverShow is stored only when the count first reaches 1, so from then on checkRatePrompt
        // makes the first back press exit.
        if(showNeverCount==1){
            editor.putBoolean("neverShow", true);
        }
        // apply writes in the background, so the Play Store intent below does not wait on the disk
        // write.
        editor.apply();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(intent);

        ratedialog.dismiss();
    }

    /**
     * Static because it touches only the dialog passed in, not activity state.
     */
    private static void dismissRatePrompt(Dialog ratedialog, View view) {
        ratedialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The held ad gets its destroy() call before the activity's own teardown.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
