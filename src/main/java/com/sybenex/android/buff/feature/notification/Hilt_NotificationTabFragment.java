/*
 * Gives NotificationTabFragment its Hilt field injection through BaseFragment's inject hook. On
 * the first inject() call, the component is fetched from this instance, and its generated injector
 * fills the fragment's fields.
 */
package com.sybenex.android.buff.feature.notification;

import com.sybenex.android.buff.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NotificationTabFragment extends BaseFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    // BaseFragment's attach calls this override; the flag makes only the first call inject.
    if (!injected) {
      injected = true;
      ((NotificationTabFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<NotificationTabFragment>unsafeCast(this)).generatedComponent()).injectNotificationTabFragment(UnsafeCasts.<NotificationTabFragment>unsafeCast(this));
    }
  }
}
