/*
 * Declares the single injection entry point for a RankViewAllActivity instance.
 */
package com.sybenex.android.buff.feature.home;

public interface RankViewAllActivity_GeneratedInjector {
  void injectRankViewAllActivity(RankViewAllActivity rankViewAllActivity);
}
