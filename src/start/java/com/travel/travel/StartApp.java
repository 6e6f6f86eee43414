/*
 * Runs the startup path as one Robolectric test. It starts the config server, points api.base.url
 * at the port it returns, builds each activity from the Intent the previous one started, and
 * prints what would be on screen. Robolectric runs posted work only when the main looper is idled,
 * so the test idles it between steps, and next polls for each started Intent. The finally block
 * stops the server even when a step fails.
 */
package com.travel.travel;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.travel.travel.activty.LauncherActivity;
import com.travel.travel.activty.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import configserver.ConfigServer;

/**
 * The app's start in its host, Robolectric (mvn -Pstart test): the config server replacement on
 * 127.0.0.1, StartActivity and its first-launch agreement, LauncherActivity, then MainActivity,
 * whose texts are printed and whose screen is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        int port = ConfigServer.start(0);
        // Set before any activity is built, so code that reads this property during startup sees
        // the local server.
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/m/");
        try {
            Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // On this first run no consent is stored, so StartActivity's setup has shown the
            // agreement dialog and it is the latest one.
            AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
            System.out.println("StartActivity shows: " + ((TextView) agreement.findViewById(android.R.id.message)).getText());
            // Agreeing stores the flag and calls onContinue; idling then runs whatever that
            // posted.
            agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            // Building each activity from its predecessor's Intent carries extras forward as a
            // real start would.
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class, next(start)).setup().get();
            Activity main = Robolectric.buildActivity(MainActivity.class, next(launcher)).setup().get();
            // A second of looper time lets MainActivity's delayed posts run before its views are
            // read.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("Now on " + main.getClass().getSimpleName());
            QMUITabSegment tabs = main.findViewById(com.dzxc.lvyougl.R.id.tabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println("Tab: " + tabs.getTab(i).getText());
            }
            View screen = main.getWindow().getDecorView();
            printTexts(screen);
            // The qualifiers fix a 360×720 dp screen at density 2, so the PNG is up to 720×1440
            // px; NATIVE graphics mode makes the drawn pixels real.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to " + png.getAbsolutePath());
        } finally {
            ConfigServer.stop();
        }
    }

    /** Waits, as the looper's clock runs, for the activity to start the next screen. */
    private static Intent next(Activity activity) throws InterruptedException {
        // Each of the up to 300 rounds advances the looper clock 100 ms and sleeps 20 ms of real
        // time for other threads, about 30 s of looper time and 6 s of wall time before giving up.
        for (int i = 0; i < 300; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                System.out.println(activity.getClass().getSimpleName() + " opens " + intent.getComponent().getShortClassName());
                return intent;
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " opened nothing");
    }

    private static void printTexts(View view) {
        // Hidden subtrees are skipped. Among shown TextViews, only non-empty ones at least partly
        // on screen are printed, in depth-first order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
