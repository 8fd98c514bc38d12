/*
 * Abstract superclass between BaseActivity and ManageBlockedUserActivity that injects its members.
 * A listener added in the constructor calls inject() once a context exists, and inject() passes
 * this object to the held component's injector method.
 */
package com.sybenex.android.buff.feature.more;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ManageBlockedUserActivity extends BaseActivity {
  /**
   * Becomes true after the first injection and stays true.
   */
  private boolean injected = false;

  Hilt_ManageBlockedUserActivity() {
    super();
    // Registering here rather than in onCreate ensures the listener exists before the context
    // becomes available.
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
      // Flag first, then injection, so repeated inject() calls are no-ops.
      injected = true;
      ((ManageBlockedUserActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectManageBlockedUserActivity(UnsafeCasts.<ManageBlockedUserActivity>unsafeCast(this));
    }
  }
}
