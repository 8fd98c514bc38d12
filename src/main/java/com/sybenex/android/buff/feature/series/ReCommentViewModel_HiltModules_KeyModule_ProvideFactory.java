/*
 * Supplies the ReCommentViewModel key string as a Dagger Factory. It forwards to
 * KeyModule.provide() and rejects a null result with checkNotNullFromProvides.
 */
package com.sybenex.android.buff.feature.series;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReCommentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReCommentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out one shared stateless instance. It is created when the holder class is first
    // initialized, on the first create() call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReCommentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReCommentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReCommentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
