/*
 * Abstract superclass between BaseActivity and MoreHelpActivity that fills the activity's injected
 * members. A constructor-registered listener calls inject() when a context exists, and inject()
 * hands this object to the held component.
 */
package com.sybenex.android.buff.feature.more;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MoreHelpActivity extends BaseActivity {
  /**
   * True once this activity has been injected.
   */
  private boolean injected = false;

  Hilt_MoreHelpActivity() {
    super();
    // Adds the listener during construction, ahead of the context becoming available.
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
      // Marking before injecting turns any later inject() call into a no-op.
      injected = true;
      ((MoreHelpActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectMoreHelpActivity(UnsafeCasts.<MoreHelpActivity>unsafeCast(this));
    }
  }
}
