/*
 * Lets a host supply the chapter detail fragment that FragmentUtilities shows.
 */
package com.norrilio.common.service;

import com.norrilio.common.fragment.ChapterDetailFragment;

public interface ChapterDetailFragmentManager extends TaoFragmentManager {

  ChapterDetailFragment getChapterDetailFragment();
}
