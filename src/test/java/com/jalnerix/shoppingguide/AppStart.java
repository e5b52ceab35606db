/*
 * Robolectric run of the app's first screen at 360x640 dp xhdpi with native graphics. It starts
 * ShopServer, builds IndexActivity through setup, and switches to the tab named by the "tab"
 * system property. It then lets the main looper run for about three seconds, prints every visible
 * non-empty text and renders the decor view into a PNG. Nothing is asserted, so the output is
 * meant to be inspected by eye.
 */
package com.jalnerix.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnerix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import standin.ShopServer;

/**
 * The start, as a user opens the app: IndexActivity with the stand-in server on this machine.
 * It waits for the data, prints the texts on screen and writes target/screen.png. The system
 * property tab picks the bottom tab to show (0, the home, by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws IOException {
        ShopServer.start();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showTab(Integer.getInteger("tab", 0));
        long end = System.currentTimeMillis() + 3000;
        // The condition depends only on time, so Waits keeps idling the main looper for three
        // seconds; that is below Waits' ten-second limit, so this wait cannot time out.
        Waits.until(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, so the window must already be laid out;
        // a zero width or height would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // FileOutputStream throws if the target directory does not exist, which fails the test.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a whole hidden
        // subtree is skipped at once.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
