/*
 * Shows a splash GIF that plays once, schedules the daily reminder, and then opens MainActivity
 * and finishes. When MainActivity.exitRequested is set, it skips the animation and opens
 * MainActivity at once. Otherwise the GIF load and the hand-off both run as delayed Handler
 * callbacks, and onDestroy cancels any that are still pending.
 */
package com.dalvenor.learnjapaneselanguage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;

import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class SplashScreen extends DailyGoalBaseActivity {
    /**
     * A Handler made with no argument binds to the looper of the creating thread, which here is
     * the main thread, so both delayed callbacks run on the UI thread.
     */
    private final Handler handler = new Handler();

    /**
     * A loop count of 1 plays the animation once, at 1.2 times normal speed. If the resource
     * cannot be read, the trace is printed and the ImageView is left as the layout set it.
     */
    private void loadSplashGif() {
        try {
            ImageView imageView = findViewById(R.id.splash_img);
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.splash_animation);

            gifDrawable.setLoopCount(1);
            gifDrawable.setSpeed(1.2f);
            imageView.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * finish removes the splash, so Back from MainActivity does not return to it.
     */
    private void openMainActivity() {
        Intent openMainActivityIntent = new Intent(this, MainActivity.class);
        startActivity(openMainActivityIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Hide title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The theme choice is made before super.onCreate so the activity is created under it.
        boolean isNightMode = InitApplication.getInstance().isNightMode();

        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

            // Dark status bar icons for the light theme
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        super.onCreate(savedInstanceState);

        // Hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);

        // Runs on every creation of the splash, on the exitRequested path as well.
        DailyGoalBaseActivity.scheduleDailyReminder(activity);


        if (MainActivity.exitRequested) {
            openMainActivity();
        } else {
            // The GIF loads 100 ms after creation; MainActivity opens after 3000 ms whatever the
            // GIF's state, unless the splash is destroyed first.
            handler.postDelayed(this::loadSplashGif, 100);
            handler.postDelayed(this::openMainActivity, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so a splash closed early
        // neither loads the GIF nor opens MainActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
