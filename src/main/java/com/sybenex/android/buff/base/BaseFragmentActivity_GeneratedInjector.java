package com.sybenex.android.buff.base;

/**
 * Injection entry point for BaseFragmentActivity, reached through its component.
 */
public interface BaseFragmentActivity_GeneratedInjector {
  void injectBaseFragmentActivity(BaseFragmentActivity baseFragmentActivity);
}
