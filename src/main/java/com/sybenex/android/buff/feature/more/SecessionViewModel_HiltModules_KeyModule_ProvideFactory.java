/*
 * Wraps KeyModule.provide as a Dagger Factory<String> that supplies the SecessionViewModel key
 * name. create() hands out one shared instance that is kept in a holder class.
 */
package com.sybenex.android.buff.feature.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecessionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SecessionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so null never enters the
    // string set.
    return Preconditions.checkNotNullFromProvides(SecessionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes the holder class on first access, which gives a lazily built singleton
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final SecessionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecessionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
