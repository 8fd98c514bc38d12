/*
 * Declares the single method through which a component injects members into a MoreHelpActivity.
 */
package com.sybenex.android.buff.feature.more;

public interface MoreHelpActivity_GeneratedInjector {
  void injectMoreHelpActivity(MoreHelpActivity moreHelpActivity);
}
