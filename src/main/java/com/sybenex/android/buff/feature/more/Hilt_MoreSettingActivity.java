/*
 * Abstract superclass between BaseActivity and MoreSettingActivity that injects its members. The
 * constructor registers a listener that calls inject() once the context is available, and inject()
 * passes this object to the held component.
 */
package com.sybenex.android.buff.feature.more;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MoreSettingActivity extends BaseActivity {
  /**
   * Ensures the component injects this instance at most once.
   */
  private boolean injected = false;

  Hilt_MoreSettingActivity() {
    super();
    // Listener is registered in the constructor so injection fires as soon as the context is
    // ready.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
      });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set ahead of the injector call, so repeated inject() calls skip the component.
      injected = true;
      ((MoreSettingActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectMoreSettingActivity(UnsafeCasts.<MoreSettingActivity>unsafeCast(this));
    }
  }
}
