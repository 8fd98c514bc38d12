/*
 * Declares the method that fills in the dependencies of a PreviewerFragment.
 */
package com.sybenex.android.buff.feature.home;

public interface PreviewerFragment_GeneratedInjector {
  void injectPreviewerFragment(PreviewerFragment previewerFragment);
}
