/*
 * Performs one-time injection for the my-tab fragment through its generated component. Each
 * instance injects at most once, however often BaseFragment calls inject().
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Meant for MyTabFragment alone; inject() casts this to that type.
 */
public abstract class Hilt_MyTabFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_MyTabFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so later inject() calls return at once, even after a failure.
      injected = true;
      MyTabFragment_GeneratedInjector injector = ((MyTabFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectMyTabFragment(UnsafeCasts.<MyTabFragment>unsafeCast(this));
    }
  }
}
