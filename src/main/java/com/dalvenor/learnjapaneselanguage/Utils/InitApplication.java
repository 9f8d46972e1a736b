package com.dalvenor.learnjapaneselanguage.Utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import e2.o_2;

import k2.b_2;
import k2.c_2;

public class InitApplication extends Application {
    private static InitApplication instance;
    /**
     * Holds the "NIGHT_MODE" preference, loaded in onCreate and written by setNightMode.
     */
    private boolean nightMode = false;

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
        // apply() writes in the background, so the in-memory flag changes before the stored value
        // does.
        editor.apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before AppOpenManager is built, because its constructor reads resources and
        // registers lifecycle callbacks on this application.
        instance = this;

        // Retrieve night mode from shared preferences
        nightMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("NIGHT_MODE", false);

        // Initialize the ads SDK
        o_2.a(this, new c_2() {
            @Override
            public void a(@NonNull b_2 initializationStatus) {}
        });

        // Initialize the AppOpenManager
        appOpenManager = new AppOpenManager(this);
    }

}
