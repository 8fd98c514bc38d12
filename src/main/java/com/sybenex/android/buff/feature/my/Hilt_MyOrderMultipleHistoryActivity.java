/*
 * Base activity for MyOrderMultipleHistoryActivity that performs Hilt field injection. Its
 * constructor registers a context-available listener that calls inject(). inject() obtains the
 * activity's component as a GeneratedComponentManagerHolder, casts it to
 * MyOrderMultipleHistoryActivity_GeneratedInjector and hands it this activity.
 */
package com.sybenex.android.buff.feature.my;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyOrderMultipleHistoryActivity extends BaseActivity {
  /**
   * Prevents a second injection when inject() is called more than once, for example by the
   * listener and by another caller of this override.
   */
  private boolean injected = false;

  Hilt_MyOrderMultipleHistoryActivity() {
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
      // Setting the flag first means a failed injection is not attempted again.
      injected = true;
      // The unchecked casts only succeed if the concrete class is MyOrderMultipleHistoryActivity
      // and it implements GeneratedComponentManagerHolder; a mismatch fails with
      // ClassCastException.
      MyOrderMultipleHistoryActivity_GeneratedInjector injector = ((MyOrderMultipleHistoryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectMyOrderMultipleHistoryActivity(UnsafeCasts.<MyOrderMultipleHistoryActivity>unsafeCast(this));
    }
  }
}
