/*
 * Declares the single method a Hilt component implements to inject MyCoinHistoryActivity.
 */
package com.sybenex.android.buff.feature.my;

public interface MyCoinHistoryActivity_GeneratedInjector {
  void injectMyCoinHistoryActivity(MyCoinHistoryActivity myCoinHistoryActivity);
}
