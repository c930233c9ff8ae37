/*
 * Adds an original-formatting preference to the chapter detail. When it is set, the header view is
 * hidden and the chapter text is replaced by its original content, prefixed by an HTML header with
 * the number and ideogram.
 */
package com.norrilio.common.fragment;

import android.os.Bundle;
import android.view.View;

import com.norrilio.common.R;
import com.norrilio.common.model.Chapter;

import java.util.Locale;

public class LaoTzuChapterDetailFragment extends ChapterDetailFragment {

    @Override
    public void loadChapter(Bundle args, View view) {
        super.loadChapter(args, view);
        // Runs after super.loadChapter so the header matches the preference on each resume.
        view.findViewById(R.id.header).setVisibility(this.useOriginalContent() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected String getContent(Chapter chapter) {
        return this.useOriginalContent() ? this.getOriginalContentHeader(chapter) + chapter.getOriginalContent() : super.getContent(chapter);
    }

    /* ACTIONS */

    private boolean useOriginalContent() {
        return this.getSharedPreferences().getBoolean(this.getString(R.string.original_formatting_key), false);
    }

    private String getOriginalContentHeader(Chapter chapter) {
        // Locale.US keeps the %d chapter number in ASCII digits whatever the device locale.
        return String.format(Locale.US,
                "<div class=\"original chapter-header\">" +
                        "<div class=\"original chapter-number\">%d</div>" +
                        "<div class=\"original ideogram\">%s</div>" +
                        "</div>",
                chapter.getChapterNumber(),
                this.getIdeogram());
    }

}
