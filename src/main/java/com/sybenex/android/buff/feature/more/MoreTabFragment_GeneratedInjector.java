/*
 * Declares the single method through which a component injects members into a MoreTabFragment.
 */
package com.sybenex.android.buff.feature.more;

public interface MoreTabFragment_GeneratedInjector {
  void injectMoreTabFragment(MoreTabFragment moreTabFragment);
}
