package com.norrilio.common.view;

import android.content.Context;
import android.view.View;

import com.norrilio.common.view.curl.CurlView;

/**
 * The book cover lying over the chapter list; opening it moves it away and hides it. A touch
 * opens it too.
 */
public class BookCover {

    /**
     * Milliseconds, as setDuration takes.
     */
    private static final long OPEN_DURATION = 500;

    private final CurlView curlView;

    public BookCover(CurlView curlView, Context context) {
        this.curlView = curlView;
        curlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookCover.this.openBookCover();
            }
        });
    }

    public void openBookCover() {
        // Moves left by the width measured now. A view not yet laid out has width 0 and does not
        // move, but is still hidden after 500 ms.
        this.curlView.animate()
                .translationX(-this.curlView.getWidth())
                .setDuration(OPEN_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        BookCover.this.curlView.setVisibility(View.GONE);
                    }
                });
    }
}
