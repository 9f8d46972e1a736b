/*
 * Follows the app's own launch path under Robolectric and renders the screen it ends on. It starts
 * with the launcher intent, sets up each activity, lets 3 s of main-looper time pass, and then
 * follows whatever activity that one started. When no further activity is started, it draws the
 * last window's decor view into a bitmap and writes it to target/start-screen.png. Native graphics
 * mode makes the drawing produce real pixels.
 */
package com.dalvenor.learnjapaneselanguage;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The README's start: the launcher's activity, its 3 s, then the screen now shown as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The intent is resolved from the manifest's launcher entry for this package.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        // Each started activity is brought up in turn until none starts another.
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start, resume and visible, so its layout
            // exists before time passes.
            shown = Robolectric.buildActivity(screen, intent).setup().get();
            // The 3 s let delayed posts run, such as a splash screen's timed hand-off.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            // This is null once the screen starts nothing more, which ends the loop.
            intent = shadowOf(shown).getNextStartedActivity();
        }
        System.out.println("Shown: " + shown.getClass().getSimpleName());

        View decor = shown.getWindow().getDecorView();
        // The bitmap uses the decor view's laid-out size from setup().
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target", "start-screen.png");
        // Creates target if it is not there yet.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
