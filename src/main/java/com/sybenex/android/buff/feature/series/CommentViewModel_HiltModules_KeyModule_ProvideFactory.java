/*
 * Supplies the String returned by CommentViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory<String>. A single shared instance is created on first use through the holder class, and
 * both get() and the static provide() pass through the same non-null check.
 */
package com.sybenex.android.buff.feature.series;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CommentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CommentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
