/*
 * Screen that shows the preferences fragment inside the shared activity shell, with its own root
 * view for the background.
 */
package com.norrilio.common.activity;

import android.os.Bundle;

import com.norrilio.common.R;
import com.norrilio.common.service.FragmentUtilities;

public class PreferencesActivity extends TaoActivity {

    @Override
    protected int getRootViewId() {
        return R.id.preferences_root;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_preferences);
        FragmentUtilities.showPreferencesFragment(this);
    }

}
