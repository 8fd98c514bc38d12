/*
 * Injects an UpdateNovelActivity once its Context becomes available. A constructor-registered
 * listener calls inject(), which passes the activity to its component's injectUpdateNovelActivity
 * only on the first call.
 */
package com.sybenex.android.buff.feature.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UpdateNovelActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * The listener is registered in the constructor so that it is in place before the activity's
   * Context becomes available, which lets injection run while the activity is being created.
   */
  Hilt_UpdateNovelActivity() {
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
      injected = true;
      ((UpdateNovelActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<UpdateNovelActivity>unsafeCast(this)).generatedComponent()).injectUpdateNovelActivity(UnsafeCasts.<UpdateNovelActivity>unsafeCast(this));
    }
  }
}
