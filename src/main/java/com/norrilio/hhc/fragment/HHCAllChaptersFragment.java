/*
 * Reuses the shared chapter list fragment and only swaps in this app's detail fragment, which is
 * created new on each request.
 */
package com.norrilio.hhc.fragment;

import com.norrilio.common.fragment.ChapterDetailFragment;
import com.norrilio.common.fragment.LaoTzuAllChaptersFragment;

public class HHCAllChaptersFragment extends LaoTzuAllChaptersFragment {

    @Override
    public ChapterDetailFragment getChapterDetailFragment() {
        return new HHCChapterDetailFragment();
    }

}
