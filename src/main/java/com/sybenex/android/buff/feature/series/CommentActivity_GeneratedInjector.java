/*
 * Declares the single method a Dagger component implements to inject a CommentActivity.
 */
package com.sybenex.android.buff.feature.series;

public interface CommentActivity_GeneratedInjector {
  void injectCommentActivity(CommentActivity commentActivity);
}
