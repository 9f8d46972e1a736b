/*
 * Shows four settings as toggle icons that are drawn from stored preferences, and redraws or
 * recreates the screen after each change, so the views hold no state of their own. A click on a
 * toggle flips the stored value and calls showToggles again. Night mode is different: it rebuilds
 * the activity, and the rebuilt onCreate applies the theme and redraws. Turning the reminder off
 * only clears its flag. Turning it on first opens a time picker, and nothing is stored until a
 * time is picked; onReminderTimeSet then saves the time and flag and starts NotificationService.
 * Back always opens MainActivity instead of popping the back stack.
 */
package com.dalvenor.learnjapaneselanguage;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.dalvenor.learnjapaneselanguage.Utils.AppPreferences;
import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;
import com.dalvenor.learnjapaneselanguage.Utils.Reminder.NotificationService;

/**
 * Night mode, sound effects, daily goal and the daily reminder, each with an on/off toggle.
 */
public class SettingsActivity extends DailyGoalBaseActivity implements View.OnClickListener {

    /**
     * Views are looked up once in onCreate and reused by showToggles and onClick.
     */
    ImageView backButton, nightModeToggle, soundToggle, dailyGoalToggle, reminderToggle;
    TextView reminderTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Night mode is applied before super.onCreate, as on every screen, so a toggle followed by
        // recreate() shows this screen in the new theme.
        if(InitApplication.getInstance().isNightMode()){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Constructed with this context before any of the static AppPreferences calls below, in
        // showToggles, or in the click handlers.
        new AppPreferences(this);
        // ReminderReceiver turns the reminder toggle off while this screen is open; MainActivity
        // clears the flag.
        AppPreferences.setIsSettingOpen(true);

        backButton = findViewById(R.id.btn_back);
        nightModeToggle = findViewById(R.id.toggle_night_mode);
        soundToggle = findViewById(R.id.toggle_sound);
        dailyGoalToggle = findViewById(R.id.toggle_daily_goal);
        reminderToggle = findViewById(R.id.toggle_reminder);
        reminderTimeText = findViewById(R.id.txt_reminder_time);
        // Stores the reminder toggle view in the static field shared through
        // DailyGoalBaseActivity, so code outside this screen can reach this view.
        settingsReminderToggle = reminderToggle;

        backButton.setOnClickListener(this);
        nightModeToggle.setOnClickListener(this);
        soundToggle.setOnClickListener(this);
        dailyGoalToggle.setOnClickListener(this);
        reminderToggle.setOnClickListener(this);

        // Runs last, because it needs every view above to be found.
        showToggles();
    }

    /**
     * Draws every toggle and the reminder time from the stored values. Each change calls it again,
     * so the icons never drift from the preferences.
     */
    private void showToggles() {
        nightModeToggle.setImageResource(InitApplication.getInstance().isNightMode() ? R.drawable.toggle_on : R.drawable.toggle_off);
        soundToggle.setImageResource(AppPreferences.isIsSoundEffectsOn() ? R.drawable.toggle_on : R.drawable.toggle_off);
        dailyGoalToggle.setImageResource(AppPreferences.isIsDailyGoalOn() ? R.drawable.toggle_on : R.drawable.toggle_off);
        reminderToggle.setImageResource(AppPreferences.isIsReminderOn() ? R.drawable.toggle_on : R.drawable.toggle_off);
        // Zero-padded to two digits, so hour 7 and minute 5 read "07:05".
        reminderTimeText.setText(String.format("%02d:%02d", AppPreferences.getReminderHour(), AppPreferences.getReminderMinute()));
    }

    /**
     * Stores the picked time, turns the reminder on and lets NotificationService schedule it.
     */
    private void onReminderTimeSet(int hourOfDay, int minute) {
        AppPreferences.setReminderHour(hourOfDay);
        AppPreferences.setReminderMinute(minute);
        AppPreferences.setIsReminderOn(true);
        // Redraws so the toggle shows on together with the new time.
        showToggles();
        // Started only after the hour, minute and on flag are all stored.
        startService(new Intent(activity, NotificationService.class));
    }

    @Override
    public void onBackPressed() {
        // Opens MainActivity explicitly, then finishes, so settings leaves the stack and home
        // appears with a slide from the left.
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each clickable view is told apart by its id. The lint suppression covers switching on
        // resource ids that are not compile-time constants.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.toggle_night_mode:
                // No showToggles here: recreate() runs onCreate again, which applies the new mode
                // and redraws every toggle.
                InitApplication.getInstance().setNightMode(!InitApplication.getInstance().isNightMode());
                recreate();
                break;
            case R.id.toggle_sound:
                AppPreferences.setIsSoundEffectsOn(!AppPreferences.isIsSoundEffectsOn());
                showToggles();
                break;
            case R.id.toggle_daily_goal:
                AppPreferences.setIsDailyGoalOn(!AppPreferences.isIsDailyGoalOn());
                showToggles();
                break;
            case R.id.toggle_reminder:
                // Off needs no input, but on requires a time first.
                if (AppPreferences.isIsReminderOn()) {
                    AppPreferences.setIsReminderOn(false);
                    showToggles();
                } else {
                    // The picker opens at the stored time in 24-hour form. If it is dismissed
                    // without a pick, nothing is stored and the toggle stays off.
                    new TimePickerDialog(activity, (view, hourOfDay, minute) -> onReminderTimeSet(hourOfDay, minute),
                            AppPreferences.getReminderHour(), AppPreferences.getReminderMinute(), true).show();
                }
                break;
        }
    }
}
