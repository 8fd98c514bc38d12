/*
 * Declares the single method through which a component injects dependencies into a
 * PushTransformActivity.
 */
package com.sybenex.android.buff.feature.common;

public interface PushTransformActivity_GeneratedInjector {
  void injectPushTransformActivity(PushTransformActivity pushTransformActivity);
}
