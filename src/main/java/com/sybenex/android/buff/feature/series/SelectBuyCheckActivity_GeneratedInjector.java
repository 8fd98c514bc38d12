/*
 * Declares the method through which a SelectBuyCheckActivity instance receives its injected
 * dependencies.
 */
package com.sybenex.android.buff.feature.series;

public interface SelectBuyCheckActivity_GeneratedInjector {
  void injectSelectBuyCheckActivity(SelectBuyCheckActivity selectBuyCheckActivity);
}
