/*
 * Follows a chapter from preview to full text. The chapter shows a purchase link and lacks the
 * later text until Store reports the book content bought. Following the same link after that loads
 * the whole chapter with the link gone.
 */
package com.norrilio.hhc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.Store;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void chapterStaysPreviewUntilStoreReportsBookBought() {
        Activity chapter = App.openChapter(1);
        View root = chapter.getWindow().getDecorView();
        WebView webView = chapter.findViewById(R.id.detail_web_view);
        String link = "http://purchase.example/" + chapter.getString(R.string.purchase_url);
        String preview = App.html(root, R.id.detail_web_view);
        assertTrue(preview.contains("Water does not argue"));
        assertTrue(preview.contains("href=\"" + link + "\""));
        assertFalse(preview.contains("It goes around"));

        // Following the link while nothing is marked bought leaves the preview unchanged, because
        // the purchase result is false.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
        assertFalse(App.html(root, R.id.detail_web_view).contains("It goes around"));

        // Store keeps bought products in a static set, and this id must equal PurchaseManager's
        // book content key. The purchase then reports bought, and the chapter reloads in place.
        Store.markBought("book_content");
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
        String whole = App.html(root, R.id.detail_web_view);
        assertTrue(whole.contains("It goes around"));
        assertFalse(whole.contains(link));
    }
}
