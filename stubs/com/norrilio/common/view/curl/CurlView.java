package com.norrilio.common.view.curl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the OpenGL page-curl renderer, which is not rebuilt here: a plain view that shows
 * the cover image set in the layout.
 */
public class CurlView extends ImageView {

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
