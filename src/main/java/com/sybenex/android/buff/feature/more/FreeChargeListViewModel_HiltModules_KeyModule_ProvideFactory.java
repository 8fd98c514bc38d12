/*
 * Stateless factory that supplies the FreeChargeListViewModel key string from KeyModule.provide,
 * so one shared instance serves every caller.
 */
package com.sybenex.android.buff.feature.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FreeChargeListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FreeChargeListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null, so a null key never reaches the set.
    return Preconditions.checkNotNullFromProvides(FreeChargeListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class delays creating the shared instance until create() first loads it.
   */
  private static final class InstanceHolder {
    private static final FreeChargeListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FreeChargeListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
