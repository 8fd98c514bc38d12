/*
 * Declares the single method through which a component injects members into a
 * SecessionLoginBlockFragment.
 */
package com.sybenex.android.buff.feature.more;

public interface SecessionLoginBlockFragment_GeneratedInjector {
  void injectSecessionLoginBlockFragment(
      SecessionLoginBlockFragment secessionLoginBlockFragment);
}
