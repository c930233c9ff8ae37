/*
 * Drives the book cover on the launcher screen. The cover opens by itself after start unless the
 * automatic-open preference is off, in which case a touch opens it. Start-up also replaces the
 * default typeface.
 */
package com.norrilio.hhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoverTest {

    @Test
    public void coverOpensThreeSecondsAfterStart() {
        Activity list = App.launch();
        // App.launch has already idled 3000 ms; the extra second lets the open animation run to
        // the end action that hides the cover.
        App.idle(1000);
        assertEquals(View.GONE, list.findViewById(R.id.curl).getVisibility());
    }

    @Test
    public void coverWithoutAutomaticOpeningStaysUntilTouched() {
        Context context = RuntimeEnvironment.getApplication();
        // The preference is written, under the file named after the package, before launch, so the
        // screen reads false as soon as it starts.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean(context.getString(R.string.automatic_open_book_cover_key), false).commit();
        Activity list = App.launch();
        App.idle(1000);
        View cover = list.findViewById(R.id.curl);
        assertEquals(View.VISIBLE, cover.getVisibility());
        cover.performClick();
        App.idle(1000);
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void startReplacesDefaultTypeface() {
        App.launch();
        // Typeface.DEFAULT must no longer be the object that defaultFromStyle(NORMAL) returns,
        // which shows the static field was overwritten during start.
        assertNotSame(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.DEFAULT);
    }
}
