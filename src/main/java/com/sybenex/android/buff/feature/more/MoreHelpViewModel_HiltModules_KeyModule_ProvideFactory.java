/*
 * Wraps KeyModule's MoreHelpViewModel name string as a Dagger Factory. get() and provide() both
 * forward to KeyModule.provide() and throw if it yields null, and create() returns one shared
 * instance.
 */
package com.sybenex.android.buff.feature.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreHelpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoreHelpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MoreHelpViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final MoreHelpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreHelpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
