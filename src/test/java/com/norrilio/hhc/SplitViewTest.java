/*
 * Runs the app with the large qualifier, where the list and a detail pane share one screen. The
 * pane shows the introduction at start, and chapter rows swap the chapter shown in it. The chapter
 * menu opens preferences as a dialog of fixed size and shows other books inside the pane.
 */
package com.norrilio.hhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.norrilio.common.fragment.PreferencesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class SplitViewTest {

    /**
     * Every check looks inside this container, which holds whatever fragment the pane is showing.
     */
    private static View detail(Activity activity) {
        return activity.findViewById(R.id.detail_content_container);
    }

    @Test
    public void detailPaneShowsIntroductionAtStart() {
        Activity activity = App.launch();
        assertEquals("THE QUIET RIVER", App.text(detail(activity), R.id.web_content_title_label));
        // The introduction's back button is hidden in the pane.
        assertEquals(View.GONE, detail(activity).findViewById(R.id.web_content_back_button).getVisibility());
        assertTrue(App.html(detail(activity), R.id.web_content_web_view).contains("written for slow reading"));
    }

    @Test
    public void chapterRowsSwapChapterInDetailPane() {
        Activity activity = App.launch();
        App.tapRow(activity, 2);
        assertEquals("Two", App.text(detail(activity), R.id.detail_title_label));
        // Chapters in the pane also hide their back button; a second row tap replaces the title
        // and the number in the same pane.
        assertEquals(View.GONE, detail(activity).findViewById(R.id.chapter_back_button).getVisibility());
        App.tapRow(activity, 3);
        assertEquals("Three", App.text(detail(activity), R.id.detail_title_label));
        assertEquals("3", App.text(detail(activity), R.id.detail_chapter_number_label));
    }

    @Test
    public void chapterMenuOpensPreferencesPopupAndOtherBooksInDetailPane() {
        Activity activity = App.launch();
        // Tapping row 1 puts a chapter in the pane, so that its menu button exists to be tapped.
        App.tapRow(activity, 1);
        App.menu(detail(activity)).findViewById(R.id.preferences_button).performClick();
        // Idling lets the pending fragment work run before the dialog is looked up by the tag
        // dialog.
        App.idle(0);
        DialogFragment popup = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(popup instanceof PreferencesFragment);
        WindowManager.LayoutParams size = popup.getDialog().getWindow().getAttributes();
        // The dialog window takes its width and height from the popup_width and popup_height
        // dimensions.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.popup_width), size.width);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.popup_height), size.height);

        App.menu(detail(activity)).findViewById(R.id.other_books_button).performClick();
        App.idle(0);
        assertEquals("Other Books", App.text(detail(activity), R.id.web_content_title_label));
    }
}
