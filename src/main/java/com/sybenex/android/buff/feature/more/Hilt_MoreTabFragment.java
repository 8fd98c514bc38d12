/*
 * Performs one-time field injection for the more-tab fragment through the component that this
 * object exposes as a GeneratedComponentManagerHolder.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Meant for MoreTabFragment alone; inject() casts this to that type.
 */
public abstract class Hilt_MoreTabFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_MoreTabFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Setting this before injecting means a repeat or reentrant inject() returns immediately,
      // and a failed injection is not retried.
      injected = true;
      MoreTabFragment_GeneratedInjector injector = ((MoreTabFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectMoreTabFragment(UnsafeCasts.<MoreTabFragment>unsafeCast(this));
    }
  }
}
