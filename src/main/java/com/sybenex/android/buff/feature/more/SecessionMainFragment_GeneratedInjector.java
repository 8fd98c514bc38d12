/*
 * Declares the single method through which a component injects members into a
 * SecessionMainFragment.
 */
package com.sybenex.android.buff.feature.more;

public interface SecessionMainFragment_GeneratedInjector {
  void injectSecessionMainFragment(SecessionMainFragment secessionMainFragment);
}
