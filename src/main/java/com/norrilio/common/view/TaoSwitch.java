/*
 * Switch whose listener receives the TaoSwitch itself instead of a CompoundButton, because the
 * caller's listener is wrapped in the platform listener.
 */
package com.norrilio.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * Switch of the preferences screen whose listener is told which TaoSwitch changed.
 */
public class TaoSwitch extends Switch {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(TaoSwitch taoSwitch, boolean newValue);
    }

    public TaoSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces the previous wrapper. Passing null still installs a wrapper, and that
     * wrapper calls the listener with no check whenever the switch changes.
     */
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(TaoSwitch.this, isChecked);
            }
        });
    }
}
