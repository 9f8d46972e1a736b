/*
 * Builds a searchable phrase list from the bundled data.json. onCreate parses the categories,
 * gathers the entries of every category after the first two, pairs each entry with an audio file
 * path, and splits it into Japanese, romaji and English lists. A TextWatcher refilters on every
 * keystroke by English text and swaps in a new SearchAdapter over the matches and their paths. The
 * adapter plays a row's clip, shares or copies its Japanese text, and toggles the row in
 * favourites saved through AppPreferences. playingIndex and selectedIndex are shared by the
 * activity and the adapter, and they decide which row shows as playing and which as expanded.
 */
package com.dalvenor.learnjapaneselanguage;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.dalvenor.learnjapaneselanguage.Utils.UserRecord;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchActivity extends DailyGoalBaseActivity implements View.OnClickListener {

    EditText searchInput;
    ImageView backButton;
    RecyclerView resultList;

    SearchAdapter adapter;
    /**
     * Each entry is "japanese~romaji~english"; entries and audioPaths share an index, and the three
     * text lists below are split from entries in the same order.
     */
    ArrayList<String> entries = new ArrayList<>();
    ArrayList<String> englishTexts = new ArrayList<>();
    ArrayList<String> japaneseTexts = new ArrayList<>();
    ArrayList<String> romajiTexts = new ArrayList<>();
    ArrayList<String> audioPaths = new ArrayList<>();
    /**
     * These are positions in the adapter currently attached, not in entries, and -1 means none.
     * playingIndex marks the row with the red play icon and selectedIndex marks the expanded row.
     * lastPlayedIndex is set alongside them in playAt.
     */
    int playingIndex = -1, lastPlayedIndex = -1, selectedIndex = -1;
    /**
     * Reassigned for each searched category in onCreate, so after the loop it holds the folder of
     * the last category.
     */
    File audioDir;
    TextView emptyView;
    private AdView adView;
    private FrameLayout adContainer;
    Boolean playing = false;

    /**
     * Only onTextChanged does any work; the other two callbacks are left empty.
     */
    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Both indexes refer to rows of the adapter about to be replaced. They are reset first
            // so that a new row at the old position does not show as playing or expanded.
            playingIndex = -1;
            selectedIndex = -1;

            // Trimmed and lowercased, so an empty keyword matches every entry and the case typed
            // does not matter.
            String keyword = searchInput.getText().toString().trim().toLowerCase();


            ArrayList<String> matchedEnglish = new ArrayList<>();
            ArrayList<String> matchedRomaji = new ArrayList<>();
            ArrayList<String> matchedJapanese = new ArrayList<>();
            ArrayList<String> matchedPaths = new ArrayList<>();

            // Only the English text is searched, and the Japanese, romaji and path values are
            // carried along by index. For example, keyword "thank" keeps entry i when
            // englishTexts.get(i) is "Thank you", because that text is lowercased before the
            // comparison.
            for (int i = 0; i < englishTexts.size(); i++) {

                if (englishTexts.get(i).toLowerCase().contains(keyword) || englishTexts.get(i).contains(keyword)) {
                    matchedEnglish.add(englishTexts.get(i));
                    matchedJapanese.add(japaneseTexts.get(i));
                    matchedRomaji.add(romajiTexts.get(i));
                    // The four matched lists grow together so a result position still finds its own
                    // audio path.
                    matchedPaths.add(audioPaths.get(i));
                }
            }


            ArrayList<String> result = new ArrayList<>();

            // Same field order as the unfiltered entries
            for (int i = 0; i < matchedEnglish.size(); i++) {
                // Rebuilt in the form onBindViewHolder splits: japanese, romaji, english.
                result.add(matchedJapanese.get(i) + "~" + matchedRomaji.get(i) + "~" + matchedEnglish.get(i));

            }

            // A fresh adapter is built on every keystroke, so each filtered list starts with
            // nothing playing or selected. When nothing matches, the list is only hidden and the
            // previous adapter stays attached.
            if (result.size() > 0) {
                emptyView.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
                resultList.setHasFixedSize(false);
                resultList.setLayoutManager(new LinearLayoutManager(SearchActivity.this, RecyclerView.VERTICAL, false));
                adapter = new SearchAdapter(result, SearchActivity.this, matchedPaths);
                resultList.setAdapter(adapter);

            } else {
                emptyView.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Converts the screen width from pixels to density-independent pixels for the adaptive banner.
     * For example, 1080 px at density 2.625 gives 411.43, which the int cast truncates to an
     * adWidth of 411.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Runs for every editor action from searchInput, but only the Search key is consumed: focus is
     * cleared and the soft keyboard is hidden. Returning false for any other action lets the
     * default handling run.
     */
    private boolean hideKeyboard(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            searchInput.clearFocus();
            InputMethodManager keyboard = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            handled = true;
        }
        return handled;
    }

    /**
     * Needs adView to exist with its ad unit id already set, as onCreate arranges before calling
     * this.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    /**
     * Rebuilds exampleList and audioUris from the "@"-separated preference strings, and a null
     * preference leaves that list empty. Stored strings end in "@", and String.split drops
     * trailing empty pieces, so "a@b@" gives [a, b]. An empty stored string gives one empty
     * element.
     */
    private void loadSavedLists() {

        exampleList = new ArrayList<>();
        if (AppPreferences.getFavArray() != null) {

            String savedFavorites = AppPreferences.getFavArray();
            if (savedFavorites != null) {
                exampleList.addAll(Arrays.asList(savedFavorites.split("@")));
            }
        }

        audioUris = new ArrayList<>();
        if (AppPreferences.getFavSound() != null) {

            String savedSounds = AppPreferences.getFavSound();
            if (savedSounds != null) {
                audioUris.addAll(Arrays.asList(savedSounds.split("@")));
            }
        }

    }

    /**
     * Called before a new clip starts and from the share, copy and back actions, so the current
     * player is released first in each case.
     */
    public void stopPlayback() {
        playing = false;
        releasePlayer();
    }

    /**
     * Back works in two steps. With text in the box, it clears the search and reattaches the full
     * list. With an empty box, it opens CategoryActivity with a slide-right animation and
     * finishes. Clearing the text already fires onTextChanged, which shows every entry for the
     * empty keyword; the adapter set here then replaces that one with one over the unfiltered
     * lists.
     */
    @Override
    public void onBackPressed() {
        stopPlayback();

        if (!searchInput.getText().toString().isEmpty()) {
            searchInput.getText().clear();
            resultList.setHasFixedSize(false);
            resultList.setLayoutManager(new LinearLayoutManager(SearchActivity.this, RecyclerView.VERTICAL, false));
            adapter = new SearchAdapter(entries, SearchActivity.this, audioPaths);
            resultList.setAdapter(adapter);
        } else {
            startActivity(new Intent(SearchActivity.this, CategoryActivity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }

    }

    /**
     * The back button is the only view registered with this listener.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Night mode is set before super.onCreate so the activity is created under the chosen theme.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        boolean isNightMode = InitApplication.getInstance().isNightMode();

        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        adContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.pbe_banner_id));
        adContainer.addView(adView);

        loadBannerAd();

        // The instance is not kept; it is created before the static AppPreferences getters and
        // setters are used below.
        new AppPreferences(this);

        searchInput = findViewById(R.id.edit_txt);

        searchInput.addTextChangedListener(searchWatcher);

        backButton = findViewById(R.id.btn_back);
        resultList = findViewById(R.id.rc_letter);
        backButton.setOnClickListener(this);
        emptyView = findViewById(R.id.txt_error);

        categoryNames = new ArrayList<>();

        userRecords = new ArrayList<>();

        // Expects a JSON array of objects, each with a "name" string and a "data" array of
        // strings. A parse error is only printed, and userRecords keeps whatever categories were
        // read before it.
        String data = readAssetText(getApplicationContext(), "data.json");


        try {
            JSONArray mainJsonArray = new JSONArray(data);


            for (int i = 0; i < mainJsonArray.length(); i++) {
                UserRecord userRecord = new UserRecord();
                userRecord.setName((mainJsonArray.getJSONObject(i).getString("name")));

                ArrayList<String> records = new ArrayList<>();

                JSONArray entryArray = mainJsonArray.getJSONObject(i).getJSONArray("data");
                for (int j = 0; j < entryArray.length(); j++) {
                    records.add(entryArray.getString(j));
                }

                userRecord.setData(records);
                userRecords.add(userRecord);
            }

            for (int i = 0; i < userRecords.size(); i++) {
                categoryNames.add(userRecords.get(i).getName());

            }

        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        entries = new ArrayList<>();

        // The first two categories are left out of the search
        for (int i = 2; i < userRecords.size(); i++) {

            // Entries are appended category by category, and audioPaths is appended in the same
            // category order, so the two lists grow side by side.
            entries.addAll(userRecords.get(i).getData());

            // Each searched category needs a folder under soundDir named after it, holding one file
            // per entry; sorted, its files line up with the entries.
            audioDir = new File(soundDir, userRecords.get(i).getName());

            // File.compareTo orders by path string, so files named 1.mp3, 2.mp3 and 10.mp3 sort as
            // 1, 10, 2, and the entries have to follow that same order.
            File[] audioFiles = audioDir.listFiles();
            Arrays.sort(audioFiles);

            for (File audioFile : audioFiles) {
                audioPaths.add(audioFile.getAbsolutePath());

            }
        }

        // An entry such as "こんにちは~konnichiwa~hello" adds one item to each of the three lists,
        // which keeps them index-aligned with entries.
        for (int i = 0; i < entries.size(); i++) {
            // Every entry needs at least two "~" separators, or indexing fields[2] throws.
            String[] fields = entries.get(i).split("~");
            japaneseTexts.add(fields[0]);
            romajiTexts.add(fields[1]);
            englishTexts.add(fields[2]);

        }


        // Favourites are loaded before the first adapter is attached, so the like icons reflect
        // saved state on the first bind.
        loadSavedLists();

        searchInput.setOnEditorActionListener((v, actionId, event) -> hideKeyboard(v, actionId, event));
        resultList.setHasFixedSize(false);
        resultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // In the initial adapter, position n is index n of both entries and audioPaths.
        adapter = new SearchAdapter(entries, this, audioPaths);
        resultList.setAdapter(adapter);


    }

    /**
     * Its entries and audioPaths fields hide the activity's fields of the same names, so inside
     * the adapter those names mean the filtered or full lists passed in. That is why the like
     * toggle stores the path found at the row's own position.
     */
    private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ResultHolder> {
        private final List<String> entries;
        Context context;
        ArrayList<String> audioPaths;

        public boolean expanded = false;

        public SearchAdapter(ArrayList<String> entries, Context context, ArrayList<String> audioPaths) {
            this.entries = entries;
            this.context = context;
            this.audioPaths = audioPaths;
        }


        @Override
        public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_other_category, parent, false);
            return new ResultHolder(view);

        }

        @Override
        @SuppressLint("ResourceAsColor")
        public void onBindViewHolder(ResultHolder holder, final int position) {

            // Field 0 is Japanese, field 1 romaji and field 2 English, and the romaji goes to
            // speakText.
            String[] data = entries.get(position).split("~");
            holder.japaneseText.setText(data[0]);
            holder.englishText.setText(data[2]);
            holder.speakText.setText(data[1]);

            // A row click and the play button both call playAt with the position captured at bind
            // time.
            holder.itemView.setOnClickListener(v -> {
                playAt(position);
            });

            holder.playButton.setOnClickListener(v -> {
                playAt(position);
            });

            // playingIndex is cleared before stopPlayback, so the rebind shows no row as playing.
            // selectedIndex is kept, so the row stays expanded while the chooser is open.
            holder.shareButton.setOnClickListener(v -> {
                playingIndex = -1;
                stopPlayback();

                String shareBody = holder.japaneseText.getText().toString();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share using"));

                notifyDataSetChanged();
            });

            // Stops any clip, puts the row's Japanese text on the clipboard, confirms with a toast
            // and rebinds without a playing row.
            holder.copyButton.setOnClickListener(v -> {

                playingIndex = -1;
                stopPlayback();

                String copyText = holder.japaneseText.getText().toString();
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Korean", copyText);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();

                notifyDataSetChanged();
            });

            // Toggles the row in favourites: the entry text goes into exampleList and its audio
            // path into audioUris, and they are added or removed together. Both lists are then
            // joined with a trailing "@" and saved, so favourites [a] plus a new b saves "a@b@".
            // Membership is decided by the entry text alone, and remove(Object) takes out the
            // first equal item from each list.
            holder.likeButton.setOnClickListener(v -> {

                if (exampleList == null || audioUris == null) {
                    loadSavedLists();
                }

                if (exampleList.contains(entries.get(position))) {

                    audioUris.remove(audioPaths.get(position));
                    exampleList.remove(entries.get(position));


                } else {

                    audioUris.add(audioPaths.get(position));
                    exampleList.add(entries.get(position));

                }

                if (exampleList != null) {
                    StringBuilder joinedFavorites = new StringBuilder();

                    for (int i = 0; i < exampleList.size(); i++) {
                        joinedFavorites.append(exampleList.get(i)).append("@");
                    }

                    AppPreferences.setFavArray(String.valueOf(joinedFavorites));
                }

                if (audioUris != null) {
                    StringBuilder joinedSounds = new StringBuilder();

                    for (int i = 0; i < audioUris.size(); i++) {
                        joinedSounds.append(audioUris.get(i)).append("@");
                    }

                    AppPreferences.setFavSound(String.valueOf(joinedSounds));

                }

                notifyDataSetChanged();
            });

            // The collapsed row's like icon forwards to the expanded row's icon, so both share one
            // toggle.
            holder.likeCopyButton.setOnClickListener(v -> holder.likeButton.callOnClick());


            // Both like icons show the filled heart when the entry text is in exampleList.
            if (exampleList != null) {
                holder.likeButton.setImageResource(exampleList.contains(entries.get(position)) ? R.drawable.ic_like_fill : R.drawable.btn_like);
                holder.likeCopyButton.setImageResource(exampleList.contains(entries.get(position)) ? R.drawable.ic_like_fill : R.drawable.btn_like);
            }

            // Every bind sets the play icon, so a recycled holder never keeps the red icon of
            // another row.
            holder.playButton.setImageResource((playingIndex == position) ? R.drawable.ic_play_red : R.drawable.btn_play);


            // Only the selected row shows its text and main layouts with the selected card colour.
            // A collapsed row shows likeCopyButton instead. Both branches set every view, so
            // recycled holders do not carry state over from another row.
            if (selectedIndex == position) {
                holder.textLayout.setVisibility(View.VISIBLE);
                holder.mainLayout.setVisibility(View.VISIBLE);
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(SearchActivity.this, R.color.daynight_cardColor_category_item_selected));
                holder.likeCopyButton.setVisibility(View.GONE);

            } else {
                holder.textLayout.setVisibility(View.GONE);
                holder.mainLayout.setVisibility(View.GONE);
                holder.likeCopyButton.setVisibility(View.VISIBLE);
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(SearchActivity.this, R.color.daynight_cardColor_category_item));

            }
        }

        /**
         * Marks the position as playing, last played and selected, then opens a MediaPlayer on
         * that row's audio path. The final notifyDataSetChanged rebinds every row, so the
         * previously selected row collapses and the new one expands. This happens even when the
         * clip could not be opened.
         */
        public void playAt(int position) {
            resultList.smoothScrollToPosition(position);


            stopPlayback();

            playingIndex = position;
            lastPlayedIndex = position;
            selectedIndex = position;

            releasePlayer();

            mp = MediaPlayer.create(activity, Uri.parse(audioPaths.get(position)));

            // MediaPlayer.create returns null when the clip cannot be opened.
            if (mp != null) {
                mp.start();
                // A speed of 0.75 plays the clip at three quarters of normal speed.
                mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(0.75f));

                // When the clip ends, only the playing icon is cleared; selectedIndex stays, so
                // the row remains expanded.
                mp.setOnCompletionListener(mp -> {
                    playingIndex = -1;
                    notifyDataSetChanged();
                });
            }
            notifyDataSetChanged();

        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        /**
         * Caches the row's views once per inflated layout, so onBindViewHolder sets text, icons
         * and visibility without repeated lookups.
         */
        public class ResultHolder extends RecyclerView.ViewHolder {
            public TextView japaneseText;
            public TextView englishText;
            public TextView speakText;
            public ImageView playButton;
            public ImageView shareButton;
            public ImageView copyButton;
            ConstraintLayout mainLayout;
            ConstraintLayout textLayout;
            CardView cardView;
            CardView secondCardView;
            ImageView likeButton;
            ImageView likeCopyButton;

            public ResultHolder(View v) {
                super(v);
                japaneseText = v.findViewById(R.id.txt_japanese_category);
                englishText = v.findViewById(R.id.txt_english_category);
                speakText = v.findViewById(R.id.txt_speak_category);
                playButton = v.findViewById(R.id.btn_play_category);
                shareButton = v.findViewById(R.id.btn_share_category);
                copyButton = v.findViewById(R.id.btn_copy_category);
                mainLayout = v.findViewById(R.id.rl_main_category);
                textLayout = v.findViewById(R.id.ll_other_txt);
                cardView = v.findViewById(R.id.card1_achievement1);
                secondCardView = v.findViewById(R.id.card2_achievement1);
                likeButton = v.findViewById(R.id.btn_like);
                likeCopyButton = v.findViewById(R.id.like_copy);
            }

        }
    }
}
