/*
 * Declares the single method through which a component injects members into a SecessionActivity.
 */
package com.sybenex.android.buff.feature.more;

public interface SecessionActivity_GeneratedInjector {
  void injectSecessionActivity(SecessionActivity secessionActivity);
}
