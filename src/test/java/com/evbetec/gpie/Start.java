/*
 * Runs the app's launch once under Robolectric on a fixed 360x640 dp xhdpi screen and reports what
 * it shows. AppHost writes the sample remote config unchanged and starts MainActivity. The test
 * then waits, drains the main looper again, prints the class of the top fragment and every shown
 * non-empty text, and renders the decor view into a PNG.
 */
package com.evbetec.gpie;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbetec.gpie.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Collections;

/**
 * The start: runs MainActivity as Android would, with stubs/remote-config.json as the remote
 * config, prints the screen shown and its visible texts, and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppHost.start(Collections.emptyMap()).get();
        // A real wall-clock pause, then a second idle, so tasks posted from other threads during
        // launch have run on the main looper before the screen is read.
        Thread.sleep(600);
        AppHost.idle();
        System.out.println("screen: " + AppHost.top(activity).getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the laid-out size of the decor view; with NATIVE graphics mode, draw
        // fills it with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png");
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden view's whole
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
