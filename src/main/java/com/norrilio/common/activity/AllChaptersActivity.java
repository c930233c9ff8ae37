/*
 * Hosts the chapter list screen behind an animated book cover, and on wide layouts also a detail
 * pane beside the list. onCreate inflates the layout, schedules the cover to open, and records
 * whether the layout has a detail container. onStart then waits 1.5 seconds before hiding the app
 * cover and adding the chapter list, plus the introduction when split. The split flag set in
 * onCreate reaches the list fragment through its arguments, so onCreate must run before the
 * delayed show. Subclasses supply the concrete list fragment.
 */
package com.norrilio.common.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norrilio.common.R;
import com.norrilio.common.fragment.AllChaptersFragment;
import com.norrilio.common.service.ChapterDetailFragmentManager;
import com.norrilio.common.service.FragmentUtilities;
import com.norrilio.common.view.BookCover;

public abstract class AllChaptersActivity
        extends TaoActivity
        implements ChapterDetailFragmentManager {

    protected boolean isSplitView = false;
    private final Handler handler = new Handler();

    @Override
    protected int getRootViewId() {
        return R.id.all_chapters_root;
    }

    /* LIFECYCLE */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that views inflated afterwards pick it up.
        this.setTheme(R.style.TaoTheme);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_all_chapters);
        this.setupBookCover();
        // Split mode comes from the inflated layout: only a layout that contains the detail
        // container yields true, so resource qualifiers decide the mode.
        this.isSplitView = findViewById(R.id.detail_content_container) != null;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The same Runnable is posted after 1500 ms on every start, and onStop cancels it if the
        // activity stops first.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.app_cover).setVisibility(View.GONE);
                AllChaptersActivity.this.showAllChaptersFragment();
                if (AllChaptersActivity.this.isSplitView) {
                    AllChaptersActivity.this.showIntroduction();
                }
            }
        }, 1500);
    }

    @Override
    protected void onStop() {
        // A pending show would commit after the state is saved; onStart posts it again.
        this.handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /* FRAGMENT MANAGEMENT */

    protected void showIntroduction() {
        FragmentUtilities.showIntroduction(this, this.getDataManager(), this.isSplitView);
    }

    private void showAllChaptersFragment() {
        Bundle args = new Bundle();
        args.putBoolean(this.getString(R.string.is_split_view), this.isSplitView);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String fragmentTag = this.getString(R.string.all_chapters_fragment_tag);
        // Looking the fragment up by tag reuses one the manager already holds, for example after
        // recreation, instead of stacking a second list in the container.
        Fragment allChaptersFragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (allChaptersFragment == null) {
            allChaptersFragment = this.getAllChaptersFragment();
            allChaptersFragment.setArguments(args);
            transaction.add(R.id.master_content_container, allChaptersFragment, fragmentTag);
        } else {
            allChaptersFragment.setArguments(args);
            transaction.replace(R.id.master_content_container, allChaptersFragment, fragmentTag);
        }
        transaction.commit();
    }

    protected void setupBookCover() {
        final BookCover bookCover = new BookCover(this.findViewById(R.id.curl), this);
        SharedPreferences sharedPreferences = this.getSharedPreferences();
        // The cover opens by itself after 3 seconds unless the preference is switched off; it
        // counts as true when it was never set.
        if (sharedPreferences.getBoolean(this.getString(R.string.automatic_open_book_cover_key), true)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bookCover.openBookCover();
                }
            }, 3000);
        }
    }

    protected abstract AllChaptersFragment getAllChaptersFragment();

}
