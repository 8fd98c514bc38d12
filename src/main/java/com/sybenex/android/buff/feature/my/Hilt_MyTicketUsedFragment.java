/*
 * Gives the used-ticket fragment its dependencies from the generated component, once per instance,
 * whenever BaseFragment first calls inject().
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Meant for MyTicketUsedFragment alone; inject() casts this to that type.
 */
public abstract class Hilt_MyTicketUsedFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_MyTicketUsedFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set ahead of the injector call, so any repeat or reentrant inject() returns without
      // injecting again, and a failed injection is not retried.
      injected = true;
      MyTicketUsedFragment_GeneratedInjector injector = ((MyTicketUsedFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectMyTicketUsedFragment(UnsafeCasts.<MyTicketUsedFragment>unsafeCast(this));
    }
  }
}
