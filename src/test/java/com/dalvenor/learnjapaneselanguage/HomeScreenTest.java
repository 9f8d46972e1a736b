/*
 * Tests the home screen as the app opens it, through the splash, from its overflow menu and its
 * back button. Share, rate and privacy each start the expected intent or dialog. Back first asks
 * for a rating and then exits, unless Rate now was stored in the apprater preferences. Ads fill
 * nothing while the screen still runs, and on a 1920 px tall screen the main bands get fixed pixel
 * heights.
 */
package com.dalvenor.learnjapaneselanguage;

import static com.dalvenor.learnjapaneselanguage.AppTestSupport.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dalvenor.learnjapaneselanguage.Utils.AppOpenManager;
import com.dalvenor.learnjapaneselanguage.Utils.InitApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The app's store page. The share text must end with it and both Rate now paths must open it.
     */
    private static final String STORE_PAGE =
            "http://play.google.com/store/apps/details?id=com.dalvenor.learnjapaneselanguage";

    @Before
    public void freshProcess() {
        AppTestSupport.freshProcess();
    }

    /**
     * Each call opens the popup menu again and returns one item from the latest popup's content.
     */
    private static View menuItem(MainActivity home, int id) {
        home.findViewById(R.id.btn_menu).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu.getContentView().findViewById(id);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void menuShareSendsAppTextThroughChooser() {
        MainActivity home = openHome();
        menuItem(home, R.id.btn_share).performClick();

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("\"Learn Japanese\"")
                && send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));
        // Choosing an item also dismisses the menu.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void menuRateShowsDialogWhoseRateNowOpensStorePage() {
        MainActivity home = openHome();
        menuItem(home, R.id.btn_rate).performClick();

        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // From the menu the rate dialog has no Later button; the back-button prompt shows one (see
        // the next test).
        assertEquals(View.GONE, rate.findViewById(R.id.btn_later).getVisibility());
        click(rate, R.id.btn_ratenow);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void menuPrivacyOpensThePageOfTheThemeAndBackReturnsHome() {
        MainActivity home = openHome();
        menuItem(home, R.id.btn_privacy).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), open.getComponent().getClassName());

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, open).setup().get();
        assertEquals("file:///android_asset/privacy_light.html",
                shadowOf((WebView) policy.findViewById(R.id.web_view)).getLastLoadedUrl());
        policy.findViewById(R.id.btn_back).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());

        // The page is chosen when the activity is created, so a new instance built after the
        // switch loads the dark file.
        InitApplication.getInstance().setNightMode(true);
        policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, open).setup().get();
        assertEquals("file:///android_asset/privacy_dark.html",
                shadowOf((WebView) policy.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void backAsksForRatingLaterClosesItAndSecondBackExits() {
        MainActivity home = openHome();
        home.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.btn_later).getVisibility());

        click(prompt, R.id.btn_later);
        assertFalse(prompt.isShowing());
        assertFalse(home.isFinishing());

        // With the prompt gone, the second back sets the process-wide exit flag and finishes home.
        home.onBackPressed();
        assertTrue(MainActivity.exitRequested);
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateNowIsStoredSoTheNextBackExitsAtOnce() {
        MainActivity home = openHome();
        home.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        click(prompt, R.id.btn_ratenow);
        assertEquals(STORE_PAGE, shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(prompt.isShowing());
        SharedPreferences rater = home.getSharedPreferences("apprater", 0);
        // Rate now stores both values in the apprater preferences, and they outlast this
        // MainActivity.
        assertTrue(rater.getBoolean("neverShow", false));
        assertEquals(1, rater.getInt("show_never", 0));

        // A second open in the same test keeps those preferences, so back exits without any
        // prompt.
        MainActivity next = openHome();
        next.onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MainActivity.exitRequested);
        assertTrue(next.isFinishing());
    }

    @Test
    public void adsNeverFillAndTheScreensRunOn() {
        // A device creates the manifest's providers at process start; Robolectric only on first
        // use, so the lifecycle-process provider is brought up by its authority here.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.dalvenor.learnjapaneselanguage.lifecycle-process");
        MainActivity home = openHome();
        FrameLayout nativeAd = home.findViewById(R.id.fl_adplaceholder);
        // No ad is loaded under the test, so the native slot stays empty and the exit text stays
        // visible.
        assertEquals(0, nativeAd.getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_nativeexit).getVisibility());

        // The process came to the foreground: AppOpenManager.onStart ran through its generated
        // adapter and asked for an ad, and none was held.
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED));
        // The manager is a private field of the application and is read by reflection.
        AppOpenManager appOpen = ReflectionHelpers.getField(InitApplication.getInstance(), "appOpenManager");
        assertNotNull(ReflectionHelpers.getField(appOpen, "loadCallback"));
        // A load was started (its callback exists), but no ad is held.
        assertFalse(appOpen.isAdAvailable());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fullHdScreenGetsTheMiddleBandsHeights() {
        // 640 dp at density 3 with no navigation bar: exactly 1920 px.
        MainActivity home = openHome();
        // The qualifiers pin the display: 640 dp times density 3 gives 1920 px.
        assertEquals(1920, home.getResources().getDisplayMetrics().heightPixels);
        // The heights asserted here are the ones home assigns for a 1920 px screen: 960 for the
        // exit area and 615 and 825 for the two layouts.
        assertEquals(960, home.findViewById(R.id.tv_nativeexit).getLayoutParams().height);
        assertEquals(615, home.findViewById(R.id.layout1).getLayoutParams().height);
        assertEquals(825, home.findViewById(R.id.layout2).getLayoutParams().height);
    }
}
