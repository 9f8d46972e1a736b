/*
 * Application subclass that sets up process-wide state in onCreate. It restores the night-mode
 * flag from default shared preferences, starts the Mobile Ads SDK and creates the AppOpenManager
 * that shows ads on foreground. A static field keeps the running instance for getInstance, and
 * setNightMode writes the flag back so the next launch sees it.
 */
package com.dalvenor.learnjapaneselanguage.Utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InitApplication extends Application {
    private static InitApplication instance;
    /**
     * In-memory copy of the "NIGHT_MODE" preference; it is loaded in onCreate and updated together
     * with the stored value by setNightMode.
     */
    private boolean nightMode = false;

    /**
     * Held for the app's lifetime; the manager registers its own callbacks when constructed.
     */
    private AppOpenManager appOpenManager;

    // Singleton instance getter
    public static InitApplication getInstance() {
        if (instance == null) {
            instance = new InitApplication();
        }
        return instance;
    }

    // Check if night mode is enabled
    public boolean isNightMode() {
        return nightMode;
    }

    // Set night mode and save it in shared preferences
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("NIGHT_MODE", nightMode);
        // apply writes to disk asynchronously, so the field above is already current before the
        // write finishes.
        editor.apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else in onCreate, so getInstance returns this object from here
        // on.
        instance = this;

        // Retrieve night mode from shared preferences
        nightMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("NIGHT_MODE", false);

        // Initialize the ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The listener ignores the result, so onCreate does not wait for initialization before
            // creating the AppOpenManager.
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });

        // Initialize the AppOpenManager
        appOpenManager = new AppOpenManager(this);
    }

}
