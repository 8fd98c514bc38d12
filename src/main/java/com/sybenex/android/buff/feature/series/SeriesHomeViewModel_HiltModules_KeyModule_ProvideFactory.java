/*
 * Supplies the SeriesHomeViewModel key string through one shared factory. create() returns the
 * InstanceHolder instance, and both get() and provide() delegate to KeyModule.provide(), with
 * checkNotNullFromProvides throwing if that ever returned null.
 */
package com.sybenex.android.buff.feature.series;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeriesHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SeriesHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SeriesHomeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first used, and JVM class initialization ensures this happens
     * once even under concurrent create() calls.
     */
    private static final SeriesHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SeriesHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
