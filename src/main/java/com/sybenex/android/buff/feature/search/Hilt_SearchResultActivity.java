/*
 * Serves as the base for SearchResultActivity and injects its fields once the activity's context
 * becomes available. The constructor registers a context-available listener, and that listener
 * calls inject. inject casts this to a component holder and passes the activity to
 * SearchResultActivity_GeneratedInjector.
 */
package com.sybenex.android.buff.feature.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SearchResultActivity extends BaseActivity {
  /**
   * Guards inject so the injector runs at most once per instance, even if the listener fires again
   * or a subclass calls inject itself.
   */
  private boolean injected = false;

  Hilt_SearchResultActivity() {
    super();

    // The listener is registered here, before any lifecycle callback, so it is already in place
    // when the context first becomes available.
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
      // The flag is set before injecting, so a re-entrant call during injection does nothing. The
      // cast chain assumes the component returned for this activity implements
      // SearchResultActivity_GeneratedInjector.
      injected = true;
      ((SearchResultActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSearchResultActivity(UnsafeCasts.<SearchResultActivity>unsafeCast(this));
    }
  }
}
