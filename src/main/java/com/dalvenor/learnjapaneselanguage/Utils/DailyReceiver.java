/*
 * Resets the daily goal state whenever the broadcast arrives: the completion-dialog flag becomes
 * false and lesson progress returns to 0.
 */
package com.dalvenor.learnjapaneselanguage.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DailyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The instance is built with the context before the static setters are used and is then
        // discarded.
        new AppPreferences(context);

// Reset completion dialog
        AppPreferences.setCompleteDailyGoalDialogShown(false);

// Reset daily lesson progress
        AppPreferences.setDailyGoalLessonsProgress(0);

    }
}
