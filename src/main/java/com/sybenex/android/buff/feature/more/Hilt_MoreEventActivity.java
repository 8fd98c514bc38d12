/*
 * Abstract superclass between BaseActivity and MoreEventActivity that fills the activity's
 * injected members. The constructor registers a listener, the listener calls inject() once a
 * context exists, and inject() routes this object through the held component.
 */
package com.sybenex.android.buff.feature.more;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MoreEventActivity extends BaseActivity {
  /**
   * Stays true after the first inject() call.
   */
  private boolean injected = false;

  Hilt_MoreEventActivity() {
    super();
    // Hooks injection to the moment a context becomes available, during onCreate.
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
      // Flagging first makes inject() idempotent, so a second call returns without touching the
      // component.
      injected = true;
      ((MoreEventActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectMoreEventActivity(UnsafeCasts.<MoreEventActivity>unsafeCast(this));
    }
  }
}
