/*
 * Declares the single method a component implements to inject a ReCommentActivity.
 */
package com.sybenex.android.buff.feature.series;

public interface ReCommentActivity_GeneratedInjector {
  void injectReCommentActivity(ReCommentActivity reCommentActivity);
}
