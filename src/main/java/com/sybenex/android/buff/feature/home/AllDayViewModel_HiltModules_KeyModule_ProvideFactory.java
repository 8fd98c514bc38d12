/*
 * Supplies the AllDayViewModel key string to Dagger through one shared factory instance. It
 * forwards to KeyModule.provide() and rejects a null result.
 */
package com.sybenex.android.buff.feature.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllDayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AllDayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates the single instance only when create() first touches it, and every
    // later call returns that same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AllDayViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AllDayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllDayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
