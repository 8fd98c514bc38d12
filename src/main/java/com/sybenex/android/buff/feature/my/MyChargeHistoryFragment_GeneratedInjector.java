/*
 * Declares the single method a Hilt component implements to inject MyChargeHistoryFragment.
 */
package com.sybenex.android.buff.feature.my;

public interface MyChargeHistoryFragment_GeneratedInjector {
  void injectMyChargeHistoryFragment(MyChargeHistoryFragment myChargeHistoryFragment);
}
