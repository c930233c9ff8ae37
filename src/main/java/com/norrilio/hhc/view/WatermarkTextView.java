/*
 * Text view that reports the watermark_font string resource to the base custom-font text view as
 * its font; the three constructors only pass their arguments through.
 */
package com.norrilio.hhc.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norrilio.common.view.CustomFontTextView;
import com.norrilio.hhc.R;

public class WatermarkTextView extends CustomFontTextView {

    public WatermarkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WatermarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WatermarkTextView(Context context) {
        super(context);
    }

    /**
     * The returned id points to a string resource, not a font file.
     */
    @Override
    public int getFontResourceId() {
        return R.string.watermark_font;
    }
}
