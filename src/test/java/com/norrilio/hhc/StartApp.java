/*
 * Starts the app in Robolectric, prints the text of each list row and writes a PNG of the window
 * to target/start.png; it asserts nothing.
 */
package com.norrilio.hhc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start: Robolectric hosts the app, starts its launcher, prints the chapter list and
 * saves a screenshot of the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        Activity activity = App.launch();
        ListView list = activity.findViewById(R.id.all_chapters_list);
        // The list's children are only the rows it has laid out, so a longer list prints just the
        // visible rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder line = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                // Each child of a row is cast to TextView, so a row that holds any other kind of
                // view throws ClassCastException.
                line.append(((TextView) row.getChildAt(j)).getText()).append(' ');
            }
            System.out.println(line.toString().trim());
        }
        View window = activity.getWindow().getDecorView();
        // Native graphics mode draws real pixels, and the bitmap takes the size of the decor view
        // after layout.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
