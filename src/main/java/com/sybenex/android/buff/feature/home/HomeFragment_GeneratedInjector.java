/*
 * Lets a Hilt component inject dependencies into a HomeFragment instance.
 */
package com.sybenex.android.buff.feature.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
