/*
 * Injects an AllDayActivity once its Context becomes available. The constructor registers a
 * listener that calls inject(), and inject() casts the activity to a component holder, takes its
 * component and passes the activity to injectAllDayActivity. The injected flag makes every later
 * inject() call do nothing.
 */
package com.sybenex.android.buff.feature.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseFragmentActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AllDayActivity extends BaseFragmentActivity {
  private boolean injected = false;

  Hilt_AllDayActivity() {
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
      ((AllDayActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<AllDayActivity>unsafeCast(this)).generatedComponent()).injectAllDayActivity(UnsafeCasts.<AllDayActivity>unsafeCast(this));
    }
  }
}
