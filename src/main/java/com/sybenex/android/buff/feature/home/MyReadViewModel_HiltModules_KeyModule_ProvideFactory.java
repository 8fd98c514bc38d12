/*
 * Hands Dagger the string from MyReadViewModel_HiltModules.KeyModule.provide() as a Factory of
 * String, and throws if that value is null.
 */
package com.sybenex.android.buff.feature.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyReadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the one shared instance, which is built when InstanceHolder first loads; the factory
   * keeps no state.
   */
  public static MyReadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyReadViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyReadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyReadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
