/*
 * Sets a text view's typeface in each of its three constructors, using an asset font whose path is
 * the string resource that getFontResourceId() returns. Because applyFont runs inside the
 * constructor, a subclass's override of getFontResourceId() runs before that subclass's own fields
 * are set, so it should return a fixed resource id.
 */
package com.norrilio.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norrilio.common.R;

/**
 * Text view drawn in the asset font whose path the string getFontResourceId() names.
 */
public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.applyFont(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyFont(context);
    }

    public CustomFontTextView(Context context) {
        super(context);
        this.applyFont(context);
    }

    public int getFontResourceId() {
        return R.string.perpetua_titling_font;
    }

    private void applyFont(Context context) {
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(this.getFontResourceId())));
    }
}
