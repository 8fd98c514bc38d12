/*
 * Abstract superclass between BaseActivity and SecessionActivity that injects its members. A
 * listener registered in the constructor calls inject() once a context exists, and inject() routes
 * this object through the held component.
 */
package com.sybenex.android.buff.feature.more;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SecessionActivity extends BaseActivity {
  /**
   * Flips to true on the first inject() call.
   */
  private boolean injected = false;

  Hilt_SecessionActivity() {
    super();
    // Attaches the injection listener before any context is available.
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
      // Setting the flag first makes every later inject() call return without injecting again.
      injected = true;
      ((SecessionActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectSecessionActivity(UnsafeCasts.<SecessionActivity>unsafeCast(this));
    }
  }
}
