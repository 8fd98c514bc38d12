/*
 * Abstract superclass between BaseActivity and NotiWebViewActivity that fills the activity's
 * injected members. The constructor adds a context-available listener, which calls inject(), which
 * hands this object to the component it holds.
 */
package com.sybenex.android.buff.feature.more;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NotiWebViewActivity extends BaseActivity {
  /**
   * Remembers whether injection has already happened for this instance.
   */
  private boolean injected = false;

  Hilt_NotiWebViewActivity() {
    super();
    // Registering at construction lets injection run when the context becomes available, during
    // onCreate.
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
      // The flag is set before injection, so only the first inject() call reaches the component.
      injected = true;
      ((NotiWebViewActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectNotiWebViewActivity(UnsafeCasts.<NotiWebViewActivity>unsafeCast(this));
    }
  }
}
