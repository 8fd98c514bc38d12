/*
 * Injects the EPUB viewer fragment's dependencies through the component it reaches by casting
 * itself to a component holder, then hands itself, cast to the concrete fragment type, to that
 * component's injector.
 */
package com.sybenex.android.buff.feature.series;

import com.sybenex.android.buff.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EpubViewerFragment extends BaseFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    // BaseFragment's attach calls this override; the flag makes only the first call inject.
    if (!injected) {
      injected = true;
      ((EpubViewerFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<EpubViewerFragment>unsafeCast(this)).generatedComponent()).injectEpubViewerFragment(UnsafeCasts.<EpubViewerFragment>unsafeCast(this));
    }
  }
}
