/*
 * Shows the letters of one kana group in a three-column grid and plays a sound file per letter,
 * either for one tapped letter or for every letter in turn, with buttons for the quiz, the daily
 * goal dialog and going back. onCreate picks the group from
 * AppPreferences.getSubCategoryPosition(), lists and sorts the files in that group's folder, and
 * passes the letter strings and the sorted paths to LetterAdapter, so grid position i goes with
 * path i. Auto-play is driven by playRunnable on a Handler: each run marks and plays currentIndex,
 * and when that sound completes it advances the index and reposts itself 500 ms later.
 * playingIndex and selectedIndex are shared between the runnable and the adapter, which reads them
 * on every bind to draw the marks. stopPlayback clears any queued run and the player, and is
 * called before leaving the screen or starting a single letter.
 */
package com.dalvenor.learnjapaneselanguage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HandKClickedItemCategoryActivity extends DailyGoalBaseActivity implements View.OnClickListener {

    TextView headerText;
    ImageView backButton;
    ImageView playPauseButton;
    File letterDir;
    RecyclerView letterList;
    ImageView quizButton;
    /**
     * Next position the auto-play runnable will handle; reset to 0 each time auto-play starts.
     */
    int currentIndex = 0;
    /**
     * Position whose play button is drawn red; -1 means none.
     */
    int playingIndex = -1;
    int highlightedIndex = -1;
    /**
     * Position whose card gets the selected colour; -1 means none.
     */
    int selectedIndex = -1;
    Handler handler;
    /**
     * True only while auto-play is running, and decides whether the play/pause button starts or
     * stops it.
     */
    Boolean isPlaying = false;
    LetterAdapter adapter;
    /**
     * Each run handles one position and, through a completion listener or a direct repost,
     * schedules the next, so only one run is queued at a time.
     */
    Runnable playRunnable = new Runnable() {

        // Used for group 0, and leaves playingIndex and selectedIndex on the finished letter, so
        // its marks stay until the next run overwrites them or playback is stopped.
        private void onAutoPlayCompleted(MediaPlayer mediaPlayer) {
            currentIndex++;
            if (currentIndex < soundUris.size()) {
                handler.postDelayed(this, 500);
            } else {
                // Playback finished
                playPauseButton.setImageResource(R.mipmap.play);
                isPlaying = false;
                handler.removeCallbacks(this);
            }
        }

        // Used for the other groups, and clears the marks before advancing; with 5 files,
        // finishing index 4 makes currentIndex 5, which is not below 5, so the button goes back to
        // play and isPlaying becomes false.
        private void onAutoPlayCompletedClearingMarks(MediaPlayer mediaPlayer) {
            playingIndex = -1;
            currentIndex++;
            selectedIndex = -1;

            if (currentIndex < soundUris.size()) {
                handler.postDelayed(this, 500);
            } else {
                // Playback finished
                playPauseButton.setImageResource(R.mipmap.play);
                isPlaying = false;
                handler.removeCallbacks(this);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void run() {
            // Marks and scrolls to the position before its sound starts, so the grid shows the
            // letter being handled.
            playingIndex = currentIndex;
            highlightedIndex = currentIndex;
            selectedIndex = currentIndex;
            letterList.scrollToPosition(currentIndex);
            adapter.notifyDataSetChanged();
            if (AppPreferences.getSubCategoryPosition() == 0) {
                // These positions have no sound and are skipped
                if (currentIndex == 36 || currentIndex == 38 || currentIndex == 46 || currentIndex == 47 || currentIndex == 48 || currentIndex == 51 || currentIndex == 52 || currentIndex == 53 || currentIndex == 54) {
                    currentIndex++;
                    if (currentIndex < soundUris.size()) {
                        handler.postDelayed(this, 500);
                    } else {
                        // Playback finished
                        playPauseButton.setImageResource(R.mipmap.play);
                        isPlaying = false;
                        handler.removeCallbacks(this);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    playCategorySound(currentIndex);
                    // When mp is null no listener is set, so nothing reposts the runnable and the
                    // sequence stops at this index.
                    if (mp != null) {
                        mp.setOnCompletionListener(mediaPlayer -> onAutoPlayCompleted(mediaPlayer));
                    }
                }
            } else {
                playCategorySound(currentIndex);
                if (mp != null) {
                    mp.setOnCompletionListener(mediaPlayer -> onAutoPlayCompletedClearingMarks(mediaPlayer));
                }
            }
        }
    };
    private AdView adView;
    private FrameLayout adContainer;

    /**
     * Ad width is given in density-independent pixels, for example 1080 px at density 2.75 gives
     * 392.
     */
    private AdSize createAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        // Create and return the AdSize.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd() {
        // Create an AdRequest to use with the AdView.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The size is set on the AdView before loadAd is called.
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        // Load an ad into the AdView.
        adView.loadAd(adRequest);
    }

    /**
     * The null check lets this run before auto-play has ever created a handler; it does not reset
     * playingIndex or selectedIndex, so callers that want the marks gone clear them themselves.
     */
    public void stopPlayback() {
        isPlaying = false;
        if (handler != null) {
            handler.removeCallbacks(playRunnable);
        }
        playPauseButton.setImageResource(R.mipmap.play);
        releasePlayer();
    }

    /**
     * Goes to HiraganaandKatakanaActivity explicitly instead of popping the back stack, after
     * stopping any sound.
     */
    @Override
    public void onBackPressed() {
        stopPlayback();
        Intent intent = new Intent(activity, HiraganaandKatakanaActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is applied before super.onCreate so the layout below is inflated with the
        // right theme.
        int nightMode = InitApplication.getInstance().isNightMode() ?
                AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        AppCompatDelegate.setDefaultNightMode(nightMode);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_kclicked_item_category);
        new AppPreferences(this);
        adContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.pbe_banner_id));
        adContainer.addView(adView);
        loadBannerAd();

        ImageView goalButton = findViewById(R.id.btn_goal);
        goalButton.setOnClickListener(this);

        TextView starText = findViewById(R.id.txt_star);

        // Pads the star count to a similar width: 5 shows as " 5 ", 42 as "42 " and 150 as "150".
        if (AppPreferences.getTotalStar() <= 9) {
            starText.setText(" " + AppPreferences.getTotalStar() + " ");
        } else {
            if (AppPreferences.getTotalStar() > 99) {
                starText.setText(AppPreferences.getTotalStar() + "");
            } else {
                starText.setText(AppPreferences.getTotalStar() + " ");
            }
        }
        backButton = findViewById(R.id.btn_back);
        headerText = findViewById(R.id.header_text);
        playPauseButton = findViewById(R.id.btn_paly_pause);
        letterList = findViewById(R.id.rc_letter);
        quizButton = findViewById(R.id.btn_quiz);

        backButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        quizButton.setOnClickListener(this);

        playPauseButton.requestLayout();

        // The group's letter strings and its sound folder are both chosen by the same subcategory
        // position, which keeps them in step.
        ArrayList<String> userRecordsBySubcategory = kanaGroups.get(AppPreferences.getSubCategoryPosition()).getData();
        headerText.setText(kanaGroupNames.get(AppPreferences.getSubCategoryPosition()));
        soundUris = new ArrayList<>();
        letterDir = new File(soundDir, kanaGroupNames.get(AppPreferences.getSubCategoryPosition()));


        for (File file : letterDir.listFiles()) {
            soundUris.add(file.getAbsolutePath());
        }
        // Sorting by path puts the files in name order, which is what lines them up with the
        // letter list by position.
        Collections.sort(soundUris);

        letterList.setHasFixedSize(false);
        // Three letters per row.
        letterList.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new LetterAdapter(userRecordsBySubcategory, activity, soundUris);
        letterList.setAdapter(adapter);


    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_goal:
                if (AppPreferences.isIsDailyGoalOn()) {
                    showDailyGoalDialog("category_clicked");
                } else {
                    showGoalDisabledProgress();
                }
                break;
            case R.id.btn_quiz:
                // Playback is stopped first so no queued run or sound continues after the quiz
                // opens.
                stopPlayback();
                Intent intent = new Intent(activity, QuizHandKActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();

                break;
            case R.id.btn_paly_pause:

                // Pausing clears the marks and redraws; starting always begins again from the
                // first letter, on a new Handler, after 500 ms.
                if (isPlaying) {
                    playingIndex = -1;
                    selectedIndex = -1;
                    stopPlayback();
                    adapter.notifyDataSetChanged();
                } else {
                    currentIndex = 0;
                    isPlaying = true;
                    handler = new Handler();
                    handler.postDelayed(playRunnable, 500);
                    playPauseButton.setImageResource(R.mipmap.pause);
                }
                break;
        }
    }

    /**
     * Clears the marks and stops any sound when the screen leaves the foreground, so auto-play
     * does not continue in the background.
     */
    @Override
    protected void onPause() {
        playingIndex = -1;
        selectedIndex = -1;
        adapter.notifyDataSetChanged();
        playPauseButton.setImageResource(R.mipmap.play);
        stopPlayback();
        super.onPause();
    }

    /**
     * Binds the letter strings to grid cells and handles taps, reading the activity's playingIndex
     * and selectedIndex to draw the marks.
     */
    private class LetterAdapter extends RecyclerView.Adapter<LetterAdapter.LetterViewHolder> {

        private final List<String> items;
        public boolean enabled = false;
        Context context;
        ArrayList<String> filePaths = new ArrayList<>();

        public LetterAdapter(ArrayList<String> list, Context context, ArrayList<String> soundUris) {
            this.items = list;
            this.context = context;
            this.filePaths = soundUris;
        }

        @Override
        public LetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            @SuppressLint("NonConstantResourceId") View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_hiragana_katakana, parent, false);
            return new LetterViewHolder(itemView);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(LetterViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            // Each item has the form "letter~reading", for example "X~x" puts X in the big text
            // and x in the reading text.
            String fullText = items.get(position);

            String[] letterData = fullText.split("~");
            holder.japaneseText.setText(letterData[0]);
            holder.speakText.setText(letterData[1]);

            holder.itemView.setOnClickListener(v -> onItemClicked(position, v));

            holder.playButton.setOnClickListener(v -> onItemPlayClicked(position, v));

            // A reading of "-" hides the play button for that cell.
            if (letterData[1].equals("-")) {
                holder.playButton.setVisibility(View.GONE);
            } else {
                holder.playButton.setVisibility(View.VISIBLE);

            }
            // Both marks are set on every bind because views are reused, so a recycled cell must
            // lose a mark from its old position.
            if (playingIndex == position) {
                holder.playButton.setImageResource(R.drawable.ic_play_red);
            } else {
                holder.playButton.setImageResource(R.drawable.btn_play);
            }
            if (selectedIndex == position) {
                holder.card1.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.daynight_cardColor_category_item_selected));
            } else {
                holder.card1.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.daynight_cardColor_category_item));
            }
        }

        /**
         * For group 0 the positions skipped by auto-play do nothing when their play button is
         * tapped.
         */
        private void onItemPlayClicked(int position, View v) {
            if (AppPreferences.getSubCategoryPosition() == 0) {
                if (!(position == 36 || position == 38 || position == 46 || position == 47 || position == 48 || position == 51 || position == 52 || position == 53 || position == 54)) {
                    playItemAt(position);
                }
            } else {
                playItemAt(position);
            }
        }

        /**
         * Same filter as the play button, so tapping the whole cell and its button act alike.
         */
        private void onItemClicked(int position, View v) {
            if (AppPreferences.getSubCategoryPosition() == 0) {
                if (position == 36 || position == 38 || position == 46 || position == 47 || position == 48 || position == 51 || position == 52 || position == 53 || position == 54) {
                    return;
                }
            }
            playItemAt(position);
        }

        /**
         * Stopping first cancels any auto-play in progress, so a tap during auto-play plays only
         * the tapped letter.
         */
        public void playItemAt(int position) {
            letterList.scrollToPosition(position);
            stopPlayback();
            playingIndex = position;
            highlightedIndex = position;
            selectedIndex = position;
            notifyDataSetChanged();
            playCategorySound(position);
            if (mp != null) {
                mp.setOnCompletionListener(mediaPlayer -> onPlaybackCompleted(mediaPlayer));
            }
        }

        /**
         * Only the red play icon is cleared; selectedIndex is kept, so the card stays highlighted
         * after the sound ends.
         */
        private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
            playingIndex = -1;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the views of one grid cell, looked up once when the cell is created.
         */
        public class LetterViewHolder extends RecyclerView.ViewHolder {
            public TextView japaneseText;
            public TextView speakText;
            public ImageView playButton;
            CardView card1;
            CardView card2;

            public LetterViewHolder(View itemView) {
                super(itemView);
                japaneseText = itemView.findViewById(R.id.txt_japanese_category);
                speakText = itemView.findViewById(R.id.txt_speak_category);
                playButton = itemView.findViewById(R.id.btn_play_category);
                card1 = itemView.findViewById(R.id.card1_achievement1);
                card2 = itemView.findViewById(R.id.card2_achievement1);
            }
        }
    }
}
