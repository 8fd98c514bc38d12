package com.sybenex.android.buff.base;

/**
 * Injection entry point for BaseActivity, reached through its component.
 */
public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
