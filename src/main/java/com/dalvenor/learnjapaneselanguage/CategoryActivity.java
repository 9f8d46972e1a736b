/*
 * Shows a two-column grid of 53 vocabulary categories, with names read from data.json and icons
 * taken from static lists by row position, plus back, search and daily-goal buttons and banner and
 * interstitial ads. Tapping a category or search first makes sure Sound.zip has been extracted,
 * which is recorded in AppPreferences, then opens the next screen and finishes this one. When the
 * sounds are already extracted, a category tap waits behind a one-second progress dialog and then
 * shows a preloaded interstitial if one is ready. On first run a tutorial highlights search, and a
 * Handler poll shows the goal-button tutorial once that one is dismissed. The last tapped row is
 * kept in a static base-class field, so the grid scrolls back to it when rebuilt.
 */
package com.dalvenor.learnjapaneselanguage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.AssetUnzipTask;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;
import com.dalvenor.learnjapaneselanguage.Utils.UserRecord;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

public class CategoryActivity extends DailyGoalBaseActivity implements View.OnClickListener {

    /**
     * Starts true. Only openHiraganaAfterAd and openOtherCategoryAfterAd change it, to true for
     * rows 0 and 1 and to false for later rows. It is static, so other screens can read it.
     */
    public static boolean openedHiragana = true;
    /**
     * Row icons used above SDK 27. The three icon lists are read by the same adapter position, so
     * entry n in each belongs to row n and all three must keep the same order and length.
     */
    public static ArrayList<Integer> optionDrawables = new ArrayList<Integer>(Arrays.asList(
            R.drawable.btn_opt1, R.drawable.btn_opt2, R.drawable.btn_opt3, R.drawable.btn_opt4,R.drawable.btn_opt5,R.drawable.btn_opt6,R.drawable.btn_opt7, R.drawable.btn_opt8, R.drawable.btn_opt9,
            R.drawable.btn_opt10, R.drawable.btn_opt11, R.drawable.btn_opt12, R.drawable.btn_opt13,R.drawable.btn_opt14,R.drawable.btn_opt15,R.drawable.btn_opt16, R.drawable.btn_opt17, R.drawable.btn_opt18,
            R.drawable.btn_opt19, R.drawable.btn_opt20, R.drawable.btn_opt21, R.drawable.btn_opt22,R.drawable.btn_opt23,R.drawable.btn_opt24,R.drawable.btn_opt25,R.drawable.btn_opt26, R.drawable.btn_opt27,
            R.drawable.btn_opt28, R.drawable.btn_opt29, R.drawable.btn_opt30, R.drawable.btn_opt31,R.drawable.btn_opt32,R.drawable.btn_opt33, R.drawable.btn_opt34, R.drawable.btn_opt35, R.drawable.btn_opt36,
            R.drawable.btn_opt37, R.drawable.btn_opt38, R.drawable.btn_opt39, R.drawable.btn_opt40,R.drawable.btn_opt41,R.drawable.btn_opt42,R.drawable.btn_opt43,R.drawable.btn_opt44,R.drawable.btn_opt45,
            R.drawable.btn_opt46, R.drawable.btn_opt47, R.drawable.btn_opt48, R.drawable.btn_opt49, R.drawable.btn_opt50, R.drawable.btn_opt51,R.drawable.btn_opt52,R.drawable.btn_opt53));
    /**
     * Normal-state icons used on SDK 27 and below. Glide loads them on bind and on touch up or
     * cancel. The size of this list, 53, sets the row count.
     */
    public static ArrayList unpressedCategoryIcons = new ArrayList<Integer>(Arrays.asList( R.drawable.hiragana_unpresed, R.drawable.katakana_unpresed, R.drawable.numbers_unpresed,
            R.drawable.greetings_unpresed, R.drawable.conjunctions_unpresed, R.drawable.pronouns_unpresed,R.drawable.prepositions_unpresed,R.drawable.objects_unpresed,
            R.drawable.verbs_unpresed,R.drawable.adverbs_unpresed, R.drawable.interjections_unpresed, R.drawable.nouns_unpresed, R.drawable.adjectives_unpresed,
            R.drawable.body_unpresed, R.drawable.months_unpresed, R.drawable.days_unpresed,R.drawable.dailyroutine_unpresed, R.drawable.colors_unpresed, R.drawable.flowers_unpresed, R.drawable.food_unpresed,
            R.drawable.fruits_unpresed, R.drawable.family_unpresed, R.drawable.clothes_unpresed,R.drawable.animals_unpresed, R.drawable.country_unpresed,R.drawable.health_unpresed,R.drawable.sports_unpresed,
            R.drawable.tools_unpresed, R.drawable.time_unpresed, R.drawable.emotions_unpresed, R.drawable.money_unpresed,R.drawable.weather_unpresed,R.drawable.occupation_unpresed,R.drawable.hobbies_unpresed,
            R.drawable.shapes_unpresed, R.drawable.music_unpresed, R.drawable.house_unpresed,R.drawable.question_unpresed, R.drawable.restaurant_unpresed,R.drawable.shopping_unpresed,R.drawable.hometown_unpresed,
            R.drawable.phone_unpresed,R.drawable.taxi_unpresed, R.drawable.direction_unpresed, R.drawable.internet_unpresed, R.drawable.airport_unpresed, R.drawable.traffic_unpresed,R.drawable.hotel_unpresed,
            R.drawable.vacation_unpresed, R.drawable.classroom_unpresed, R.drawable.travel_unpresed,R.drawable.train_unpresed,R.drawable.business_unpresed));
    /**
     * Pressed-state counterparts of the list above, loaded on touch down on SDK 27 and below.
     */
    public static ArrayList pressedCategoryIcons = new ArrayList<Integer>(Arrays.asList( R.drawable.hiragana_presed, R.drawable.katakana_presed, R.drawable.numbers_presed,
            R.drawable.greetings_presed, R.drawable.conjunctions_presed, R.drawable.pronouns_presed,R.drawable.prepositions_presed,R.drawable.objects_presed, R.drawable.verbs_presed,
            R.drawable.adverbs_presed, R.drawable.interjections_presed, R.drawable.nouns_presed, R.drawable.adjectives_presed, R.drawable.body_presed, R.drawable.months_presed, R.drawable.days_presed,
            R.drawable.dailyroutine_presed,R.drawable.colors_presed, R.drawable.flowers_presed, R.drawable.food_presed, R.drawable.fruits_presed, R.drawable.family_presed, R.drawable.clothes_presed,R.drawable.animals_presed,
            R.drawable.country_presed,R.drawable.health_presed,R.drawable.sports_presed, R.drawable.tools_presed, R.drawable.time_presed, R.drawable.emotions_presed, R.drawable.money_presed,R.drawable.weather_presed,
            R.drawable.occupation_presed,R.drawable.hobbies_presed, R.drawable.shapes_presed, R.drawable.music_presed, R.drawable.house_presed,R.drawable.question_presed, R.drawable.restaurant_presed,
            R.drawable.shopping_presed,R.drawable.hometown_presed, R.drawable.phone_presed, R.drawable.taxi_presed,R.drawable.direction_presed, R.drawable.internet_presed,R.drawable.airport_presed,
            R.drawable.traffic_presed,R.drawable.hotel_presed,R.drawable.vacation_presed, R.drawable.classroom_presed, R.drawable.travel_presed, R.drawable.train_presed,R.drawable.business_presed));
    ImageView backButton, searchButton, goalButton;
    RecyclerView categoriesView;
    CategoryAdapter categoryAdapter;
    Handler handler;
    /**
     * Holds whichever tutorial is currently showing. onBackPressed checks it, so back closes the
     * tutorial before leaving the screen.
     */
    private GuideView tutorialShowcase;
    private GuideView.Builder tutorialBuilder;
    private FrameLayout adContainer;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    /**
     * Adaptive banner sizes are requested in dp, so the display width is divided by density. For
     * example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float widthPixels = metrics.widthPixels;
        float density = metrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Extracts Sound.zip from assets in the background, and the callback gets the result. On
     * success the flag is saved, so later search taps open search directly. On failure the user
     * stays on this screen and sees a toast.
     */
    private void unzipSoundThenOpenSearch() {
        new AssetUnzipTask(activity, "Sound.zip", success -> {
            if (success) {
                AppPreferences.setCategoryData(true);
                startActivity(new Intent(activity, SearchActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                Toast.makeText(activity, "Data missing", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    /**
     * Like unzipSoundThenOpenSearch, but for a category. Positions 0 and 1 open
     * HiraganaandKatakanaActivity and later ones open OtherCategoryClickedItemActivity, with the
     * position passed as the "position" extra. This path shows no interstitial and leaves
     * openedHiragana unchanged.
     */
    private void unzipSoundThenOpenCategory(int position) {
        new AssetUnzipTask(activity, "Sound.zip", success -> {
            if (success) {
                AppPreferences.setCategoryData(true);
                Intent intent = new Intent(activity, position <= 1 ? HiraganaandKatakanaActivity.class : OtherCategoryClickedItemActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                Toast.makeText(activity, "Data missing", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    // Waits until the search tutorial is done, then shows the daily goal tutorial
    Runnable tutorialRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // isIsFirstTime stays true until the search tutorial is dismissed, and while it is
                // true the runnable reposts itself every 100 ms. Once it is false, the goal
                // tutorial shows only if isIsFirstTimeGoal is still set. Any exception ends the
                // polling silently.
                if (!AppPreferences.isIsFirstTime()) {
                    if (AppPreferences.isIsFirstTimeGoal()) {
                        tutorialBuilder = new GuideView.Builder(activity)
                                .setTitle("Tap on button")
                                .setContentText("To see your daily goal progress.")
                                .setTargetView(goalButton)
                                .setContentTextSize(12)
                                .setTitleTextSize(14)
                                .setDismissType(GuideView.DismissType.anywhere)
                                .setGuideListener(v -> onGoalTutorialDismissed(v));
                        tutorialShowcase = tutorialBuilder.build();
                        tutorialShowcase.show();
                    }
                } else {
                    handler.postDelayed(tutorialRunnable, 100);
                }
            } catch (Exception ignored) {
            }
        }

        private void onGoalTutorialDismissed(View v) {
            // Clearing this flag keeps the goal tutorial from appearing on later visits.
            AppPreferences.setIsFirstTimeGoal(false);
        }
    };
    private static void onSearchTutorialDismissed(View v) {
        // Clearing isIsFirstTime is what lets the polling runnable move on to the goal tutorial.
        AppPreferences.setIsFirstTime(false);
    }

    //search  button animation
    private boolean onSearchTouch(View v, MotionEvent event) {


        // The pressed image is set on every touch event, including moves, and only up or cancel
        // restores the unpressed image. Returning false leaves the event unconsumed, so onClick
        // still fires.
        searchButton.setImageResource(R.mipmap.search_presed);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.scale_in_tv);
            searchButton.startAnimation(anim);
            // Fill-after keeps the button at its scaled size when the animation ends, until the up
            // or cancel animation scales it back.
            anim.setFillAfter(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

            searchButton.setImageResource(R.mipmap.search_unpresed);
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.scale_out_tv);
            searchButton.startAnimation(anim);
            anim.setFillAfter(true);
        }
        return false;
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = computeAdSize();
        // The size must be set before loadAd, because an AdView cannot load without an ad size.
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    /**
     * Only onCreate calls this. The ad arrives in interstitialAd asynchronously, so a tap made
     * before loading finishes finds it null and no ad is shown.
     */
    void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.pbe_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        interstitialAd = null;
                    }
                });
    }

    void showInterstitialAd() {
        // Callers invoke this right after startActivity, so a loaded ad appears over the new
        // screen. When nothing is loaded, the navigation goes ahead without an ad.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            // Once the ad shows, the reference is dropped, so showInterstitialAd does nothing
            // until another load succeeds. Nothing here starts a new load.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    interstitialAd = null;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open tutorial and nulls the reference. A second back press then
        // returns to MainActivity with a reverse slide.
        if (tutorialShowcase != null && tutorialShowcase.isShowing()) {
            tutorialShowcase.dismiss();
            tutorialShowcase = null;
        } else {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.btn_search:
                // The flag records a successful Sound.zip extraction, so extraction is attempted
                // on each tap until it has succeeded once.
                if (AppPreferences.isCategoryData()) {
                    startActivity(new Intent(activity, SearchActivity.class));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                } else {
                    unzipSoundThenOpenSearch();
                }
                break;

            case R.id.btn_goal:
                // When the daily goal is turned off, showGoalDisabledProgress runs instead of
                // opening the goal dialog with the "category" argument.
                if (!AppPreferences.isIsDailyGoalOn()) {
                    showGoalDisabledProgress();
                } else {
                    showDailyGoalDialog("category");
                }
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is set before super.onCreate, so the activity is created with the
        // matching theme.
        if (InitApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Loading starts as soon as the screen opens, giving the ad the whole visit to arrive
        // before a category tap.
        loadInterstitialAd();
        new AppPreferences(this);
        adContainer = findViewById(R.id.ad_view_container);
        // The banner is created in code and added to the container; loadBannerAd then sizes it
        // from the screen width.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.pbe_banner_id));
        adContainer.addView(bannerAd);
        loadBannerAd();

        categoriesView = findViewById(R.id.rc_categories);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        searchButton = findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
        goalButton = findViewById(R.id.btn_goal);
        goalButton.setOnClickListener(this);
        TextView txtStar = findViewById(R.id.txt_star);
        // Pads the star count by its number of digits. For example, 5 shows " 5 ", 42 shows "42 "
        // and 150 shows "150".
        if (AppPreferences.getTotalStar() <= 9) {
            txtStar.setText(" " + AppPreferences.getTotalStar() + " ");
        } else if (AppPreferences.getTotalStar() > 99) {
            txtStar.setText(AppPreferences.getTotalStar() + "");
        } else txtStar.setText(AppPreferences.getTotalStar() + " ");
        categoryNames = new ArrayList<>();
        userRecords = new ArrayList<>();
        // data.json must be an array of objects, each with a string "name" and a string array
        // "data". Each object becomes one UserRecord holding the name and its entries in order.
        String jsonText = readAssetText(getApplicationContext(), "data.json");
        try {
            JSONArray categoryArray = new JSONArray(jsonText);
            for (int i = 0; i < categoryArray.length(); i++) {
                UserRecord userRecord = new UserRecord();
                userRecord.setName(categoryArray.getJSONObject(i).getString("name"));
                ArrayList<String> entries = new ArrayList<>();
                JSONArray entryArray = categoryArray.getJSONObject(i).getJSONArray("data");
                for (int j = 0; j < entryArray.length(); j++) {
                    entries.add(entryArray.getString(j));
                }
                userRecord.setData(entries);
                userRecords.add(userRecord);
            }
            // Names are copied only after the whole array parses. If any entry lacks "name" or
            // "data", the exception skips this loop and categoryNames stays empty, even though
            // userRecords keeps the entries read before the failure.
            for (int i = 0; i < userRecords.size(); i++) {
                categoryNames.add(userRecords.get(i).getName());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
            // The grid is built even if parsing failed, and each row takes its title from
            // categoryNames by position.
            categoriesView.setHasFixedSize(true);
            categoriesView.setLayoutManager(new GridLayoutManager(activity, 2));
            categoryAdapter = new CategoryAdapter();
            categoriesView.setAdapter(categoryAdapter);
            categoriesView.scrollToPosition(DailyGoalBaseActivity.lastCategoryPosition);

        // On first run the search tutorial shows right away, and the goal tutorial waits for it
        // through tutorialRunnable.
        if (AppPreferences.isIsFirstTime()) {
            tutorialBuilder = new GuideView.Builder(this)
                    .setTitle("Tap on button")
                    .setContentText("To search all japanese words.")
                    .setTargetView(searchButton)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .setDismissType(GuideView.DismissType.anywhere)
                    .setGuideListener(v -> onSearchTutorialDismissed(v));
            tutorialShowcase = tutorialBuilder.build();
            tutorialShowcase.show();
        }

        if (AppPreferences.isIsFirstTimeGoal()) {
            // The handler is created only here, where the runnable is first posted. When both
            // tutorials are pending, the 100 ms poll holds the goal tutorial back until the search
            // one closes.
            handler = new Handler();
            try {
                handler.postDelayed(tutorialRunnable, 100);
            } catch (Exception ignored) {
            }
        }
        // This touch listener and the click listener both stay active, because onSearchTouch
        // returns false.
        searchButton.setOnTouchListener((v, event) -> onSearchTouch(v, event));
    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        /**
         * Highest position that has played the entry animation. It starts at -1, so position 0
         * animates on its first bind.
         */
        private int lastAnimatedPosition = -1;

        /**
         * A row animates only when its position is higher than every earlier one, so scrolling
         * back up or rebinding a seen position plays nothing. The row scales from zero to full
         * size about its centre over 500 ms.
         */
        private void playEntryAnimation(View itemView, int position) {
            if (position > lastAnimatedPosition) {
                Animation anim = new ScaleAnimation(0f, 1f, 0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(500);
                itemView.startAnimation(anim);
                lastAnimatedPosition = position;
            }
        }

        private boolean onImageTouch(int position, CategoryViewHolder holder,
                                     View v, MotionEvent event) {
            // On SDK 27 and below the icon is swapped by hand between the pressed and unpressed
            // lists; on later versions this method changes nothing. Returning false lets the click
            // through.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Glide.with(getApplicationContext())
                            .load(pressedCategoryIcons.get(position)).into(holder.imageView);
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Glide.with(getApplicationContext())
                            .load(unpressedCategoryIcons.get(position)).into(holder.imageView);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Glide.with(getApplicationContext())
                            .load(unpressedCategoryIcons.get(position)).into(holder.imageView);
                }
            }
            return false;
        }

        /**
         * Each tap records the position first. If the sounds are already extracted, a
         * non-cancelable "Showing ads..." dialog runs for one second before the screen opens with
         * an interstitial. Otherwise Sound.zip is extracted first and the screen opens with no ad.
         */
        private void onCategoryClick(int position, View v) {
            // lastCategoryPosition keeps the last tapped position. onCreate passes it to scrollToPosition
            // when this screen is rebuilt.
            lastCategoryPosition = position;
            AppPreferences.setMainCategoryPosition(position);
            // Positions 0 and 1 share HiraganaandKatakanaActivity, and every later position goes
            // to OtherCategoryClickedItemActivity.
            if (position <= 1) {
                if (AppPreferences.isCategoryData()) {
                    final ProgressDialog dialog = new ProgressDialog(CategoryActivity.this);
                    dialog.setMessage("Showing ads...");
                    dialog.setCancelable(false);
                    dialog.show();
                    new Handler().postDelayed(() -> openHiraganaAfterAd(dialog), 1000);
                } else {
                    unzipSoundThenOpenCategory(position);
                }
            } else if (AppPreferences.isCategoryData()) {
                final ProgressDialog dialog = new ProgressDialog(CategoryActivity.this);
                dialog.setMessage("Showing ads...");
                dialog.setCancelable(false);
                dialog.show();
                new Handler().postDelayed(() -> openOtherCategoryAfterAd(dialog), 1000);
            } else {
                unzipSoundThenOpenCategory(position);
            }
        }

        /**
         * Runs in this order: close the dialog, set the flag, start the next screen, show the ad
         * if one is loaded, then finish this activity. The position was already saved through
         * setMainCategoryPosition before the delay.
         */
        private void openOtherCategoryAfterAd(ProgressDialog dialog) {
            dialog.dismiss();
            CategoryActivity.openedHiragana = false;
            Intent intent = new Intent(activity, OtherCategoryClickedItemActivity.class);
            startActivity(intent);
            showInterstitialAd();
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        /**
         * Same sequence as openOtherCategoryAfterAd, but it sets openedHiragana to true and opens
         * HiraganaandKatakanaActivity.
         */
        private void openHiraganaAfterAd(ProgressDialog dialog) {
            dialog.dismiss();
            CategoryActivity.openedHiragana = true;
            Intent intent = new Intent(activity, HiraganaandKatakanaActivity.class);
            startActivity(intent);
            showInterstitialAd();
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            playEntryAnimation(holder.itemView, position);

            holder.titleView.setText(categoryNames.get(position));
            // Icons are 160 dp square when screenHeight is above 1920, and 150 dp from 1281 to
            // 1919. At exactly 1920, or at 1280 and below, the item layout's own size is kept.
            // requestLayout applies the new params.
            if (screenHeight > 1920) {
                holder.imageView.getLayoutParams().height = (int) dpToPx
                        (getResources(), 160);
                holder.imageView.getLayoutParams().width = (int) dpToPx
                        (getResources(), 160);
            } else if (screenHeight < 1920 && screenHeight > 1280) {
                holder.imageView.getLayoutParams().height = (int) dpToPx
                        (getResources(), 150);
                holder.imageView.getLayoutParams().width = (int) dpToPx
                        (getResources(), 150);
            }
            holder.imageView.requestLayout();

            // On SDK 27 and below, Glide loads the unpressed icon so onImageTouch can swap it.
            // Later versions set the optionDrawables resource directly.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                Glide.with(getApplicationContext())
                        .load(unpressedCategoryIcons.get(position)).into(holder.imageView);
            } else {
                holder.imageView.setImageResource(optionDrawables.get(position));
            }

            // Both listeners capture the bound position and are replaced on every bind, so a
            // recycled holder never keeps an earlier row's position.
            holder.imageView.setOnTouchListener((v, event) -> onImageTouch(position, holder, v, event));
            holder.imageView.setOnClickListener(v -> onCategoryClick(position, v));
        }

        @SuppressLint("InflateParams")
        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from item_categories with no parent passed to inflate.
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_categories, null));
        }

        @Override
        public int getItemCount() {
            // The row count comes from the icon list, not from the parsed names. If data.json
            // gives fewer than 53 names, categoryNames.get throws when binding a row past the end.
            return unpressedCategoryIcons.size();
        }

        /**
         * Finds the icon and title views once per inflated row, so binds reuse them.
         */
        private class CategoryViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            TextView titleView;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);
                titleView = itemView.findViewById(R.id.txt);
            }
        }

    }

}
