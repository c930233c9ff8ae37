/*
 * Shows content in the host's detail container. If no fragment exists under a fixed tag, one is
 * added; if one does, it is handed the new arguments and reloads in place. Arguments travel in a
 * Bundle keyed by string resources, and the host supplies the FragmentManager through
 * TaoFragmentManager.
 */
package com.norrilio.common.service;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norrilio.common.R;
import com.norrilio.common.fragment.ChapterDetailFragment;
import com.norrilio.common.fragment.PreferencesFragment;
import com.norrilio.common.fragment.WebContentFragment;

/**
 * Swaps out fragments in the host activity to display book content.
 */
public class FragmentUtilities {

  public static void showWebContentFragment(
      TaoFragmentManager context,
      String title,
      String html,
      boolean isSplitView) {
    Bundle arguments = new Bundle();
    arguments.putString(context.getString(R.string.html), html);
    arguments.putString(context.getString(R.string.title), title);
    arguments.putBoolean(context.getString(R.string.is_split_view), isSplitView);
    FragmentManager fragmentManager = context.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    String tag = context.getString(R.string.web_content_fragment_tag);
    // If a fragment already exists under this tag, it is updated through loadContent with its
    // current view, and the transaction begun above is never committed.
    WebContentFragment webContentFragment = (WebContentFragment) fragmentManager.findFragmentByTag(tag);
    if (webContentFragment == null) {
      webContentFragment = new WebContentFragment();
      webContentFragment.setArguments(arguments);
      // replace removes whatever fragment sits in the detail container, such as a chapter
      // fragment, before adding this one.
      transaction.replace(R.id.detail_content_container, webContentFragment, tag).commit();
    } else {
      webContentFragment.loadContent(arguments, webContentFragment.getView());
    }
  }

  public static void showChapterDetailFragment(ChapterDetailFragmentManager context, Integer chapterNumber,
      boolean isSplitView) {
    Bundle arguments = new Bundle();
    // A null chapter number is stored as 0, which getChapter maps to the first JSON element.
    arguments.putInt(context.getString(R.string.chapter_number), chapterNumber == null ? 0 : chapterNumber);
    arguments.putBoolean(context.getString(R.string.is_split_view), isSplitView);
    FragmentManager fragmentManager = context.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    String tag = context.getString(R.string.chapter_detail_fragment_tag);
    ChapterDetailFragment chapterDetailFragment = (ChapterDetailFragment) fragmentManager.findFragmentByTag(tag);
    if (chapterDetailFragment == null) {
      // The new instance comes from the host, so the host decides which fragment object is shown.
      chapterDetailFragment = context.getChapterDetailFragment();
      chapterDetailFragment.setArguments(arguments);
      transaction.replace(R.id.detail_content_container, chapterDetailFragment, tag).commit();
    } else {
      chapterDetailFragment.loadChapter(arguments, chapterDetailFragment.getView());
    }
  }

  public static void showIntroduction(TaoFragmentManager context, DataManager dataManager,
      boolean isSplitView) {
    // In split view the title is the book title in upper case; otherwise it is the introduction
    // string resource. In both cases the HTML is chapter 0's content.
    String title = isSplitView
            ? dataManager.getBook().getTitle().toUpperCase()
            : context.getString(R.string.introduction);
    showWebContentFragment(context, title, dataManager.getBook().getChapter(0).getContent(),
            isSplitView);
  }

  public static void showPreferencesFragment(TaoFragmentManager context) {
    String tag = context.getString(R.string.preferences_fragment_tag);
    FragmentManager fragmentManager = context.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // Always adds a new PreferencesFragment to the popup container, replacing whatever is there
    // rather than reusing a fragment found by tag.
    transaction.replace(R.id.popup_content_container, new PreferencesFragment(), tag).commit();
  }

}
