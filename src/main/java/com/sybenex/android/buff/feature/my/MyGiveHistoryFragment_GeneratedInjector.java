/*
 * Declares the single method a Hilt component implements to inject MyGiveHistoryFragment.
 */
package com.sybenex.android.buff.feature.my;

public interface MyGiveHistoryFragment_GeneratedInjector {
  void injectMyGiveHistoryFragment(MyGiveHistoryFragment myGiveHistoryFragment);
}
