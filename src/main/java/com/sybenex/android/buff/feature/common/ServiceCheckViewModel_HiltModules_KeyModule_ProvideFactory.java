/*
 * Exposes ServiceCheckViewModel_HiltModules.KeyModule.provide() as a Factory of String. create()
 * returns one shared instance held in a nested holder class.
 */
package com.sybenex.android.buff.feature.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceCheckViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ServiceCheckViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so the key set never
    // receives a null entry.
    return Preconditions.checkNotNullFromProvides(ServiceCheckViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ServiceCheckViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServiceCheckViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
