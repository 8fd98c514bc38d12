/*
 * Exposes the DayOfTheWeekViewModel key string to Dagger through a lazily created single factory
 * instance that forwards to KeyModule.provide().
 */
package com.sybenex.android.buff.feature.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DayOfTheWeekViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DayOfTheWeekViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // instead of passing null into the key set.
    return Preconditions.checkNotNullFromProvides(DayOfTheWeekViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DayOfTheWeekViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DayOfTheWeekViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
