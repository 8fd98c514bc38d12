/*
 * Injects the payment-help fragment through its generated component on the first inject() call.
 * The injected flag turns every repeat call into a no-op.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Meant for HelpPaymentFragment alone; inject() casts this to that type.
 */
public abstract class Hilt_HelpPaymentFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_HelpPaymentFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is flipped before the injector runs, so reentrant or repeated calls never inject
      // twice into this instance.
      injected = true;
      HelpPaymentFragment_GeneratedInjector injector = ((HelpPaymentFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectHelpPaymentFragment(UnsafeCasts.<HelpPaymentFragment>unsafeCast(this));
    }
  }
}
