/*
 * Gives the help-contents fragment its dependencies from the generated component, at most once per
 * instance, whenever BaseFragment triggers inject().
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Meant for HelpContentsFragment alone; inject() casts this to that type.
 */
public abstract class Hilt_HelpContentsFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_HelpContentsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Because the flag is set first, a second inject() call is a no-op, even if the first
      // injection threw.
      injected = true;
      HelpContentsFragment_GeneratedInjector injector = ((HelpContentsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectHelpContentsFragment(UnsafeCasts.<HelpContentsFragment>unsafeCast(this));
    }
  }
}
