/*
 * Exposes PushTransformViewModel_HiltModules.KeyModule.provide() as a Factory of String. create()
 * returns one shared instance held in a nested holder class.
 */
package com.sybenex.android.buff.feature.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushTransformViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PushTransformViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so users of the key
    // set never receive a null entry.
    return Preconditions.checkNotNullFromProvides(PushTransformViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PushTransformViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PushTransformViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
