/*
 * Declares the single method a component uses to inject dependencies into a ViewerActivity.
 */
package com.sybenex.android.buff.feature.series;

public interface ViewerActivity_GeneratedInjector {
  void injectViewerActivity(ViewerActivity viewerActivity);
}
