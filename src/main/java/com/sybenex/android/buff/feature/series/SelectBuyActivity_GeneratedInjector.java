/*
 * Declares the method through which a SelectBuyActivity instance receives its injected
 * dependencies.
 */
package com.sybenex.android.buff.feature.series;

public interface SelectBuyActivity_GeneratedInjector {
  void injectSelectBuyActivity(SelectBuyActivity selectBuyActivity);
}
