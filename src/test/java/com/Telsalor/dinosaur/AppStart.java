/*
 * Follows a chain of at most ten activities. Each activity is built and set up by Robolectric, the
 * main looper is advanced while real time passes, and a screenshot of the decor view is saved. The
 * next intent that activity started becomes the next step. The chain ends when nothing was
 * started, when the next intent has no component or names another package, or after ten screens.
 */
package com.Telsalor.dinosaur;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import example.wallpapers.WallpaperSite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the manifest's launcher activity, or the one named by
 * -Dactivity=Name as an explicit intent would, follows each activity it starts, and writes a PNG
 * of each screen under target/screens/. The wallpaper site's stand-in serves the images.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // WallpaperSite is started before the first activity, so image loads from any screen can
        // reach it.
        WallpaperSite.start();
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        // A missing or empty property uses the launcher intent. A name with no dot is taken as
        // relative to the package, so SecongPage becomes com.Telsalor.dinosaur.SecongPage.
        Intent intent = name == null || name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.contains(".") ? name : app.getPackageName() + "." + name);
        // The cap of ten screens stops activities that start each other from looping forever.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Class<? extends Activity> activityClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            // Images arrive off the main thread; Picasso hands them over after a delay on the paused clock.
            for (int i = 0; i < 20; i++) {
                // The sleep lets background loads finish in real time, and idleFor then runs what
                // they posted to the paused main looper. Twenty rounds give about 2 s of real time
                // and 5 s of looper time.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            // An activity that finished during setup, as MainActivity does, has no screen to save,
            // but the intent it started is still followed below.
            if (activity.isFinishing()) {
                System.out.println(activityClass.getSimpleName() + " finished at once");
            } else {
                View decor = activity.getWindow().getDecorView();
                // The configured 360x640 dp at xhdpi (2 px per dp) gives a 720x1280 px screen.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                File out = new File("target/screens/" + activityClass.getSimpleName() + ".png");
                // mkdirs creates target/screens on first use and does nothing once the folder
                // exists.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
                System.out.println(out.getAbsolutePath());
            }
            // getNextStartedActivity removes the intent it returns, so each started intent is
            // followed only once.
            intent = shadowOf(activity).getNextStartedActivity();
            // An intent with no component, such as an implicit share, or one for another package
            // cannot be built here, so the chain stops.
            if (intent != null && (intent.getComponent() == null
                    || !app.getPackageName().equals(intent.getComponent().getPackageName()))) {
                System.out.println("started outside the app: " + intent);
                intent = null;
            }
        }
    }
}
