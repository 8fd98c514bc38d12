/*
 * Declares the one call through which a MyUseHistoryFragment receives its injected dependencies.
 */
package com.sybenex.android.buff.feature.my;

public interface MyUseHistoryFragment_GeneratedInjector {
  void injectMyUseHistoryFragment(MyUseHistoryFragment myUseHistoryFragment);
}
