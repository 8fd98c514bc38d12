/*
 * Supplies the key string that MyTicketReceivableViewModel_HiltModules.KeyModule.provide returns,
 * as a Dagger Factory of String. create always hands back one shared instance, and get simply
 * calls the static provide.
 */
package com.sybenex.android.buff.feature.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyTicketReceivableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyTicketReceivableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key never
    // reaches the key set.
    return Preconditions.checkNotNullFromProvides(MyTicketReceivableViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The nested holder class is initialised by the JVM only on first access to INSTANCE, which
     * gives lazy, thread-safe creation without locking.
     */
    private static final MyTicketReceivableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyTicketReceivableViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
