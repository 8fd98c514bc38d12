/*
 * Declares the member-injection method Dagger implements to fill the injected fields of a
 * MyLogoutFragment.
 */
package com.sybenex.android.buff.feature.my;

public interface MyLogoutFragment_GeneratedInjector {
  void injectMyLogoutFragment(MyLogoutFragment myLogoutFragment);
}
