/*
 * Injects a SeriesViewAllActivity once its Context is available. The constructor adds a listener
 * that calls inject(), and a flag limits injection to the first call.
 */
package com.sybenex.android.buff.feature.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SeriesViewAllActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_SeriesViewAllActivity() {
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
      // The cast chain that follows throws ClassCastException if the activity is not a component
      // holder or if its component lacks the SeriesViewAllActivity injector interface.
      injected = true;
      ((SeriesViewAllActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<SeriesViewAllActivity>unsafeCast(this)).generatedComponent()).injectSeriesViewAllActivity(UnsafeCasts.<SeriesViewAllActivity>unsafeCast(this));
    }
  }
}
