/*
 * Base activity for MyTicketReceivableActivity that performs Hilt field injection. Its constructor
 * registers a listener, and once a context exists that listener calls inject(). inject() asks the
 * activity's component for MyTicketReceivableActivity_GeneratedInjector and lets it fill the
 * activity's fields.
 */
package com.sybenex.android.buff.feature.my;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyTicketReceivableActivity extends BaseActivity {
  /**
   * Makes inject() idempotent: only the first call reaches the injector, and later calls return
   * without doing anything.
   */
  private boolean injected = false;

  Hilt_MyTicketReceivableActivity() {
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
      // The flag is raised before the injector runs, so an exception during injection leaves it
      // set and prevents a retry.
      injected = true;
      // The casts require that this object is really a MyTicketReceivableActivity and a
      // GeneratedComponentManagerHolder; if either is false, a ClassCastException is thrown at
      // injection time.
      MyTicketReceivableActivity_GeneratedInjector injector = ((MyTicketReceivableActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      injector.injectMyTicketReceivableActivity(UnsafeCasts.<MyTicketReceivableActivity>unsafeCast(this));
    }
  }
}
