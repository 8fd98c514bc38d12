/*
 * Injects the fragment's dependencies through its generated component the first time inject()
 * runs. The constructor adds nothing beyond BaseFragment's own setup.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Meant for HelpAppFragment alone; inject() casts this to that type.
 */
public abstract class Hilt_HelpAppFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_HelpAppFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // This is set before the injector call, so any later inject() returns without injecting
      // again, even after a failed attempt.
      injected = true;
      HelpAppFragment_GeneratedInjector injector = ((HelpAppFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectHelpAppFragment(UnsafeCasts.<HelpAppFragment>unsafeCast(this));
    }
  }
}
