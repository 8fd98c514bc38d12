package com.sybenex.android.buff.base;

/**
 * A component implements this to inject fields into a BaseFragment.
 */
public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
