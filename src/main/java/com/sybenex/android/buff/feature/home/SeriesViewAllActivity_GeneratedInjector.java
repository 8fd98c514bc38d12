/*
 * Names the method through which a SeriesViewAllActivity receives its dependencies.
 */
package com.sybenex.android.buff.feature.home;

public interface SeriesViewAllActivity_GeneratedInjector {
  void injectSeriesViewAllActivity(SeriesViewAllActivity seriesViewAllActivity);
}
