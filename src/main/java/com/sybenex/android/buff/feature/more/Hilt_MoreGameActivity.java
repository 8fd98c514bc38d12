/*
 * Abstract superclass between BaseActivity and MoreGameActivity that injects its members. The
 * constructor registers a context-available listener that calls inject(), and inject() passes this
 * object to the component's injector method.
 */
package com.sybenex.android.buff.feature.more;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MoreGameActivity extends BaseActivity {
  /**
   * Prevents a second injection of the same instance.
   */
  private boolean injected = false;

  Hilt_MoreGameActivity() {
    super();
    // Registered at construction so the listener is in place before onCreate makes the context
    // available.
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
      // Set first, so that every inject() call after the first returns immediately.
      injected = true;
      ((MoreGameActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectMoreGameActivity(UnsafeCasts.<MoreGameActivity>unsafeCast(this));
    }
  }
}
