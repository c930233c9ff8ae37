/*
 * Shows one chapter full screen and lets the reader move between chapters with horizontal swipes.
 * The current chapter number lives in the activity's intent extras. loadChapter writes it back
 * there, and the swipe handlers read it to ask the book for the next or previous number.
 * Displaying the fragment is left to FragmentUtilities, with split view off.
 */
package com.norrilio.common.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.norrilio.common.R;
import com.norrilio.common.service.ChapterDetailFragmentManager;
import com.norrilio.common.service.FragmentUtilities;

public abstract class ChapterDetailActivity
        extends TaoActivity
        implements ChapterDetailFragmentManager {

    /**
     * Distance in pixels that a fling must exceed horizontally, and stay under vertically, to
     * count as a swipe.
     */
    private static final float SWIPE_THRESHOLD = 160;

    private GestureDetector gestureDetector;

    @Override
    protected int getRootViewId() {
        return R.id.chapter_detail_root;
    }

    /* LIFECYCLE */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_chapter_detail);
        this.setupSwipeDetector();
        // On recreation the fragment manager restores the fragment already shown, so the chapter
        // is loaded only on first creation.
        if (savedInstanceState == null) {
            this.loadChapter(null);
        }
    }

    /* GESTURE DETECTOR */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.gestureDetector == null || this.gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Views get the event first and the detector also sees it, so swipes register even over
        // child views that consume touches.
        super.dispatchTouchEvent(e);
        return this.gestureDetector == null || this.gestureDetector.onTouchEvent(e);
    }

    protected Integer getIntentChapterNumber() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt yields 0 when the key is absent, so a missing chapter number reads as
            // chapter 0.
            Integer chapterNumber = extras.getInt(this.getString(R.string.chapter_number));
            if (chapterNumber != null) {
                return chapterNumber;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    protected void setupSwipeDetector() {
        this.gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent event1, MotionEvent event2,
                                   float velocityX, float velocityY) {
                // Example: a fling from x=500 to x=300 with 40 px of vertical drift travels 200 px
                // leftward, which is above 160, so the next chapter loads; the same distance
                // rightward loads the previous one.
                if (Math.abs(event1.getY() - event2.getY()) < SWIPE_THRESHOLD) {
                    if (event1.getX() - event2.getX() > SWIPE_THRESHOLD) {
                        ChapterDetailActivity.this.showNextChapter();
                    } else if (event2.getX() - event1.getX() > SWIPE_THRESHOLD) {
                        ChapterDetailActivity.this.showPreviousChapter();
                    }
                }
                return super.onFling(event1, event2, velocityX, velocityY);
            }
        });
    }

    private void showNextChapter() {
        this.loadChapter(this.book.getNextChapterNumber(this.getIntentChapterNumber()));
    }

    private void showPreviousChapter() {
        this.loadChapter(this.book.getPreviousChapterNumber(this.getIntentChapterNumber()));
    }

    /* LOAD CHAPTER */

    public void loadChapter(Integer chapterNumber) {
        Integer newChapterNumber;
        if (chapterNumber == null) {
            newChapterNumber = this.getIntent().getExtras().getInt(this.getString(R.string.chapter_number));
        } else {
            newChapterNumber = chapterNumber;
        }
        // Storing the number back in the intent lets later swipes step from the chapter now shown.
        this.setIntent(this.getIntent().putExtra(this.getString(R.string.chapter_number), newChapterNumber));
        this.showChapterDetailFragment(newChapterNumber);
    }

    protected void showChapterDetailFragment(Integer chapterNumber) {
        FragmentUtilities.showChapterDetailFragment(this, chapterNumber, false);
    }

}
