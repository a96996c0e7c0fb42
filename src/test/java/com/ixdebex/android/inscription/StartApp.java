/*
 * Runs the app once from its launcher screen inside Robolectric, prints the texts each screen
 * shows and saves a screenshot of the final screen. main runs JUnit on the single start method,
 * because Robolectric's sandbox is only set up by its test runner. The process exits with 0 only
 * when that run succeeds. start builds SplashActivity, taps through the guide page until an
 * activity start is queued, builds that activity from the queued intent, then prints its texts and
 * draws its window into a PNG.
 */
package com.ixdebex.android.inscription;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdebex.android.inscription.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start command (README): runs the app in Robolectric, its Android host here, against the
 * API-server stand-in, the way Android starts it from the manifest (DFApplication, then the
 * launcher SplashActivity and on to the screen it leads to), and prints what each screen shows.
 * JUnit only hosts Robolectric's sandbox; this is not one of the tests.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        // Request.method limits the run to the start method.
        boolean ok = new JUnitCore().run(Request.method(StartApp.class, "start")).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void start() throws IOException {
        // The server base URL comes from a system property that the run must set.
        System.out.println("API server stand-in: " + System.getProperty("api.base.url"));
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of main-looper time lets the splash screen's delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next;
        // The loop ends only once a start is queued. Each pass prints the guide page and taps the
        // first child of its root layout.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
            // The guide page of a first start: the user taps it to go on.
            print(screen);
            ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0))
                    .getChildAt(0).performClick();
        }
        // The queued intent is passed on so the started screen gets its extras, and the main
        // looper is then idled a second for its first load.
        screen = Robolectric.buildActivity(loadActivityClass(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print(screen);
        View root = screen.getWindow().getDecorView();
        // The bitmap matches the laid-out window. At 360 by 640 dp and xhdpi the display is 720 by
        // 1280 pixels, and native graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist there.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadActivityClass(Intent intent) {
        try {
            // The queued intent must name its component, and its class is loaded by that name.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " shows:");
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A view that is not shown is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint in brackets. A missing hint yields "[null]", which
            // the next check filters out.
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText
                    ? "[" + text.getHint() + "]" : text.getText();
            if (shown != null && shown.length() > 0 && !"[null]".contentEquals(shown)) {
                System.out.println("  " + shown);
            }
        }
        // Children are visited in index order, so texts print depth-first in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
