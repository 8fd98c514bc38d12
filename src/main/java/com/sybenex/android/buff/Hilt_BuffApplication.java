/*
 * Builds and holds the app-wide Dagger component and injects the application with it. The field's
 * supplier is what the component manager calls to build
 * DaggerBuffApplication_HiltComponents_SingletonC. hiltInternalInject casts the manager's
 * component to the BuffApplication injector and passes this application to it. Code that runs
 * after super.onCreate in the subclass sees injected fields.
 */
package com.sybenex.android.buff;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for BuffApplication that builds the singleton component on first use and injects the
 * application before its own onCreate runs.
 */
public abstract class Hilt_BuffApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The context module wraps this application, so bindings that ask for the application
      // Context get it.
      return DaggerBuffApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_BuffApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag makes injection happen at most once.
    if (!injected) {
      injected = true;
      ((BuffApplication_GeneratedInjector) generatedComponent()).injectBuffApplication(UnsafeCasts.<BuffApplication>unsafeCast(this));
    }
  }
}
