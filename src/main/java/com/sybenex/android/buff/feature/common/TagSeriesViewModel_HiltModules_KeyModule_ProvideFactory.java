/*
 * Exposes TagSeriesViewModel_HiltModules.KeyModule.provide() as a Factory of String. create()
 * returns one shared instance held in a nested holder class.
 */
package com.sybenex.android.buff.feature.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TagSeriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TagSeriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, keeping null out of
    // the key set.
    return Preconditions.checkNotNullFromProvides(TagSeriesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TagSeriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TagSeriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
