/*
 * Declares the single method a component uses to inject dependencies into a
 * ViewerBottomToolbarFragment.
 */
package com.sybenex.android.buff.feature.series;

public interface ViewerBottomToolbarFragment_GeneratedInjector {
  void injectViewerBottomToolbarFragment(ViewerBottomToolbarFragment viewerBottomToolbarFragment);
}
