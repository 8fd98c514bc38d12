/*
 * Injects the usable-ticket fragment from its generated component the first time inject() runs.
 * The flag makes any later call skip injection.
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Meant for MyTicketUsableFragment alone; inject() casts this to that type.
 */
public abstract class Hilt_MyTicketUsableFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_MyTicketUsableFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Because the flag is marked before the injector call, this instance is never injected
      // twice, even if inject() is reentered or the first attempt fails.
      injected = true;
      MyTicketUsableFragment_GeneratedInjector injector = ((MyTicketUsableFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectMyTicketUsableFragment(UnsafeCasts.<MyTicketUsableFragment>unsafeCast(this));
    }
  }
}
