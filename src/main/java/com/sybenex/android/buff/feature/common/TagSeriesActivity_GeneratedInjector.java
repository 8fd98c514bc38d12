/*
 * Declares the single method through which a component injects dependencies into a
 * TagSeriesActivity.
 */
package com.sybenex.android.buff.feature.common;

public interface TagSeriesActivity_GeneratedInjector {
  void injectTagSeriesActivity(TagSeriesActivity tagSeriesActivity);
}
