/*
 * Injects a RankViewAllActivity when its Context becomes available. A listener registered in the
 * constructor calls inject(), which fetches the component from the activity and hands the activity
 * to injectRankViewAllActivity.
 */
package com.sybenex.android.buff.feature.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RankViewAllActivity extends BaseActivity {
  /**
   * Guards inject() so that field injection runs at most once for each activity instance, even if
   * inject() is called again.
   */
  private boolean injected = false;

  Hilt_RankViewAllActivity() {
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
      ((RankViewAllActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<RankViewAllActivity>unsafeCast(this)).generatedComponent()).injectRankViewAllActivity(UnsafeCasts.<RankViewAllActivity>unsafeCast(this));
    }
  }
}
