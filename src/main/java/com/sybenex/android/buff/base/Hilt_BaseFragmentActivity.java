/*
 * Gives BaseFragmentActivity the same Hilt wiring as the plain activity base: a lazily built
 * activity component, one-time field injection and the Hilt view-model factory. A
 * context-available listener, added in either constructor, calls inject once the activity has a
 * context. inject casts the component to the BaseFragmentActivity injector and passes this
 * activity to it.
 */
package com.sybenex.android.buff.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseFragmentActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Read first without the lock. The volatile write inside the lock makes the finished manager
   * visible to those unlocked reads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_BaseFragmentActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_BaseFragmentActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // A context is not available in the constructor; fields are injected when it becomes available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Only componentManager calls this, once, while holding componentManagerLock; overriding it
   * changes which manager the component comes from.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Setting the flag first means a second context-available callback, or a re-entrant call,
    // skips injection.
    if (!injected) {
      injected = true;
      ((BaseFragmentActivity_GeneratedInjector) this.generatedComponent()).injectBaseFragmentActivity(UnsafeCasts.<BaseFragmentActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are created through the activity component; others fall back to the default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
