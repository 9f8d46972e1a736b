/*
 * Shows the privacy policy as a bundled HTML page in a WebView, using the light or dark version to
 * match the app's night mode setting. Back, whether from the system or the on-screen button,
 * returns to MainActivity with a left slide.
 */
package com.dalvenor.learnjapaneselanguage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;

import com.dalvenor.learnjapaneselanguage.Utils.DailyGoalBaseActivity;
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;

public class PrivacyPolicyActivity extends DailyGoalBaseActivity {
    ImageView backButton;
    WebView webView;

    /**
     * Opens MainActivity explicitly and finishes this screen, instead of going back through the
     * activity stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(activity, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @SuppressLint({"ResourceAsColor", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle bundle) {
        if(InitApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);} else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);}
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_policy);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // The same night-mode flag used for the theme also picks which asset page to load.
        if(InitApplication.getInstance().isNightMode()) {
            webView.loadUrl("file:///android_asset/privacy_dark.html");
        } else {
            webView.loadUrl("file:///android_asset/privacy_light.html");
        }

        // Sets the WebView background to the day/night colour, to match the theme around it.
        webView.setBackgroundColor(getResources().getColor(R.color.daynight_backColor));


    }
}
