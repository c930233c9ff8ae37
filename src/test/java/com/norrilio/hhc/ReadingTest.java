/*
 * Walks the reading paths of the app on a default-size screen: the list rows, the introduction
 * page, chapter pages with their stylesheets, flings between chapters that wrap at both ends, the
 * list and chapter menus, market links that fall back to a web address, and the back button. Each
 * test begins with App.launch or App.openChapter, so the launcher and its start-up delay run
 * first.
 */
package com.norrilio.hhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.norrilio.common.activity.WebContentActivity;
import com.norrilio.common.service.DataManager;
import com.norrilio.hhc.activity.HHCChapterDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * Returns the row view at a list position. Position 0 is the introduction row and position n
     * is the chapter numbered n, as the assertions below use them.
     */
    private static View row(Activity list, int position) {
        return ((android.widget.ListView) list.findViewById(R.id.all_chapters_list)).getChildAt(position);
    }

    @Test
    public void listShowsIntroductionThenNumberAndIdeogramOfEachChapter() {
        Activity list = App.launch();
        assertEquals(list.getString(R.string.book_title_chinese), App.text(row(list, 0), R.id.cell_introduction_label));
        // The introduction row shows the Chinese book title and leaves the chapter number label
        // empty.
        assertEquals("", App.text(row(list, 0), R.id.cell_chapter_number_label));
        assertEquals("3", App.text(row(list, 3), R.id.cell_chapter_number_label));
        // Row 3 carries chapter 3's number and its ideogram.
        assertEquals("風", App.text(row(list, 3), R.id.cell_ideogram_label));
    }

    @Test
    public void introductionRowOpensWebPageWithChapterZero() {
        Activity list = App.launch();
        App.tapRow(list, 0);
        Activity page = App.next(list);
        // Row 0 opens a WebContentActivity titled Introduction, not a chapter screen.
        assertTrue(page instanceof WebContentActivity);
        assertEquals("Introduction", App.text(page.getWindow().getDecorView(), R.id.web_content_title_label));
        assertTrue(App.html(page.getWindow().getDecorView(), R.id.web_content_web_view).contains("written for slow reading"));
    }

    @Test
    public void chapterRowOpensChapterWithStylesheetsAndBodyClass() {
        Activity chapter = App.openChapter(2);
        View root = chapter.getWindow().getDecorView();
        assertTrue(chapter instanceof HHCChapterDetailActivity);
        assertEquals("2", App.text(root, R.id.detail_chapter_number_label));
        String html = App.html(root, R.id.detail_web_view);
        // Both stylesheets are linked from the assets folder by file URL. With default preferences
        // the body class is font-size-1 followed by an empty second class, which leaves the
        // trailing space.
        assertTrue(html.contains("href=\"file:///android_asset/global.css\""));
        assertTrue(html.contains("href=\"file:///android_asset/chapter.css\""));
        assertTrue(html.contains("<body class=\"hhc font-size-1 \">"));
        assertTrue(html.contains("The mountain does not hurry"));
    }

    @Test
    public void flingMovesToNextAndPreviousChapterWrappingAround() {
        // The list has six rows including the introduction, so chapter 5 is the last chapter.
        Activity chapter = App.openChapter(5);
        View root = chapter.getWindow().getDecorView();
        // A swipe to the left, from x 300 to x 50, moves forward, and from chapter 5 it wraps to
        // chapter 1.
        App.fling(chapter, 300, 50);
        assertEquals("1", App.text(root, R.id.detail_chapter_number_label));
        assertTrue(App.html(root, R.id.detail_web_view).contains("Water does not argue"));
        // A swipe to the right goes back: from chapter 1 it wraps to chapter 5, and from chapter 5
        // it goes to chapter 4.
        App.fling(chapter, 50, 300);
        assertEquals("5", App.text(root, R.id.detail_chapter_number_label));
        App.fling(chapter, 50, 300);
        assertEquals("4", App.text(root, R.id.detail_chapter_number_label));
    }

    @Test
    public void listMenuOpensRandomPassageAndOtherBooks() {
        Activity list = App.launch();
        App.menu(list.getWindow().getDecorView()).findViewById(R.id.random_passage_button).performClick();
        // On the list, the random passage item only starts an intent with the chapter detail
        // action, and the test checks that action without starting the activity.
        Intent random = shadowOf(list).getNextStartedActivity();
        assertEquals(list.getString(R.string.chapter_detail_intent), random.getAction());

        App.menu(list.getWindow().getDecorView()).findViewById(R.id.other_books_button).performClick();
        Activity about = App.next(list);
        View root = about.getWindow().getDecorView();
        assertEquals("Other Books", App.text(root, R.id.web_content_title_label));
        // The other books page holds links that use the market scheme.
        assertTrue(App.html(root, R.id.web_content_web_view).contains("market://details?id="));
    }

    @Test
    public void chapterMenuEmailsPassageAndLoadsRandomPassageInPlace() throws InterruptedException {
        Activity chapter = App.openChapter(1);
        View root = chapter.getWindow().getDecorView();
        App.menu(root).findViewById(R.id.email_passage_button).performClick();
        Intent chooser = shadowOf(chapter).getNextStartedActivity();
        // The mail goes through a chooser, and the chooser's EXTRA_INTENT holds the ACTION_SEND
        // intent with its subject and body.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(chapter.getString(R.string.email_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(body.contains("The Quiet River"));
        assertTrue(body.contains("Water does not argue"));
        assertTrue(body.contains("Book of the Quiet River"));

        // The clock seeds each choice, so every press waits a moment; none may land on the introduction.
        for (int i = 0; i < 60; i++) {
            App.menu(root).findViewById(R.id.random_passage_button).performClick();
            App.idle(0);
            // On the chapter screen the random passage loads in place, so no new activity may be
            // started.
            assertNull(shadowOf(chapter).getNextStartedActivity());
            int number = Integer.parseInt(App.text(root, R.id.detail_chapter_number_label));
            assertTrue(number >= 1);
            String passage = App.html(root, R.id.detail_web_view);
            // The first 20 characters of that chapter's content, read from the book model, must
            // appear in the HTML. This ties the number label to the text shown.
            assertTrue(passage.contains(((DataManager) chapter.getApplication()).getBook().getChapter(number).getContent().substring(0, 20)));
            Thread.sleep(2);
        }
    }

    @Test
    public void unopenedMarketLinkOpensAgainAsWebAddress() {
        Activity list = App.launch();
        App.menu(list.getWindow().getDecorView()).findViewById(R.id.other_books_button).performClick();
        Activity about = App.next(list);
        ShadowPackageManager packages = shadowOf(about.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // Registers a browser that handles http VIEW intents and then turns on activity checks, so
        // a market intent that nothing handles fails while an http one resolves.
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);
        shadowOf(about.getApplication()).checkActivities(true);

        WebView webView = about.findViewById(R.id.web_content_web_view);
        // The market link has no handler, so the page opens the same details path and id again as
        // an http web address.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=com.norrilio.ttc");
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.norrilio.ttc"), opened.getData());
    }

    @Test
    public void backButtonLeavesScreen() {
        Activity chapter = App.openChapter(1);
        chapter.findViewById(R.id.chapter_back_button).performClick();
        // The back button finishes the chapter activity.
        assertTrue(chapter.isFinishing());
    }
}
