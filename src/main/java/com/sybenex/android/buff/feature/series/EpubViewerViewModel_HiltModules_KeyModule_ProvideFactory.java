/*
 * Supplies the EpubViewerViewModel key string as a Dagger Factory. It delegates to
 * KeyModule.provide() and rejects a null return through checkNotNullFromProvides.
 */
package com.sybenex.android.buff.feature.series;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpubViewerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EpubViewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared stateless instance. The holder class is initialized, and the instance
    // created, only when create() first touches it.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EpubViewerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EpubViewerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EpubViewerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
