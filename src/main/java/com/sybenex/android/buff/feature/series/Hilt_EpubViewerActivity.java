/*
 * Base for EpubViewerActivity that hooks injection into startup. The constructor adds a listener
 * that calls inject() once a context is available. inject() then fetches the component through the
 * holder cast and injects the EpubViewerActivity fields.
 */
package com.sybenex.android.buff.feature.series;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EpubViewerActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_EpubViewerActivity() {
    super();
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
    // The flag is set before injecting, so later calls to inject() do nothing.
    if (!injected) {
      injected = true;
      ((EpubViewerActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_EpubViewerActivity>unsafeCast(this)).generatedComponent()).injectEpubViewerActivity(UnsafeCasts.<EpubViewerActivity>unsafeCast(this));
    }
  }
}
