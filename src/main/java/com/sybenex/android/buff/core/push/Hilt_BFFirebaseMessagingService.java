/*
 * Wires Hilt injection into the Firebase messaging service. The component manager is built lazily
 * and then reused, and generatedComponent is cast to the injector interface to set the fields.
 */
package com.sybenex.android.buff.core.push;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for BFFirebaseMessagingService. It injects fields once, in onCreate, before the service
 * handles any message.
 */
public abstract class Hilt_BFFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Runs before super.onCreate, so the injected fields are already set when the parent's
    // start-up code runs.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking. The volatile field lets later calls skip the lock, and the second
    // check keeps two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag is set before injecting, so a repeat call does nothing.
    if (!injected) {
      injected = true;
      ((BFFirebaseMessagingService_GeneratedInjector) this.generatedComponent()).injectBFFirebaseMessagingService(UnsafeCasts.<BFFirebaseMessagingService>unsafeCast(this));
    }
  }
}
