/*
 * Declares the single method a Dagger component implements to inject an EpubViewerFragment.
 */
package com.sybenex.android.buff.feature.series;

public interface EpubViewerFragment_GeneratedInjector {
  void injectEpubViewerFragment(EpubViewerFragment epubViewerFragment);
}
