/*
 * Exposes MyCoinHistoryViewModel's KeyModule.provide as a Dagger Factory<String>. create() returns
 * one shared instance held in a nested holder class.
 */
package com.sybenex.android.buff.feature.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCoinHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyCoinHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method yields null, so the contributed key set never holds null.
    return Preconditions.checkNotNullFromProvides(MyCoinHistoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on first access, which builds the singleton lazily and leaves
   * thread safety to class initialization.
   */
  private static final class InstanceHolder {
    private static final MyCoinHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyCoinHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
