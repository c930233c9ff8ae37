/*
 * Fills the shared chapter detail screen with this app's chapter number label and the passage as
 * HTML, and uses the book's title ideograms as the ideogram.
 */
package com.norrilio.hhc.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrilio.common.fragment.LaoTzuChapterDetailFragment;
import com.norrilio.hhc.R;

public class HHCChapterDetailFragment extends LaoTzuChapterDetailFragment {

    @Override
    protected String getIdeogram() {
        return book.getTitleIdeograms();
    }

    @Override
    public void loadChapter(Bundle args, View rootView) {
        super.loadChapter(args, rootView);
        TextView chapterLabel = rootView.findViewById(R.id.detail_chapter_number_label);
        // The number is turned into a String first, because TextView.setText given an int treats
        // it as a string resource id.
        chapterLabel.setText(String.valueOf(chapter.getChapterNumber()));

        WebView webView = rootView.findViewById(R.id.detail_web_view);
        loadHtml(webView, getPassage(chapter));
    }

}
