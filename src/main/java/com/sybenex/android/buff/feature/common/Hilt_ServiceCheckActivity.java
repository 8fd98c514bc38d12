/*
 * Registers a listener in the constructor so that the activity's injection runs when a context
 * first becomes available. A flag makes every later call to inject() do nothing.
 */
package com.sybenex.android.buff.feature.common;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * This base class injects ServiceCheckActivity through its component, at most once, after a context
 * becomes available.
 */
public abstract class Hilt_ServiceCheckActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_ServiceCheckActivity() {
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
      // The flag is set before the component call, so a reentrant or failed injection is never
      // tried again.
      injected = true;
      ((ServiceCheckActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectServiceCheckActivity(UnsafeCasts.<ServiceCheckActivity>unsafeCast(this));
    }
  }
}
