/*
 * Runs the first-run path end to end. It puts two photos and a clip into the fake media store and
 * grants storage access. It starts whatever activity the manifest marks as launcher, clicks
 * through its welcome dialog and builds MainActivity from the intent that click recorded. Between
 * steps, settle() lets background loads reach the main thread, and save() draws the current screen
 * to a numbered PNG file.
 */
package com.obtero.gogallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obtero.gogallery.support.MediaFixture;
import com.obtero.gogallery.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): launches the manifest's launcher activity on the real App with a few
 * sample photos on the device, follows it through the first run, and writes each screen it
 * reaches to target/screens/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    /**
     * Robolectric's instance of the real App, as the manifest declares it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Numbers the screenshots; it is pre-incremented, so the first file is "1-<Activity>.png".
     * JUnit creates a new instance per test, so it restarts at 1.
     */
    private int shot;

    @Test
    public void firstRunWelcomeLeadsToMainScreen() throws Exception {
        MediaFixture media = MediaFixture.install();
        File camera = MediaFixture.folder("DCIM/Camera");
        // Timestamps are seconds and become date_modified; a later value sorts as newer.
        media.addImage(camera, "beach.png", 1_700_000_000L);
        media.addImage(camera, "forest.jpg", 1_700_000_100L);
        media.addVideo(MediaFixture.folder("Movies"), "clip.mp4", 1_700_000_200L);
        // Granted ahead of time so the app finds access already given and the flow goes straight
        // to its screens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The launcher is resolved from the manifest, so the test follows any change to the start
        // activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        settle();
        // On first run the launcher shows a welcome dialog, which is the newest dialog.
        Dialog welcome = ShadowDialog.getLatestDialog();
        save(splash, welcome);
        welcome.findViewById(R.id.welcome_button).performClick();

        // Robolectric records started activities without creating them, so MainActivity has to be
        // built from this recorded intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        save(main, null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_all_media);
        settle();
        save(main, null);
    }

    /** Lets background loads finish and their results reach the main thread. */
    private static void settle() throws InterruptedException {
        // 20 rounds of 25 ms real sleep plus 100 ms of looper time, about 0.5 s real and 2 s
        // simulated. The sleep gives background threads time to work, and idleFor runs main-looper
        // tasks, delayed ones included, that fall due within the window.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Draws the activity's window, with the dialog's window over it if one is shown. */
    private void save(Activity activity, Dialog dialog) throws Exception {
        // After setup() the decor view is laid out, so its size is the screen size under the
        // configured qualifiers.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // The dialog takes 90% of the width: a root 720 px wide gives 720 * 9 / 10 = 648.
            int width = root.getWidth() * 9 / 10;
            // The width is fixed, and the height may grow up to the full screen height.
            window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
            // Laid out at the origin; the translate below moves it into place.
            window.layout(0, 0, width, window.getMeasuredHeight());
            // A translucent black scrim is drawn over the activity before the dialog.
            canvas.drawColor(0x99000000);
            // Centers the dialog: with widths of 720 and 648 the left offset is (720 - 648) / 2 =
            // 36.
            canvas.translate((root.getWidth() - width) / 2f, (root.getHeight() - window.getMeasuredHeight()) / 2f);
            window.draw(canvas);
        }
        // A relative path resolves against the test process's working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        String name = String.format("%d-%s.png", ++shot, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
