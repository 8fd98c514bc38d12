/*
 * Abstract superclass between BaseActivity and FreeChargeListActivity that fills the activity's
 * injected members. The constructor registers a context-available listener, and that listener
 * calls inject(), which hands this object to the component it holds.
 */
package com.sybenex.android.buff.feature.more;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FreeChargeListActivity extends BaseActivity {
  /**
   * Guards against injecting the same instance twice.
   */
  private boolean injected = false;

  Hilt_FreeChargeListActivity() {
    super();
    // Runs in the constructor so that injection happens as soon as a context is available, during
    // onCreate.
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
      // Set before the injector call, so any later call to inject() does nothing.
      injected = true;
      ((FreeChargeListActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectFreeChargeListActivity(UnsafeCasts.<FreeChargeListActivity>unsafeCast(this));
    }
  }
}
