/*
 * Shows a titled HTML page, taking the title and markup from intent extras and passing them to
 * FragmentUtilities in full-screen mode.
 */
package com.norrilio.common.activity;

import android.os.Bundle;

import com.norrilio.common.R;
import com.norrilio.common.service.FragmentUtilities;

public class WebContentActivity extends TaoActivity {

    /* OVERRIDE */

    @Override
    protected int getRootViewId() {
        return R.id.web_content_root;
    }

    /* LIFECYCLE */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web_content);
        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment; the extras must be present here.
        if (savedInstanceState == null) {
            FragmentUtilities.showWebContentFragment(this, getIntent().getExtras().getString(this.getString(R.string.title)), getIntent().getExtras().getString(this.getString(R.string.html)), false);
        }
    }

}
