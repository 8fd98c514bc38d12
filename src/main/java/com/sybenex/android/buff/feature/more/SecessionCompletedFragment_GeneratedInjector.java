/*
 * Declares the single method through which a component injects members into a
 * SecessionCompletedFragment.
 */
package com.sybenex.android.buff.feature.more;

public interface SecessionCompletedFragment_GeneratedInjector {
  void injectSecessionCompletedFragment(SecessionCompletedFragment secessionCompletedFragment);
}
