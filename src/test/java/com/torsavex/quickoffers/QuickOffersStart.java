/*
 * main runs this class through JUnitCore, prints each failure's trace to stderr, and exits with 0
 * on success or 1 otherwise. The single test starts the backend, sets "quickoffers.api.url" to its
 * URL, and finds the launcher activity for the app's package. It then builds that activity through
 * setup and visible, prints its visible texts, and renders its window to a 1080x1920 PNG. The
 * finally block stops the backend even when a step fails.
 */
package com.torsavex.quickoffers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavex.quickoffers.apistub.QuickOffersApiStub;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start (not a test): the API stand-in on a free local port, then the manifest's launcher activity in
 * Robolectric; prints the screen's visible texts and writes a screenshot. Run by ./run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickOffersStart {

    public static void main(String[] args) {
        // Going through JUnitCore lets the RobolectricTestRunner and GraphicsMode annotations set
        // up the Android environment that the plain main method would not have.
        Result result = JUnitCore.runClasses(QuickOffersStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        QuickOffersApiStub stub = new QuickOffersApiStub();
        String url = stub.start();
        // The property is set before the activity is built, so the app starts against the local
        // URL.
        System.setProperty("quickoffers.api.url", url);
        System.out.println("API stand-in: " + url);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The first matching activity is taken, and get(0) throws if the manifest declares no
            // launcher activity for the package.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
            Class<? extends Activity> activityClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().visible().get();
            // Idling runs any work posted to the main looper during startup before the texts are
            // read.
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activityClass.getName());
            printTexts(root);

            // An exact 1080x1920 measure and layout makes the view tree fill the bitmap of the
            // same size. NATIVE graphics mode makes the draw produce real pixels.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The output path can be changed with the quickoffers.screenshot system property.
            String file = System.getProperty("quickoffers.screenshot", "target/screenshot.png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        } finally {
            stub.stop();
        }
    }

    private static void printTexts(View view) {
        // Only the view's own visibility is checked, and a view that is not VISIBLE has its whole
        // subtree skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
