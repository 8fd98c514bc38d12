/*
 * Declares the method through which a SeriesHomeActivity instance receives its injected
 * dependencies.
 */
package com.sybenex.android.buff.feature.series;

public interface SeriesHomeActivity_GeneratedInjector {
  void injectSeriesHomeActivity(SeriesHomeActivity seriesHomeActivity);
}
