/*
 * Delivers the UpdateNovelViewModel class name from KeyModule.provide() to Dagger as a Factory of
 * String, and fails with an exception on null.
 */
package com.sybenex.android.buff.feature.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateNovelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * InstanceHolder creates the single instance on first access through class initialization, so no
   * synchronization is needed here.
   */
  public static UpdateNovelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UpdateNovelViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UpdateNovelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateNovelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
