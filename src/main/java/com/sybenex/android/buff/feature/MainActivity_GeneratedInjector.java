/*
 * Declares the one call that fills a MainActivity's injected members.
 */
package com.sybenex.android.buff.feature;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
