/*
 * Opens the preferences screen from the list's popup menu and checks what its controls do. The
 * wallpaper switch recolours this screen, its fragment and, after the list comes back to the
 * front, the list. The switches and font buttons write to the shared preferences and shape the
 * HTML of the next chapter opened. The support and review buttons start intents, and a toast
 * appears when no app can take the review link.
 */
package com.norrilio.hhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import com.norrilio.common.activity.PreferencesActivity;
import com.norrilio.common.activity.TaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * Holds the list activity behind the preferences screen, so a test can bring it back or tap
     * its rows later.
     */
    private Activity list;

    /**
     * Sets the list field as a side effect, so each test calls this before it touches the field.
     */
    private Activity openPreferences() {
        this.list = App.launch();
        App.menu(this.list.getWindow().getDecorView()).findViewById(R.id.preferences_button).performClick();
        Activity preferences = App.next(this.list);
        assertTrue(preferences instanceof PreferencesActivity);
        return preferences;
    }

    /**
     * Only a plain ColorDrawable of exactly Color.WHITE counts as white; an image or any other
     * drawable counts as not white.
     */
    private static boolean isWhite(View view) {
        return view.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) view.getBackground()).getColor() == Color.WHITE;
    }

    @Test
    public void wallpaperSwitchTurnsBackgroundWhiteAndBackHereAndBelow() {
        Activity preferences = openPreferences();
        View screen = preferences.findViewById(R.id.preferences_root);
        // The first child of the popup content container is the preferences fragment's root view,
        // which has its own background to check.
        View fragment = ((android.view.ViewGroup) preferences.findViewById(R.id.popup_content_container)).getChildAt(0);
        assertFalse(isWhite(screen));

        preferences.findViewById(R.id.wallpaper_switch).performClick();
        assertTrue(isWhite(screen));
        assertTrue(isWhite(fragment));
        // The list is checked only after App.returnTo pauses, stops, restarts and resumes it, as
        // happens when the preferences screen closes above it.
        App.returnTo(this.list);
        assertTrue(isWhite(this.list.findViewById(R.id.all_chapters_root)));

        // A second tap turns the switch off, and each of the three views must lose its white
        // background again.
        preferences.findViewById(R.id.wallpaper_switch).performClick();
        assertFalse(isWhite(screen));
        assertFalse(isWhite(fragment));
        App.returnTo(this.list);
        assertFalse(isWhite(this.list.findViewById(R.id.all_chapters_root)));
    }

    @Test
    public void switchesAndFontSizeAreStoredAndShapeTheNextChapter() {
        Activity preferences = openPreferences();
        SharedPreferences stored = ((TaoActivity) preferences).getSharedPreferences();
        preferences.findViewById(R.id.automatic_open_book_cover_switch).performClick();
        // The default of true makes this assertion fail if the key was never written.
        assertFalse(stored.getBoolean(preferences.getString(R.string.automatic_open_book_cover_key), true));
        preferences.findViewById(R.id.font_control_button_9).performClick();
        // The default of 1 is the same as the font-size-1 class that an untouched chapter shows,
        // so a missing write cannot pass by accident.
        assertEquals(9, stored.getInt(preferences.getString(R.string.font_size_key), 1));
        // A later button overwrites the earlier size: 9 and then 4 leaves 4 stored, and the
        // chapter's body class reads font-size-4.
        preferences.findViewById(R.id.font_control_button_4).performClick();
        assertEquals(4, stored.getInt(preferences.getString(R.string.font_size_key), 1));
        preferences.findViewById(R.id.original_formatting_switch).performClick();
        assertTrue(stored.getBoolean(preferences.getString(R.string.original_formatting_key), false));

        // The list is still the activity behind the preferences; tapping its row 2 opens chapter 2
        // with the stored settings.
        App.tapRow(this.list, 2);
        Activity chapter = App.next(this.list);
        View root = chapter.getWindow().getDecorView();
        String html = App.html(root, R.id.detail_web_view);
        // Original formatting adds the class original to the body and to the chapter-number div,
        // and the chapter header is hidden.
        assertTrue(html.contains("<body class=\"hhc font-size-4 original\">"));
        assertTrue(html.contains("<div class=\"original chapter-number\">2</div>"));
        assertTrue(html.contains("Mountain, slow"));
        assertEquals(View.GONE, chapter.findViewById(R.id.header).getVisibility());
    }

    @Test
    public void supportWritesToSupportAddressAndReviewWithoutMarketShowsToast() {
        Activity preferences = openPreferences();
        preferences.findViewById(R.id.contact_support_button).performClick();
        // The support button's intent carries the mail intent in EXTRA_INTENT, and that mail
        // intent is checked for its action and first recipient.
        Intent email = shadowOf(preferences).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("support@app.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        preferences.findViewById(R.id.review_app_button).performClick();
        Intent review = shadowOf(preferences).getNextStartedActivity();
        // While activity checks are off, the review button's intent is recorded as is, with a
        // market URI for this app's package.
        assertEquals(Uri.parse("market://details?id=com.norrilio.hhc"), review.getData());

        // With checkActivities(true), starting an intent that no installed activity resolves
        // throws, and the screen answers by showing the toast.
        shadowOf(preferences.getApplication()).checkActivities(true);
        preferences.findViewById(R.id.review_app_button).performClick();
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());
    }
}
