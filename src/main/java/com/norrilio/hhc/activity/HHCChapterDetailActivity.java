/*
 * Plugs this app's chapter detail fragment into the shared chapter detail activity; each call to
 * the factory method returns a new instance.
 */
package com.norrilio.hhc.activity;

import com.norrilio.common.activity.ChapterDetailActivity;
import com.norrilio.common.fragment.ChapterDetailFragment;
import com.norrilio.hhc.fragment.HHCChapterDetailFragment;

public class HHCChapterDetailActivity extends ChapterDetailActivity {

    @Override
    public ChapterDetailFragment getChapterDetailFragment() {
        return new HHCChapterDetailFragment();
    }

}
