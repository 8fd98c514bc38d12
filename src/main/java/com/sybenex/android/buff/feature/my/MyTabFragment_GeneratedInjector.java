/*
 * Declares the member-injection method Dagger implements for MyTabFragment's injected fields.
 */
package com.sybenex.android.buff.feature.my;

public interface MyTabFragment_GeneratedInjector {
  void injectMyTabFragment(MyTabFragment myTabFragment);
}
