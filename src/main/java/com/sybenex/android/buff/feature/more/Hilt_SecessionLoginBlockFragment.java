/*
 * Injects the login-block fragment once, through the component that this instance exposes via
 * GeneratedComponentManagerHolder. The constructor only defers to BaseFragment's own
 * initialization.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Meant for SecessionLoginBlockFragment alone; inject() casts this to that type.
 */
public abstract class Hilt_SecessionLoginBlockFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_SecessionLoginBlockFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is recorded before injecting, so the fragment is never injected twice, even if
      // inject() runs again or the first injection throws.
      injected = true;
      SecessionLoginBlockFragment_GeneratedInjector injector = ((SecessionLoginBlockFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectSecessionLoginBlockFragment(UnsafeCasts.<SecessionLoginBlockFragment>unsafeCast(this));
    }
  }
}
