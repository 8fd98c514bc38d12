/*
 * Declares the one call that fills a BFWebViewActivity's injected members.
 */
package com.sybenex.android.buff.feature.common;

public interface BFWebViewActivity_GeneratedInjector {
  void injectBFWebViewActivity(BFWebViewActivity bFWebViewActivity);
}
