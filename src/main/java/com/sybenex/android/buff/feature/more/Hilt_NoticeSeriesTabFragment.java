/*
 * Injects the notice-series tab fragment through its generated component when inject() is first
 * called. The flag keeps each instance from being injected twice.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Meant for NoticeSeriesTabFragment alone; inject() casts this to that type.
 */
public abstract class Hilt_NoticeSeriesTabFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_NoticeSeriesTabFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is marked before the injector call, so a later inject() never repeats the
      // injection, even when the first attempt fails.
      injected = true;
      NoticeSeriesTabFragment_GeneratedInjector injector = ((NoticeSeriesTabFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectNoticeSeriesTabFragment(UnsafeCasts.<NoticeSeriesTabFragment>unsafeCast(this));
    }
  }
}
