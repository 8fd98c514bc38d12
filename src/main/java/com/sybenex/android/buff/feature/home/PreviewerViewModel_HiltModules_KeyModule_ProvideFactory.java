/*
 * Exposes the PreviewerViewModel class name from KeyModule.provide() to Dagger as a Factory of
 * String, and rejects a null result with an exception.
 */
package com.sybenex.android.buff.feature.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * No state is held, so a single lazily loaded instance in InstanceHolder is returned to every
   * caller.
   */
  public static PreviewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PreviewerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PreviewerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreviewerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
