/*
 * On the first inject() call, fetches the generated component for the notice-service tab fragment
 * and injects its fields. The flag stops any further attempts.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Meant for NoticeServiceTabFragment alone; inject() casts this to that type.
 */
public abstract class Hilt_NoticeServiceTabFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_NoticeServiceTabFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Because this is set ahead of the injector call, reentrant or repeated inject() calls skip
      // injection, and an injection that throws is never retried.
      injected = true;
      NoticeServiceTabFragment_GeneratedInjector injector = ((NoticeServiceTabFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectNoticeServiceTabFragment(UnsafeCasts.<NoticeServiceTabFragment>unsafeCast(this));
    }
  }
}
