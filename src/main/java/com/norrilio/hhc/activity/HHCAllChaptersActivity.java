/*
 * Supplies the shared all-chapters activity with this app's own fragments: one for the chapter
 * list and one for chapter detail, each created new on every call.
 */
package com.norrilio.hhc.activity;

import com.norrilio.common.activity.AllChaptersActivity;
import com.norrilio.common.fragment.AllChaptersFragment;
import com.norrilio.common.fragment.ChapterDetailFragment;
import com.norrilio.hhc.fragment.HHCAllChaptersFragment;
import com.norrilio.hhc.fragment.HHCChapterDetailFragment;

public class HHCAllChaptersActivity extends AllChaptersActivity {

    @Override
    public ChapterDetailFragment getChapterDetailFragment() {
        return new HHCChapterDetailFragment();
    }

    @Override
    protected AllChaptersFragment getAllChaptersFragment() {
        return new HHCAllChaptersFragment();
    }

}
