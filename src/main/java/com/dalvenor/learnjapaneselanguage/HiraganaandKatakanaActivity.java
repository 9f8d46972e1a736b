/*
 * Shows a two-column grid of kana groups for the script the saved main category selects: position
 * 0 gives hiragana and any other value gives katakana. onCreate parses that category's stored
 * records into kanaGroups and kanaGroupNames, then attaches the nested adapter, which reads those
 * names, the static drawable lists and the same preference on each bind. Tapping a tile stores its
 * position as the sub-category and replaces this screen with HandKClickedItemCategoryActivity,
 * while back replaces it with CategoryActivity. A banner ad is built and loaded during onCreate,
 * and the back and goal buttons share onClick.
 */
package com.dalvenor.learnjapaneselanguage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;
import com.dalvenor.learnjapaneselanguage.Utils.UserRecord;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

public class HiraganaandKatakanaActivity extends DailyGoalBaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    HiraganaKatakanaAdapter adapter;
    /**
     * Replaced in onCreate by the selected category's data; each element is expected to be the
     * text of one JSON object, so joining them gives a JSON array.
     */
    ArrayList<String> itemsJson = new ArrayList<>();

    ImageView backButton;
    ImageView goalButton;
    TextView headerText;

    /**
     * Drawables used on API 28 and above, indexed by adapter position, so entry i is the tile for
     * group i.
     */
    public static ArrayList<Integer> hiraganaButtons = new ArrayList<>(Arrays.asList(R.drawable.btn_hiragana01, R.drawable.btn_hiragana02, R.drawable.btn_hiragana03));

    /**
     * Used below API 28 together with hiraganaPressed: Glide shows the unpressed image at bind
     * time and the touch listener swaps in the pressed one at the same index on ACTION_DOWN.
     */
    public static ArrayList hiraganaUnpressed = new ArrayList<>(Arrays.asList(R.drawable.hiragana1_unpresed, R.drawable.hiragana2_unpresed, R.drawable.hiragana3_unpresed));
    public static ArrayList hiraganaPressed = new ArrayList<>(Arrays.asList(R.drawable.hiragana1_presed, R.drawable.hiragana2_presed, R.drawable.hiragana3_presed));

    /**
     * Katakana counterparts of the hiragana lists, chosen whenever the main category position is
     * not 0.
     */
    public static ArrayList<Integer> katakanaButtons = new ArrayList<>(Arrays.asList(R.drawable.btn_katakana01, R.drawable.btn_katakana02, R.drawable.btn_katakana03));

    public static ArrayList katakanaUnpressed = new ArrayList<>(Arrays.asList(R.drawable.katakana1_unpresed, R.drawable.katakana2_unpresed, R.drawable.katakana3_unpresed));
    public static ArrayList katakanaPressed = new ArrayList<>(Arrays.asList(R.drawable.katakana1_presed, R.drawable.katakana2_presed, R.drawable.katakana3_presed));
    // banner ad
    private AdView adView;
    /**
     * Holds the AdView that onCreate creates in code.
     */
    private FrameLayout adContainer;

    /**
     * Tells the back and goal buttons apart by view id. The goal button opens the daily goal
     * dialog with the "category" argument only when the daily goal preference is on, and otherwise
     * calls showGoalDisabledProgress.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_goal) {

            if (!AppPreferences.isIsDailyGoalOn()) {
                showGoalDisabledProgress();

            } else {
                showDailyGoalDialog("category");

            }

        }
    }

    /**
     * Converts the display width from pixels to density-independent pixels, the unit the adaptive
     * banner size takes. For example, 1080 px at density 2.75 gives 392.7, which truncates to 392
     * dp, and the returned size spans that width in the current orientation.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // for Full Width
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // banner ad
    private void loadBannerAd() {
        // Needs adView to exist already, and the size is set before loadAd because an AdView must
        // have its size before it requests an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    public class HiraganaKatakanaAdapter extends RecyclerView.Adapter<HiraganaKatakanaAdapter.ItemViewHolder> {
        /**
         * Highest position animated so far; starting at -1 lets position 0 animate on its first
         * bind.
         */
        private int lastAnimatedPosition = -1;

        private void animateItem(View view, int position) {

            // Only positions past the previous maximum animate, so items bound again while
            // scrolling back up appear without the scale effect.
            if (position > lastAnimatedPosition) {

                // Grows the item from zero to full size around its own centre over 500 ms.
                ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(500);
                view.startAnimation(animation);

                lastAnimatedPosition = position;
            }
        }

        @SuppressLint({"WrongConstant", "SetTextI18n"})
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            animateItem(holder.itemView, position);
            // Names come from the records parsed in onCreate, in the same order as the JSON array.
            holder.title.setText(kanaGroupNames.get(position));
            // Tiles become 160 dp when screenHeight exceeds 1920 and 150 dp when it lies strictly
            // between 1280 and 1920. At exactly 1920, or at 1280 and below, they keep the size
            // from the layout.
            if (screenHeight > 1920) {

                holder.image.getLayoutParams().height = (int) dpToPx(getResources(), 160f);
                holder.image.getLayoutParams().width = (int) dpToPx(getResources(), 160f);
            } else if (screenHeight < 1920 && screenHeight > 1280) {
                holder.image.getLayoutParams().height = (int) dpToPx(getResources(), 150f);
                holder.image.getLayoutParams().width = (int) dpToPx(getResources(), 150f);
            }

            // Needed because the layout params were changed in place, which alone does not trigger
            // a new measure pass.
            holder.image.requestLayout();
            // On API 28 and above a single button drawable is set; below that, Glide loads the
            // unpressed image and the touch listener provides the pressed look.
            if (AppPreferences.getMainCategoryPosition() == 0) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    holder.image.setImageResource(hiraganaButtons.get(position));
                } else {
                    Glide.with(getApplicationContext())
                            .load(hiraganaUnpressed.get(position))
                            .into(holder.image);
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    holder.image.setImageResource(katakanaButtons.get(position));
                } else {
                    Glide.with(getApplicationContext())
                            .load(katakanaUnpressed.get(position))
                            .into(holder.image);
                }

            }

            // The preference is read again at touch time, while position is the one captured at
            // bind time. ACTION_UP and ACTION_CANCEL both restore the unpressed image, so the tile
            // resets whether the touch ends normally or is cancelled.
            holder.image.setOnTouchListener((view, motionEvent) -> {
                if (AppPreferences.getMainCategoryPosition() == 0) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            Glide.with(getApplicationContext())
                                    .load(hiraganaPressed.get(position))
                                    .into(holder.image);
                        }
                        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                            Glide.with(getApplicationContext())
                                    .load(hiraganaUnpressed.get(position))
                                    .into(holder.image);
                        }
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            Glide.with(getApplicationContext())
                                    .load(hiraganaUnpressed.get(position))
                                    .into(holder.image);
                        }
                    }

                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            Glide.with(getApplicationContext())
                                    .load(katakanaPressed.get(position))
                                    .into(holder.image);
                        }
                        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                            Glide.with(getApplicationContext())
                                    .load(katakanaUnpressed.get(position))
                                    .into(holder.image);
                        }
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            Glide.with(getApplicationContext())
                                    .load(katakanaUnpressed.get(position))
                                    .into(holder.image);
                        }
                    }

                }

                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs and the click listener below fires.
                return false;
            });
            // Saves the tapped position in preferences, then opens the item screen with a
            // right-to-left slide and finishes this activity.
            holder.image.setOnClickListener(view -> {
                AppPreferences.setSubCategoryPosition(position);
                Intent intent = new Intent(activity, HandKClickedItemCategoryActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            });
        }

        @SuppressLint("InflateParams")
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the layout_ attributes of the item's root, so
            // RecyclerView supplies default layout params from its layout manager.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_categories, null));
        }

        @Override
        public int getItemCount() {
            // The count comes from the unpressed lists, so kanaGroupNames and the other drawable
            // lists need at least this many entries.
            if (AppPreferences.getMainCategoryPosition() == 0) {
                return hiraganaUnpressed.size();
            } else {
                return katakanaUnpressed.size();
            }
        }

        /**
         * Caches the tile image and title views so each bind avoids repeated lookups.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {

            ImageView image;
            TextView title;

            public ItemViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                title = itemView.findViewById(R.id.txt);
            }
        }
    }

    /**
     * Does not call the superclass: back starts CategoryActivity with a left-to-right slide and
     * finishes this screen, mirroring how a tile tap leaves it.
     */
    @Override
    public void onBackPressed() {


        startActivity(new Intent(activity, CategoryActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();

    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Night mode is set before super.onCreate so the chosen theme is in place when the
        // activity is created.
        if (InitApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiraganaand_katakana);

        // Constructed before any static AppPreferences call below; the instance itself is not
        // kept.
        new AppPreferences(this);
        // Sets a static flag on CategoryActivity recording that this screen has been opened.
        CategoryActivity.openedHiragana = true;

        adContainer = findViewById(R.id.ad_view_container);
        // The AdView is created and added to the container before loadBannerAd, which needs adView
        // to be set.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.pbe_banner_id));
        adContainer.addView(adView);
        loadBannerAd();

        recyclerView = findViewById(R.id.rc_categories);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        goalButton = findViewById(R.id.btn_goal);
        goalButton.setOnClickListener(this);

        TextView starText = findViewById(R.id.txt_star);

        // Pads the star count by width: 5 becomes " 5 ", 42 becomes "42 ", and 150 is shown
        // unchanged.
        if (AppPreferences.getTotalStar() <= 9) {
            starText.setText(" " + AppPreferences.getTotalStar() + " ");
        } else {
            if (AppPreferences.getTotalStar() > 99) {
                starText.setText(AppPreferences.getTotalStar() + "");

            } else {
                starText.setText(AppPreferences.getTotalStar() + " ");

            }
        }

        headerText = findViewById(R.id.header_text);

        // Only the katakana case changes the header; for position 0 the text comes from the
        // layout.
        if (AppPreferences.getMainCategoryPosition() == 1) {
            headerText.setText("Katakana");
        }

        // Picks the stored record for the current main category by index. Both group lists then
        // start empty, so a repeated onCreate does not append to old results.
        itemsJson = userRecords.get(AppPreferences.getMainCategoryPosition()).getData();
        kanaGroupNames = new ArrayList<>();
        kanaGroups = new ArrayList<>();

        try {

            // ArrayList.toString joins elements as "[a, b]", so when each element is one JSON
            // object's text the result parses as a JSON array of those objects.
            JSONArray jsonArray = new JSONArray(itemsJson.toString());

            // Each record needs a "name" string and a "data" array. The first record without them
            // throws and ends parsing. The records read before it stay in kanaGroups, but
            // kanaGroupNames stays empty because names are copied only after the loop.
            for (int i = 0; i < jsonArray.length(); i++) {
                UserRecord record = new UserRecord();
                record.setName(jsonArray.getJSONObject(i).getString("name"));
                ArrayList<String> letters = new ArrayList<>();

                JSONArray lettersJson = jsonArray.getJSONObject(i).getJSONArray("data");

                // Copies the record's letters as strings into a new list that the record then
                // holds.
                for (int j = 0; j < lettersJson.length(); j++) {
                    letters.add(lettersJson.getString(j));
                }
                record.setData(letters);
                kanaGroups.add(record);

            }
            // Names are copied in record order, so name i belongs to kanaGroups entry i.
            for (int i = 0; i < kanaGroups.size(); i++) {
                kanaGroupNames.add(kanaGroups.get(i).getName());
            }

        } catch (JSONException e) {
            // The exception is only printed; setup continues with the lists as they stand.
            e.printStackTrace();
        }

        // Two tiles per row; setHasFixedSize tells RecyclerView that adapter content changes do
        // not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        // The adapter is attached only after kanaGroupNames is filled, because each bind reads
        // from it.
        adapter = new HiraganaKatakanaAdapter();

        recyclerView.setAdapter(adapter);

    }

}
