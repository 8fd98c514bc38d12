/*
 * Defers field injection of the terms screen until the activity's context becomes available, then
 * asks the activity's component to inject it.
 */
package com.sybenex.android.buff.feature.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TermsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_TermsActivity() {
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
    // The injected flag makes the cast-and-inject step run at most once per instance, even if
    // inject() is reached both from the context listener and from BaseActivity.
    if (!injected) {
      injected = true;
      ((TermsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTermsActivity((TermsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
