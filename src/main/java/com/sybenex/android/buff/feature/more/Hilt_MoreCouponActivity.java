/*
 * Abstract superclass between BaseActivity and MoreCouponActivity that injects its members. The
 * constructor adds a context-available listener whose callback runs inject(), and inject() asks
 * the held component to fill this activity.
 */
package com.sybenex.android.buff.feature.more;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MoreCouponActivity extends BaseActivity {
  /**
   * Records whether injection has already run for this instance.
   */
  private boolean injected = false;

  Hilt_MoreCouponActivity() {
    super();
    // Listener is added during construction so it fires when the context becomes available.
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
      // Marked before injecting so that a repeat call, from the listener or elsewhere, skips the
      // component.
      injected = true;
      ((MoreCouponActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectMoreCouponActivity(UnsafeCasts.<MoreCouponActivity>unsafeCast(this));
    }
  }
}
