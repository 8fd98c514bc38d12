/*
 * Supplies the RunBuyViewModel key string to Dagger as a Factory<String>, and keeps no state of
 * its own.
 */
package com.sybenex.android.buff.feature.series;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RunBuyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RunBuyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide() ever returns null, so a null key
    // never enters the set.
    return Preconditions.checkNotNullFromProvides(RunBuyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single shared instance on first use of create().
   */
  private static final class InstanceHolder {
    private static final RunBuyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RunBuyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
