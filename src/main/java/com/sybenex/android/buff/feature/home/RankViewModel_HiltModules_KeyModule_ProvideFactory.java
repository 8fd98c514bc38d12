/*
 * Wraps KeyModule.provide() of RankViewModel_HiltModules as a Dagger Factory of String; the value
 * is checked, and a null throws.
 */
package com.sybenex.android.buff.feature.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RankViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The holder class loads, and so builds the instance, only on first use; later calls get that
   * same object.
   */
  public static RankViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RankViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RankViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RankViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
