/*
 * Base for CommentActivity that ties field injection to the activity lifecycle. The constructor
 * registers a context-available listener. When the context arrives, inject() casts this object to
 * a component holder and asks its component to inject CommentActivity.
 */
package com.sybenex.android.buff.feature.series;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sybenex.android.buff.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CommentActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_CommentActivity() {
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
    // The flag limits injection to the first call, so a repeated inject() does not overwrite
    // fields already set.
    if (!injected) {
      injected = true;
      ((CommentActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_CommentActivity>unsafeCast(this)).generatedComponent()).injectCommentActivity(UnsafeCasts.<CommentActivity>unsafeCast(this));
    }
  }
}
