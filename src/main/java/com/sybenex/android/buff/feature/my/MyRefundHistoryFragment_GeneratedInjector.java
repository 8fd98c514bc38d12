/*
 * Declares the method Dagger implements to inject the fields of a MyRefundHistoryFragment.
 */
package com.sybenex.android.buff.feature.my;

public interface MyRefundHistoryFragment_GeneratedInjector {
  void injectMyRefundHistoryFragment(MyRefundHistoryFragment myRefundHistoryFragment);
}
