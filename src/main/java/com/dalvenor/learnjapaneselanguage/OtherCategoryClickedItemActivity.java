/*
 * Shows the phrases of one category chosen in an earlier screen, with a sound for each, and plays
 * them one at a time or all in order. onCreate reads the category from userRecords at the saved
 * index and builds the sorted list of sound paths from that category's folder. It hands both lists
 * to ItemAdapter, which treats the sound at index i as the sound for row i. playbackRunnable steps
 * through the sounds with a Handler and completion listeners. playingPosition, selectedPosition
 * and the favourites lists are shared with the adapter, and each change is followed by
 * notifyDataSetChanged so the rows redraw from that state.
 */
package com.dalvenor.learnjapaneselanguage;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OtherCategoryClickedItemActivity extends DailyGoalBaseActivity implements View.OnClickListener {
    ItemAdapter adapter;
    File categoryDir;
    TextView headerText;
    ArrayList<String> itemList = new ArrayList<>();
    /**
     * Index of the last row started, either by a tap or by play-all; -1 until something has
     * played.
     */
    int lastPlayedPosition = -1;
    RecyclerView recyclerView;
    /**
     * Row shown expanded and highlighted by onBindViewHolder; -1 means no row is expanded.
     */
    int selectedPosition = -1;
    private FrameLayout adContainer;
    ImageView backButton;
    private AdView adView;

    ImageView playPauseButton;
    ImageView quizButton;
    /**
     * Row whose play icon is drawn red while its sound plays; -1 when nothing is playing.
     */
    int playingPosition = -1;
    /**
     * Next index for play-all. It is reset to 0 on each start and advanced by the completion
     * listener.
     */
    int playIndex = 0;
    Boolean isPlaying = false;
    LinearLayoutManager layoutManager;
    Handler handler;

    /**
     * Plays one step of play-all. With three sounds it runs for playIndex 0, 1 and 2; after the
     * third finishes, playIndex becomes 3, which is not below 3, so the sequence ends.
     */
    Runnable playbackRunnable = new Runnable() {
        @Override
        public void run() {
            playingPosition = playIndex;
            lastPlayedPosition = playingPosition;
            selectedPosition = playingPosition;
            // Scrolls so the row about to play is on screen.
            recyclerView.smoothScrollToPosition(playingPosition);
            playCategorySound(playIndex);

            // Registered after playCategorySound so it is attached to the player that call leaves
            // in mp. Each step replaces the previous listener.
            if (mp != null) {
                mp.setOnCompletionListener(mp -> {
                    playingPosition = -1;
                    playIndex++;
                    selectedPosition = -1;
                    if (playIndex < soundUris.size()) {
                        // The 500 ms gap before the next sound matches the delay used when
                        // play-all starts.
                        handler.postDelayed(playbackRunnable, 500);
                    } else {
                        // Playback completed
                        playPauseButton.setImageResource(R.mipmap.play);
                        isPlaying = false;
                        // Drops any step still queued, so a stopped sequence cannot restart
                        // itself.
                        handler.removeCallbacks(playbackRunnable);
                    }
                    // Redraws after the highlight has been cleared, so the finished row loses its
                    // red icon and collapses.
                    adapter.notifyDataSetChanged();
                });
            }
            adapter.notifyDataSetChanged();
        }
    };

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The width comes from getAdSize, so the banner fits the current screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

       /**
        * Rebuilds both favourite lists from preferences. Each list is stored as one string joined
        * with "@". The joins below end with a trailing "@", which split drops, so "a@b@" becomes
        * [a, b]. The two lists are kept in step: entry i of exampleList goes with entry i of
        * audioUris.
        */
       private void loadFavorites() {
        exampleList = new ArrayList<>();
        if(AppPreferences.getFavArray()!=null){
            String savedFavorites = AppPreferences.getFavArray();
            if(savedFavorites!=null){exampleList.addAll(Arrays.asList(savedFavorites.split("@")));}
        }

        audioUris=new ArrayList<>();
        if(AppPreferences.getFavSound()!=null){
            String savedSounds = AppPreferences.getFavSound();
            if(savedSounds!=null){audioUris.addAll(Arrays.asList(savedSounds.split("@")));}
        }
       }

    /**
     * Binds each phrase row: its text, play, like, copy and share controls, and its expanded or
     * collapsed look. items and filePaths must line up by index, since one position reads both
     * lists.
     */
    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

        public boolean isSelectionEnabled;
        Context context;
        ArrayList<String> filePaths;
        private final List<String> items;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView playButton;
            public TextView englishText;
            public TextView japaneseText;
            public TextView pronounceText;
            public ImageView copyButton;
            public ImageView shareButton;
            ImageView likeCopyButton;
            CardView secondCardView;
            ImageView likeButton;

            ConstraintLayout mainLayout;
            ConstraintLayout textLayout;
            CardView cardView;

            public ViewHolder(View view) {
                super(view);
                englishText = view.findViewById(R.id.txt_english_category);
                japaneseText = view.findViewById(R.id.txt_japanese_category);
                pronounceText = view.findViewById(R.id.txt_speak_category);
                playButton = view.findViewById(R.id.btn_play_category);
                mainLayout = view.findViewById(R.id.rl_main_category);
                cardView = view.findViewById(R.id.card1_achievement1);
                secondCardView = view.findViewById(R.id.card2_achievement1);
                textLayout = view.findViewById(R.id.ll_other_txt);
                shareButton = view.findViewById(R.id.btn_share_category);
                copyButton = view.findViewById(R.id.btn_copy_category);
                likeCopyButton = view.findViewById(R.id.like_copy);
                likeButton = view.findViewById(R.id.btn_like);

            }
        }

        public ItemAdapter(ArrayList<String> items, Context context, ArrayList<String> filePaths) {
            this.items = items;
            this.context = context;
            this.filePaths = filePaths;
        }

        /**
         * Plays a single row from a tap. stopPlayback first cancels any play-all sequence and
         * releases the current player. Unlike play-all, the completion listener here only clears
         * the red icon and does not move to another row. selectedPosition is left as it is, so the
         * row stays expanded.
         */
        @SuppressLint("NotifyDataSetChanged")
        public void playItem(int position) {
            recyclerView.smoothScrollToPosition(position);
            stopPlayback();
            playingPosition = position;
            lastPlayedPosition = position;
            selectedPosition=position;
            notifyDataSetChanged();

            playCategorySound(position);
            if (mp != null) {
                mp.setOnCompletionListener(mp -> {
                    playingPosition = -1;
                    notifyDataSetChanged();
                });
            }
        }

        @SuppressLint({"ResourceAsColor", "NonConstantResourceId"})
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {

            final String text = items.get(position);
            // Each item must hold at least three "~"-separated parts: Japanese, pronunciation,
            // then English. Fewer parts make the indexing below throw.
            String[] splittedStrings = text.split("~");
            viewHolder.japaneseText.setText(splittedStrings[0]);
            viewHolder.pronounceText.setText(splittedStrings[1]);
            viewHolder.englishText.setText(splittedStrings[2]);

            // The listeners capture the bind position. Every change calls notifyDataSetChanged,
            // which rebinds the rows and keeps position current.
            viewHolder.itemView.setOnClickListener(v -> {
                playItem(position);
            });

            viewHolder.playButton.setOnClickListener(v -> {
                playItem(position);
            });

            // Toggles the row in favourites. Presence is checked only in exampleList, and the
            // matching sound path is added or removed beside it. remove takes out the first equal
            // entry. Both lists are then saved again as "@"-joined strings.
            viewHolder.likeButton.setOnClickListener(view -> {
                    // Loads the lists on demand if they have not been set yet, so the contains
                    // check below has lists to read.
                    if(exampleList==null || audioUris==null){
                        loadFavorites();
                    }
                    if (exampleList.contains(items.get(position))) {
                        audioUris.remove(filePaths.get(position));
                        exampleList.remove(items.get(position));
                    } else {
                        audioUris.add(filePaths.get(position));
                        exampleList.add(items.get(position));
                    }
                    if (exampleList != null) {
                        StringBuilder joinedFavorites = new StringBuilder();
                        for (int j = 0; j < exampleList.size(); j++) {
                            joinedFavorites.append(exampleList.get(j)).append("@");
                        }
                        AppPreferences.setFavArray(String.valueOf(joinedFavorites));
                    }
                    if (audioUris != null) {
                        StringBuilder joinedSounds = new StringBuilder();
                        for (int j = 0; j < audioUris.size(); j++) {
                            joinedSounds.append(audioUris.get(j)).append("@");
                        }
                        AppPreferences.setFavSound(String.valueOf(joinedSounds));
                    }
                    notifyDataSetChanged();
            });

            // The second like icon, shown only on collapsed rows, forwards to the main like button
            // so both share one toggle path.
            viewHolder.likeCopyButton.setOnClickListener(view -> {
                viewHolder.likeButton.callOnClick();
            });


            // Stops any playback before leaving for the share chooser. The shared text is read
            // back from the row's TextViews, so it matches what is on screen.
            viewHolder.shareButton.setOnClickListener(view -> {
                playingPosition=-1;
                stopPlayback();

                    String result = "Japanese : " + viewHolder.japaneseText.getText().toString() + "\n" + "Pronounce : " + viewHolder.pronounceText.getText().toString() + "\n" + "English : " + viewHolder.englishText.getText().toString();

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, result + String.format("\n\nTo learn Japanese language just in 15 days, try this awesome application \"" + getString(R.string.app_name) + "\". Click on the below link to download app now http://play.google.com/store/apps/details?id=%s", getPackageName()));
                    startActivity(Intent.createChooser(sendIntent, "Share using"));
                    notifyDataSetChanged();
            });
            // Copies only the Japanese text to the system clipboard, after stopping playback.
            viewHolder.copyButton.setOnClickListener(view -> {
                playingPosition=-1;
                stopPlayback();
                String japaneseTxt = viewHolder.japaneseText.getText().toString();
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Japanese", japaneseTxt);
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
                notifyDataSetChanged();
            });
            // Both like icons show the same filled or empty state. If exampleList is still null,
            // the icons keep whatever the recycled view last had.
            if(exampleList!=null){
                if (exampleList.contains(items.get(position))) {
                    viewHolder.likeButton.setImageResource(R.drawable.ic_like_fill);
                    viewHolder.likeCopyButton.setImageResource(R.drawable.ic_like_fill);
                } else {
                    viewHolder.likeButton.setImageResource(R.drawable.btn_like);
                    viewHolder.likeCopyButton.setImageResource(R.drawable.btn_like);
                }
            }

            viewHolder.playButton.setImageResource(playingPosition == position ? R.drawable.ic_play_red : R.drawable.btn_play);


            // The selected row shows its extra text and controls and uses the selected card
            // colour. All other rows collapse and show the small like icon instead.
            if (selectedPosition == position) {
                viewHolder.textLayout.setVisibility(View.VISIBLE);
                viewHolder.mainLayout.setVisibility(View.VISIBLE);
                viewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(OtherCategoryClickedItemActivity.this, R.color.daynight_cardColor_category_item_selected));
                viewHolder.likeCopyButton.setVisibility(View.GONE);
            } else {
                viewHolder.textLayout.setVisibility(View.GONE);
                viewHolder.mainLayout.setVisibility(View.GONE);
                viewHolder.likeCopyButton.setVisibility(View.VISIBLE);
                viewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(OtherCategoryClickedItemActivity.this, R.color.daynight_cardColor_category_item));
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_other_category, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Returns every playback flag and the button icon to the stopped state. handler stays null
     * until play-all is first pressed, so the check avoids touching it before then. Callers reset
     * playingPosition and selectedPosition themselves.
     */
    public void stopPlayback() {
        isPlaying = false;
        // Clear handler callbacks if there are any pending tasks

        if (handler != null) {
            handler.removeCallbacks(playbackRunnable);
        }
        playPauseButton.setImageResource(R.mipmap.play);
        releasePlayer();
    }


    /**
     * Goes back by starting the category screen with a right slide, then finishing this one.
     */
    @Override
    public void onBackPressed() {
        stopPlayback();
        startActivity(new Intent(OtherCategoryClickedItemActivity.this, CategoryActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Turns the screen width from pixels into dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float adWidthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Called when leaving the activity
     */
    @Override
    protected void onPause() {
        // Clears the highlight and redraws before stopping, so no row still looks active when the
        // screen returns.
        playingPosition = -1;
        selectedPosition = -1;
        adapter.notifyDataSetChanged();
        playPauseButton.setImageResource(R.mipmap.play);
        stopPlayback();
        super.onPause();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The same button starts or stops play-all, depending on isPlaying.
            case R.id.btn_paly_pause:
                // If music is playing, pause it
                if (isPlaying) {
                    playingPosition = -1;
                    selectedPosition = -1;
                    stopPlayback();
                    adapter.notifyDataSetChanged();
                } else {
                    playIndex = 0; // Reset the index to start from the beginning
                    isPlaying = true;
                    // The no-argument Handler attaches to the current thread's looper. Here that
                    // is the main thread, so the runnable can touch views.
                    handler = new Handler();
                    // Start the playback runnable
                    handler.postDelayed(playbackRunnable, 500);
                    // Update UI to show the pause button
                    playPauseButton.setImageResource(R.mipmap.pause);
                }
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_quiz:
                stopPlayback();
                startActivity(new Intent(activity, QuizActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
                break;
            case R.id.btn_goal:
                // If the daily goal is off, a disabled-progress view is shown instead of the goal
                // dialog.
                if (!AppPreferences.isIsDailyGoalOn()) {
                    showGoalDisabledProgress();
                } else {
                    showDailyGoalDialog("category_clicked");
                }
                break;

        }
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Night mode is set before super.onCreate so the layout inflates with the matching theme.
        if (InitApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_category_clicked_item);
        new AppPreferences(this);

        adContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.pbe_banner_id));
        adContainer.addView(adView);
        loadAd();


        ImageView goalButton = findViewById(R.id.btn_goal);
        goalButton.setOnClickListener(this);
        TextView textStar = findViewById(R.id.txt_star);
        // Pads the star count with spaces depending on its size: 0–9 get a space on each side,
        // 10–99 a trailing space, and above 99 none.
        if(AppPreferences.getTotalStar() <=9){
            textStar.setText(" "+AppPreferences.getTotalStar()+" ");
        } else if(AppPreferences.getTotalStar() >99){
            textStar.setText(AppPreferences.getTotalStar()+"");
        }else{
            textStar.setText(AppPreferences.getTotalStar()+" ");
        }

        backButton = findViewById(R.id.btn_back);
        headerText = findViewById(R.id.header_text);
        playPauseButton = findViewById(R.id.btn_paly_pause);
        recyclerView = findViewById(R.id.rc_letter);
        quizButton = findViewById(R.id.btn_quiz);


        backButton.setOnClickListener(this);

        playPauseButton.setOnClickListener(this);

        quizButton.setOnClickListener(this);

        // The category index saved in preferences selects the record that gives the phrase list,
        // the header and the sound folder name.
        itemList = userRecords.get(AppPreferences.getMainCategoryPosition()).getData();

        headerText.setText(userRecords.get(AppPreferences.getMainCategoryPosition()).getName());
        soundUris = new ArrayList<>();
        categoryDir = new File(soundDir, userRecords.get(AppPreferences.getMainCategoryPosition()).getName());

        // Every file in the category's folder becomes one sound path, with no filter on name or
        // type.
        for (File soundFile : categoryDir.listFiles()) {
            soundUris.add(soundFile.getAbsolutePath());
        }
        // Sorting by absolute path puts the sounds in file-name order. That order is what pairs
        // sound i with phrase i.
        Collections.sort(soundUris);
        loadFavorites();

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives these same list objects, not copies, so later changes to them show
        // up in the rows.
        adapter = new ItemAdapter(itemList, this, soundUris);
        recyclerView.setAdapter(adapter);
    }
}
