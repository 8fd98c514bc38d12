/*
 * Declares the single method through which a component injects dependencies into a
 * ServiceCheckActivity.
 */
package com.sybenex.android.buff.feature.common;

public interface ServiceCheckActivity_GeneratedInjector {
  void injectServiceCheckActivity(ServiceCheckActivity serviceCheckActivity);
}
