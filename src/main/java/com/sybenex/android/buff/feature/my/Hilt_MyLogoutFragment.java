/*
 * Injects the logout fragment's fields from its generated component on the first inject() call.
 * The injected flag turns every later call into a no-op.
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Meant for MyLogoutFragment alone; inject() casts this to that type.
 */
public abstract class Hilt_MyLogoutFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_MyLogoutFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Flipped before the injector runs, so repeated or reentrant calls never inject twice and a
      // failed attempt is not retried.
      injected = true;
      MyLogoutFragment_GeneratedInjector injector = ((MyLogoutFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectMyLogoutFragment(UnsafeCasts.<MyLogoutFragment>unsafeCast(this));
    }
  }
}
