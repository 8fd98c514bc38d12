/*
 * Exposes KeyModule's string as a Dagger Factory with no state. get and provide return it after a
 * null check, and create returns the single instance from the holder class.
 */
package com.sybenex.android.buff.feature.series;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommentUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The non-null check throws only if the module returns null, which its literal return value
    // rules out.
    return Preconditions.checkNotNullFromProvides(CommentUserViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating INSTANCE until the first create call, and class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final CommentUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommentUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
