/*
 * Declares the single method a Hilt component implements to inject MyLoginFragment.
 */
package com.sybenex.android.buff.feature.my;

public interface MyLoginFragment_GeneratedInjector {
  void injectMyLoginFragment(MyLoginFragment myLoginFragment);
}
