/*
 * Base activity for MyCoinHistoryActivity that performs Hilt field injection. The constructor
 * registers a listener, and once a context is available inject() gets the component through
 * GeneratedComponentManagerHolder. It casts that component to
 * MyCoinHistoryActivity_GeneratedInjector, which then fills the activity's fields.
 */
package com.sybenex.android.buff.feature.my;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyCoinHistoryActivity extends BaseActivity {
  /**
   * Lets injection run at most once per activity instance, even if inject() is reached both from
   * the listener and from another caller.
   */
  private boolean injected = false;

  Hilt_MyCoinHistoryActivity() {
    super();
    _initHiltInternal();
  }

  // Injects once a context becomes available.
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
      // The flag is set before injecting, so if injection throws, a later call does not retry it.
      injected = true;
      // Both casts assume the runtime object is a MyCoinHistoryActivity whose class implements
      // GeneratedComponentManagerHolder; otherwise a ClassCastException is thrown here.
      MyCoinHistoryActivity_GeneratedInjector injector = ((MyCoinHistoryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectMyCoinHistoryActivity(UnsafeCasts.<MyCoinHistoryActivity>unsafeCast(this));
    }
  }
}
