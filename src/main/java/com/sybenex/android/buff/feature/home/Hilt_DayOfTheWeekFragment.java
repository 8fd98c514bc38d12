/*
 * Base for DayOfTheWeekFragment that fills its fields from the component that this instance
 * exposes as a component manager holder.
 */
package com.sybenex.android.buff.feature.home;

import com.sybenex.android.buff.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DayOfTheWeekFragment extends BaseFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    // BaseFragment's attach calls this override; the flag makes only the first call inject.
    if (!injected) {
      // The flag is set before the injector runs, so a re-entrant call skips injection.
      injected = true;
      ((DayOfTheWeekFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<DayOfTheWeekFragment>unsafeCast(this)).generatedComponent()).injectDayOfTheWeekFragment(UnsafeCasts.<DayOfTheWeekFragment>unsafeCast(this));
    }
  }
}
