/*
 * Injects a MyReadActivity through Hilt once its Context is available. The constructor registers a
 * listener that calls inject(), which casts the activity to a component holder, gets its component
 * and passes the activity to injectMyReadActivity.
 */
package com.sybenex.android.buff.feature.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyReadActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_MyReadActivity() {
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
      // The flag is set before injecting, so a second inject() call is skipped.
      injected = true;
      ((MyReadActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<MyReadActivity>unsafeCast(this)).generatedComponent()).injectMyReadActivity(UnsafeCasts.<MyReadActivity>unsafeCast(this));
    }
  }
}
