/*
 * Base activity for MyViewAllActivity that performs Hilt field injection. The constructor hooks a
 * context-available listener that calls inject(). inject() reaches the component through
 * GeneratedComponentManagerHolder, casts it to MyViewAllActivity_GeneratedInjector and injects
 * this activity once.
 */
package com.sybenex.android.buff.feature.my;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyViewAllActivity extends BaseActivity {
  /**
   * Ensures only the first inject() call injects; repeated calls from the listener or elsewhere do
   * nothing.
   */
  private boolean injected = false;

  Hilt_MyViewAllActivity() {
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
      // The flag is set before the work runs, so an injection that throws is not repeated.
      injected = true;
      // Casting fails with ClassCastException unless the runtime object is a MyViewAllActivity
      // that implements GeneratedComponentManagerHolder.
      MyViewAllActivity_GeneratedInjector injector = ((MyViewAllActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectMyViewAllActivity(UnsafeCasts.<MyViewAllActivity>unsafeCast(this));
    }
  }
}
