package com.norrilio.common.service;

import androidx.fragment.app.FragmentManager;

/**
 * What FragmentUtilities asks of the activity or fragment that hosts its fragments.
 */
public interface TaoFragmentManager {

  /**
   * FragmentActivity already has both methods, so it can implement this with no new bodies.
   */
  String getString(int resId);

  FragmentManager getSupportFragmentManager();
}
