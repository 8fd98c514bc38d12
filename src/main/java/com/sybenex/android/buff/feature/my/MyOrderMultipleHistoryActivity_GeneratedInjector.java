/*
 * Declares the hook through which Dagger injects the fields of MyOrderMultipleHistoryActivity.
 */
package com.sybenex.android.buff.feature.my;

public interface MyOrderMultipleHistoryActivity_GeneratedInjector {
  void injectMyOrderMultipleHistoryActivity(MyOrderMultipleHistoryActivity myOrderMultipleHistoryActivity);
}
