/*
 * Gives Dagger the SeriesViewAllViewModel class name from KeyModule.provide() through a stateless
 * Factory of String that throws if the value is null.
 */
package com.sybenex.android.buff.feature.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeriesViewAllViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SeriesViewAllViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Both get() and direct static callers pass through this null check.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SeriesViewAllViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SeriesViewAllViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SeriesViewAllViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
