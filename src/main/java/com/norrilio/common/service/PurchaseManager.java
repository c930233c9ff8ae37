package com.norrilio.common.service;

import android.content.Context;
import android.os.Bundle;

import com.norrilio.common.fragment.ChapterDetailFragment;

import billing.Store;

/**
 * Asks the store whether the book content has been bought, and buys it.
 */
public class PurchaseManager {
  private static final String BOOK_CONTENT = "book_content";
  private static final String WWWC_BOOK_CONTENT = "wwwc_book_content";

  public PurchaseManager(Context context, boolean isIC) {
  }

  /**
   * Only the book_content product counts here; buying wwwc_book_content never makes a chapter
   * viewable through this check.
   */
  public boolean isChapterViewable(int chapterNumber) {
    return Store.isBought(BOOK_CONTENT);
  }

  public void purchaseBookContent(ChapterDetailFragment fragment) {
    purchase(BOOK_CONTENT, fragment);
  }

  public void purchaseWWWCBookContent(ChapterDetailFragment fragment) {
    purchase(WWWC_BOOK_CONTENT, fragment);
  }

  private void purchase(String product, final ChapterDetailFragment fragment) {
    // requireActivity throws IllegalStateException when the fragment is not attached, so a
    // purchase may only start while it is.
    Store.buy(fragment.requireActivity(), product, new Store.Listener() {
      @Override public void onPurchaseResult(boolean bought) {
        // Arguments without a chapter number keep the chapter on screen and load it again.
        if (bought) {
          fragment.loadChapter(new Bundle(), fragment.getView());
        }
      }
    });
  }
}
