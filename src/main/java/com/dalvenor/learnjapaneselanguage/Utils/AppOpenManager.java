/*
 * Loads a full-screen app-open ad from the Google Mobile Ads SDK and shows it each time the app as
 * a whole returns to the foreground. The constructor registers for per-activity callbacks, which
 * track the activity to show the ad on, and for process lifecycle events, whose ON_START calls
 * showAdIfAvailable. That method shows the cached ad only if it is under four hours old and none
 * is already on screen; otherwise it calls loadAd. The load callback stores the ad and its load
 * time, and the dismiss callback clears the ad and requests the next one.
 */
package com.dalvenor.learnjapaneselanguage.Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dalvenor.learnjapaneselanguage.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so it is shared by every instance; it is set true only once the SDK reports the ad
     * on screen and reset on dismissal.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final InitApplication application;
    /**
     * Placeholder that the constructor overwrites from a string resource before any load.
     */
    private static String adUnitId = "abc";
    private Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load; it is only read when appOpenAd is non-null.
     */
    private long loadTime = 0;

    public AppOpenManager(InitApplication application) {
        this.application = application;
        adUnitId = application.getString(R.string.pbe_app_open_id);
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {return new AdRequest.Builder().build();}

    /**
     * Example: hours = 4 gives a max age of 14,400,000 ms, so an ad loaded 3 hours ago (10,800,000
     * ms) still counts as fresh and one loaded 5 hours ago does not.
     */
    private boolean wasLoadedWithinHours(long hours){
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long maxAgeMillis = hours * DateUtils.HOUR_IN_MILLIS;
        return dateDifference < maxAgeMillis;
    }

    public void loadAd(){
        // A fresh cached ad is reused, so no new request is made.
        if(isAdAvailable()){return;}
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d("AppOpenManager" , "failed to load");
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                AppOpenManager.this.appOpenAd = ad;
                // Expiry is measured from this moment, not from when the request was sent.
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }
        };


        AdRequest adRequest = createAdRequest();
        // 1 = portrait orientation
        AppOpenAd.load(application, adUnitId, adRequest, 1, this.loadCallback);
    }

    public boolean isAdAvailable(){
        // Both conditions are needed: a non-null ad older than four hours counts as unavailable.
        return appOpenAd !=null && wasLoadedWithinHours(4);
    }

    public void showAdIfAvailable(){
        if(!isShowingAd && isAdAvailable()){
            Log.d("AppOpenManager" , "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The ad must be cleared before loadAd, or isAdAvailable would still be true
                    // and loadAd would return without requesting a replacement.
                    AppOpenManager.this.appOpenAd = null;
                    isShowingAd =false;
                    loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd=true;
                }
            };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shown on whichever activity last started or resumed.
            appOpenAd.show(currentActivity);
        }else {
            Log.d("AppOpenManager" , "Can not show ad.");
            // When an ad is cached but already showing, this loadAd returns at once.
            loadAd();
        }
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity,@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Drops the reference when any activity is destroyed, whether or not it is the current
        // one.
        currentActivity = null;
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity of the app starts, not on every
     * activity change.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
        showAdIfAvailable();
        Log.d("AppOpenManager" , "onStart");
    }
}
