/*
 * Declares the hook through which ViewerHorizontalFragment receives its injected members.
 */
package com.sybenex.android.buff.feature.series;

public interface ViewerHorizontalFragment_GeneratedInjector {
  void injectViewerHorizontalFragment(ViewerHorizontalFragment viewerHorizontalFragment);
}
