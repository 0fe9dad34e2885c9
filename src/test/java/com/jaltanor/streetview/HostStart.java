/*
 * Drives the app from cold start to its main screen under Robolectric with native graphics, so
 * drawing produces real pixels. start() walks launcher activity, optional privacy dialog, splash,
 * then the next activity, using open() to create each screen and print() to log its visible texts.
 */
package com.jaltanor.streetview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * The README's start command (mvn -B test -Dtest=HostStart), not a test: it does the host's part.
 * It starts the API server stand-in at the manifest's API_BASE_URL, starts the launcher activity
 * as Android would, agrees to the privacy dialog, lets the splash run on to the main screen, prints
 * the texts on screen at each step and writes the main window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostStart {
    @Test
    public void start() throws Exception {
        // A fixed port instead of 0, because nothing here calls TestApiServer.pointAt, so the app
        // keeps the API_BASE_URL it was built with.
        ApiServer server = ApiServer.start(18080, "stubs/api-data.json");
        System.out.println("API server at " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The latest dialog may be null or another kind of dialog; only an AlertDialog gets its
        // positive button pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            print("dialog", dialog.getWindow().getDecorView());
            System.out.println("-> tap 同意");
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Up to 200 rounds, each sleeping 20 ms of real time and advancing the looper clock by 100
        // ms, i.e. up to 20 s of splash time in about 4 s. The loop stops once a start is queued;
        // peek leaves that start in the queue for getNextStartedActivity below.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = open(next);
        }
        // Two more simulated seconds let the main screen run its posted work before its texts are
        // printed and it is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the PNG matches the window as
        // measured.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window written to target/start.png");
    }

    /**
     * Loads the activity class named in the intent and drives it through create, start and resume
     * with that intent. asSubclass throws if the class is not an Activity, and the idle runs the
     * tasks the screen posted while starting.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("== start " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(String screen, View root) {
        System.out.println("== on screen: " + screen);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is hidden, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped so only readable labels are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
