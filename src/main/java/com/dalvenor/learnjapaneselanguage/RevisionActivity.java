/*
 * Shows the user's saved favourite phrases as an expandable list with audio, plus an ad banner, a
 * daily-goal button and a first-run hint. onCreate builds two parallel lists, text entries and
 * sounds, by splitting two '@'-joined preference strings. The inner adapter shows each text
 * entry's '~'-separated fields, and the sound list is indexed by the same row positions. A
 * play/pause button walks the rows in order through a Handler-posted runnable that chains on each
 * clip's completion, while a row tap plays one clip. The activity and adapter share currentIndex,
 * playingIndex and selectedIndex, and changes to them are followed by notifyDataSetChanged so rows
 * rebind from them; unliking a row rewrites both preference strings.
 */
package com.dalvenor.learnjapaneselanguage;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity behind the favourites revision screen; it uses exampleList, audioUris, mp, playAudio
 * and releasePlayer from DailyGoalBaseActivity, which the adapter also reads and changes.
 */
public class RevisionActivity extends DailyGoalBaseActivity implements View.OnClickListener {

    ImageView backButton, playPauseButton, quizButton;
    TextView nullText, headerText;
    RecyclerView letterRecycler;
    Handler handler;
    /**
     * Row the play-all run is on; reset to 0 on each start tap and advanced by the completion
     * listener.
     */
    int currentIndex = 0;
    /**
     * Row indices read by onBindViewHolder, with -1 meaning none: playingIndex gets the red play
     * icon and selectedIndex is the expanded row.
     */
    int playingIndex = -1,  highlightIndex = -1, selectedIndex = -1;
    /**
     * True only while the play-all run is active; decides whether the play/pause button stops or
     * starts.
     */
    Boolean isPlaying = false;
    RevisionAdapter adapter;
    /**
     * Replaced in onCreate by the same list object as exampleList, not a copy.
     */
    ArrayList<String> favoriteEntries = new ArrayList<>();
    ConstraintLayout mainLayout;
    private GuideView tapHintView = null;
    private GuideView.Builder tapHintBuilder;
    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Needs adView created and given its unit id first, which onCreate does before calling this.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    // Banner size for the full screen width in dp
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // For example, 1080 px wide at density 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so the delegate creates this activity in the chosen mode.
        if (InitApplication.getInstance().isNightMode())
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revision);

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.pbe_banner_id));

        adContainer.addView(adView);
        loadAd();

        // Built before the static AppPreferences getters below are read.
        new AppPreferences(this);

        ImageView goalButton = findViewById(R.id.btn_goal);
        goalButton.setOnClickListener(this);

        TextView starText = findViewById(R.id.txt_star);

        // One- and two-digit counts get padding spaces: 5 becomes " 5 ", 42 becomes "42 ", and 150
        // stays "150".
        if (AppPreferences.getTotalStar() <= 9) {
            starText.setText(" " + AppPreferences.getTotalStar() + " ");
        } else if (AppPreferences.getTotalStar() > 99) {
            starText.setText(AppPreferences.getTotalStar() + "");
        } else {
            starText.setText(AppPreferences.getTotalStar() + " ");
        }

        backButton = findViewById(R.id.btn_back);
        headerText = findViewById(R.id.header_text);
        playPauseButton = findViewById(R.id.btn_paly_pause);
        letterRecycler = findViewById(R.id.rc_letter);
        quizButton = findViewById(R.id.btn_quiz);

        backButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        quizButton.setOnClickListener(this);

        mainLayout = findViewById(R.id.main);

        nullText = findViewById(R.id.txt_null);

        // The hint points at the goal button and shows on each start until its guide listener
        // clears the first-time flag through onTapHintClicked.
        if (AppPreferences.isIsFirstTimeGoal()) {
            tapHintBuilder = new GuideView.Builder(this)
                    .setTitle("Tap on button")
                    .setContentText("To see your daily goal progress.")
                    .setTargetView(goalButton)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .setDismissType(GuideView.DismissType.anywhere)
                    .setGuideListener(view -> onTapHintClicked(view));
            tapHintView = tapHintBuilder.build();
            tapHintView.show();

        }

        // Favourites are stored as '@'-separated entries
        if (AppPreferences.getFavArray() != null) {
            if (exampleList != null) {
                exampleList = null;
                exampleList = new ArrayList<>();
            }

            String savedFavorites = AppPreferences.getFavArray();
            if (savedFavorites != null) {
                exampleList = new ArrayList<>();
                // Saved strings end each entry with '@', so split drops the trailing empty piece:
                // "a~b~c@d~e~f@" gives two entries.
                exampleList.addAll(Arrays.asList(savedFavorites.split("@")));
            } else {
                exampleList = null;
            }
        } else {
            exampleList = null;
        }

        if (AppPreferences.getFavSound() != null) {
            if (audioUris != null) {
                audioUris = null;
                audioUris = new ArrayList<>();
            }

            String savedSounds = AppPreferences.getFavSound();
            if (savedSounds != null) {
                audioUris = new ArrayList<>();
                audioUris.addAll(Arrays.asList(savedSounds.split("@")));
            } else {
                audioUris = null;
            }
        } else {
            audioUris = null;
        }

        if (exampleList != null) {
            if (exampleList.size() > 0) {
                // A stored empty string splits to one empty element, which has no '~' and is
                // dropped here; that can leave the list empty.
                if (!exampleList.get(0).contains("~")) {
                    exampleList.remove(0);
                }
                if (exampleList.size() < 10) {
                    quizButton.setVisibility(View.GONE);
                }

                // Drops an empty first sound entry, as the text list drops a first entry without
                // '~' above.
                if (audioUris.get(0).isEmpty()) {
                    audioUris.remove(0);
                }

                favoriteEntries = exampleList;
                letterRecycler.setHasFixedSize(false);
                letterRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                // The adapter gets exampleList and audioUris themselves, so one row position
                // indexes both lists.
                adapter = new RevisionAdapter(favoriteEntries, this, audioUris);
                letterRecycler.setAdapter(adapter);
            } else {
                nullText.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                quizButton.setVisibility(View.GONE);
            }

            // Catches the case where the removal above emptied a list that was non-empty on entry,
            // showing the empty-state text instead of the list.
            if (exampleList.size() == 0) {
                nullText.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                quizButton.setVisibility(View.GONE);
            }
        } else {
            nullText.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            quizButton.setVisibility(View.GONE);
        }
    }

    /**
     * Stops both the play-all run and any single clip, but leaves playingIndex and selectedIndex
     * unchanged, so callers reset those and refresh the rows.
     */
    public void stopPlayback() {
        isPlaying = false;
        if (handler != null) {
            handler.removeCallbacks(playbackRunnable);
        }
        playPauseButton.setImageResource(R.mipmap.play);
        releasePlayer();
    }

    @Override
    public void onBackPressed() {
        // The first back press only dismisses an open goal hint; the next one leaves the screen.
        if (tapHintView != null && tapHintView.isShowing()) {
            tapHintView.dismiss();
            tapHintView = null;
        } else {
            stopPlayback();
            // Audio is stopped first so nothing keeps playing; then MainActivity is opened and
            // this activity finishes.
            Intent intent = new Intent(RevisionActivity.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_goal:
                if (!AppPreferences.isIsDailyGoalOn()) {
                    showGoalDisabledProgress();
                } else {
                    showDailyGoalDialog("revision");
                }
                break;

            case R.id.btn_paly_pause:
                // Pausing clears the playing and expanded rows, and the next start begins again at
                // row 0 rather than resuming.
                if (isPlaying) {
                    playingIndex = -1;
                    selectedIndex = -1;
                    stopPlayback();
                    adapter.notifyDataSetChanged();
                } else {
                    currentIndex = 0;
                    isPlaying = true;
                    // A new Handler is made on each start, on the UI thread's looper because
                    // onClick runs there; the same 500 ms delay is used between rows.
                    handler = new Handler();
                    handler.postDelayed(playbackRunnable, 500);
                    playPauseButton.setImageResource(R.mipmap.pause);
                }
                break;
            case R.id.btn_quiz:
                // Audio is stopped before opening the quiz; this activity is not finished, so back
                // returns here.
                stopPlayback();
                Intent intent = new Intent(RevisionActivity.this, RevisionQuizActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    /**
     * Guide listener of the first-run hint; clearing the flag keeps onCreate from showing the hint
     * again.
     */
    private static void onTapHintClicked(View ignoredView) {
        AppPreferences.setIsFirstTimeGoal(false);
    }

    Runnable playbackRunnable = new Runnable() {
        @Override
        public void run() {

            // All three indices follow the row being played, so that row both expands and shows
            // the red icon.
            playingIndex = currentIndex;
            highlightIndex = currentIndex;
            selectedIndex = currentIndex;
            letterRecycler.smoothScrollToPosition(currentIndex);
            playAudio(currentIndex);

            // Attached after playAudio so it goes on the player that call leaves in mp.
            // Each completion queues the next row 500 ms later, until currentIndex reaches
            // audioUris.size().
            if (mp != null) {
                mp.setOnCompletionListener(mp -> {
                    playingIndex = -1;
                    currentIndex++;
                    selectedIndex = -1;
                    if (currentIndex < audioUris.size()) {
                        handler.postDelayed(playbackRunnable, 500);
                    } else {
                        // End of the list, for example rows 0, 1 and 2 played and currentIndex now
                        // 3 with three sounds; isPlaying goes false so the next button tap starts
                        // a new run from row 0.
                        isPlaying = false;
                        playPauseButton.setImageResource(R.mipmap.play);
                        handler.removeCallbacks(playbackRunnable);
                    }
                    adapter.notifyDataSetChanged();
                });
            }

            // Refreshes right away so the current row expands before its clip finishes.
            adapter.notifyDataSetChanged();
        }
    };


    /**
     * Binds each '~'-split favourite entry to a row and handles that row's play, share, copy and
     * unlike actions, writing the activity's shared indices and lists.
     */
    private class RevisionAdapter extends RecyclerView.Adapter<RevisionAdapter.ViewHolder> {

        public boolean isEnabled = false;
        private final List<String> items;
        Context context;
        ArrayList<String> audioPaths;

        public RevisionAdapter(ArrayList<String> items, Context context, ArrayList<String> audioPaths) {
            this.items = items;
            this.context = context;
            this.audioPaths = audioPaths;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_other_category, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Each entry must have at least three '~'-separated fields: "X~Y~Z" shows X, Y and Z,
            // and fewer fields throw on fields[1] or fields[2].
            String[] fields = items.get(position).split("~");

            holder.japaneseText.setText(fields[0]);
            holder.pronunciationText.setText(fields[1]);
            holder.englishText.setText(fields[2]);

            // position is captured at bind time; notifyDataSetChanged after each list change
            // rebinds every row, so the captured value matches the current list.
            holder.itemView.setOnClickListener(v -> {
                playItem(position);
            });

            holder.playButton.setOnClickListener(v -> {
                playItem(position);
            });

            holder.shareButton.setOnClickListener(v -> {
                // Clearing playingIndex before the refresh below removes the red icon from the row
                // that was playing.
                playingIndex = -1;
                stopPlayback();
                String shareText = holder.japaneseText.getText().toString();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(shareIntent, "Share using"));

                notifyDataSetChanged();
            });

            holder.copyButton.setOnClickListener(v -> {
                playingIndex = -1;
                stopPlayback();
                String copyText = holder.japaneseText.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the row's Japanese text as plain text; "Korean" is only the clip's label.
                ClipData clip = ClipData.newPlainText("Korean", copyText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
                notifyDataSetChanged();
            });

            holder.likeButton.setOnClickListener(v -> {
                selectedIndex = -1;
                playingIndex = -1;
                stopPlayback();

                // items and audioPaths are the same list objects as exampleList and audioUris, so
                // rows here are always already favourites; this tap removes the row from the
                // adapter too. Both values are read by position before either remove shifts the
                // lists.
                if (exampleList.contains(items.get(position))) {
                    audioUris.remove(audioPaths.get(position));
                    exampleList.remove(items.get(position));
                } else {
                    audioUris.add(audioPaths.get(position));
                    exampleList.add(items.get(position));
                }

                if (exampleList != null) {
                    // Each entry is written with a trailing '@', so two entries give
                    // "a~b~c@d~e~f@". An empty list writes "", which onCreate reads back as no
                    // favourites.
                    StringBuilder joinedFavorites = new StringBuilder();

                    for (int j = 0; j < exampleList.size(); j++) {
                        joinedFavorites.append(exampleList.get(j)).append("@");
                    }

                    AppPreferences.setFavArray(String.valueOf(joinedFavorites));
                }

                if (audioUris != null) {
                    StringBuilder soundString = new StringBuilder();

                    for (int i = 0; i < audioUris.size(); i++) {
                        soundString.append(audioUris.get(i)).append("@");
                    }

                    // Written in the same form as the text string, so onCreate splits both the
                    // same way.
                    AppPreferences.setFavSound(String.valueOf(soundString));
                }

                // Once the last favourite is removed, the list area is hidden and the empty-state
                // text is shown.
                if (exampleList.size() == 0) {
                    nullText.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                    quizButton.setVisibility(View.GONE);
                }

                // The quiz button is only ever hidden in this activity, never shown again once it
                // is gone.
                if (exampleList.size() < 10) {
                    quizButton.setVisibility(View.GONE);
                }

                notifyDataSetChanged();

            });

            // The collapsed row's like icon unlikes an entry the same way as the expanded row's
            // like button.
            holder.likeCopyButton.setOnClickListener(v -> holder.likeButton.callOnClick());

            // The red play icon appears only on the row whose clip is playing.
            if (playingIndex == position) {
                holder.playButton.setImageResource(R.drawable.ic_play_red);
            } else {
                holder.playButton.setImageResource(R.drawable.btn_play);
            }

            // Only the selected row expands, showing its extra text and the selected card colour;
            // collapsed rows show likeCopyButton instead.
            if (selectedIndex == position) {
                holder.extraTextLayout.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.card1.setCardBackgroundColor(ContextCompat.getColor(RevisionActivity.this, R.color.daynight_cardColor_category_item_selected));
                holder.likeCopyButton.setVisibility(View.GONE);
            } else {
                holder.extraTextLayout.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);
                holder.likeCopyButton.setVisibility(View.VISIBLE);
                holder.card1.setCardBackgroundColor(ContextCompat.getColor(RevisionActivity.this, R.color.daynight_cardColor_category_item));
            }

            // Shows a filled heart when the entry is a favourite; since items is exampleList,
            // every row shown here gets the filled icon.
            if (exampleList != null) {
                if (exampleList.contains(items.get(position))) {
                    holder.likeButton.setImageResource(R.drawable.ic_like_fill);
                    holder.likeCopyButton.setImageResource(R.drawable.ic_like_fill);
                } else {
                    holder.likeButton.setImageResource(R.drawable.btn_like);
                    holder.likeCopyButton.setImageResource(R.drawable.btn_like);
                }
            }
        }

        /**
         * Plays one row: it stops any play-all run or clip first, then marks and expands the row,
         * refreshes, and starts that row's sound.
         */
        public void playItem(int position) {
            letterRecycler.smoothScrollToPosition(position);
            stopPlayback();
            playingIndex = position;
            highlightIndex = position;
            selectedIndex = position;
            notifyDataSetChanged();
            playAudio(position);

            if (mp != null) {
                // Completion only clears the red icon; unlike the play-all listener it keeps
                // selectedIndex, so the row stays expanded.
                mp.setOnCompletionListener(mp -> {
                    onPlaybackCompleted(mp);
                });
            }

        }

        private void onPlaybackCompleted(MediaPlayer mp) {
            playingIndex = -1;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // items is exampleList, so unliking a row shrinks this count directly.
            return items.size();
        }

        /**
         * Holds the views of one inflated list_item_other_category row, looked up once per holder
         * and reused on each rebind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView japaneseText;
            public TextView englishText;
            public TextView pronunciationText;
            public ImageView playButton;
            public ImageView shareButton;
            public ImageView copyButton;
            ConstraintLayout itemLayout, extraTextLayout;
            CardView card1, card2;
            ImageView likeCopyButton, likeButton;

            public ViewHolder(View itemView) {
                super(itemView);
                japaneseText = itemView.findViewById(R.id.txt_japanese_category);
                englishText = itemView.findViewById(R.id.txt_english_category);
                pronunciationText = itemView.findViewById(R.id.txt_speak_category);
                playButton = itemView.findViewById(R.id.btn_play_category);
                shareButton = itemView.findViewById(R.id.btn_share_category);
                copyButton = itemView.findViewById(R.id.btn_copy_category);
                itemLayout = itemView.findViewById(R.id.rl_main_category);
                extraTextLayout = itemView.findViewById(R.id.ll_other_txt);
                card1 = itemView.findViewById(R.id.card1_achievement1);
                card2 = itemView.findViewById(R.id.card2_achievement1);
                likeCopyButton = itemView.findViewById(R.id.like_copy);
                likeButton = itemView.findViewById(R.id.btn_like);
            }
        }


    }
}
