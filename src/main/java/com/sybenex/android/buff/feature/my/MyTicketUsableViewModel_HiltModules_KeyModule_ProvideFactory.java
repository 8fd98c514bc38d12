/*
 * Supplies the key string that MyTicketUsableViewModel_HiltModules.KeyModule.provide returns, as a
 * Dagger Factory of String. create always returns one lazily built shared instance, and get
 * delegates to the static provide.
 */
package com.sybenex.android.buff.feature.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyTicketUsableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyTicketUsableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the module method ever returned null, checkNotNullFromProvides would throw here instead
    // of letting a null enter the key set.
    return Preconditions.checkNotNullFromProvides(MyTicketUsableViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyTicketUsableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyTicketUsableViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
