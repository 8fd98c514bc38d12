/*
 * Exposes MyGiveHistoryViewModel's KeyModule.provide as a Dagger Factory<String>. create() returns
 * a single shared instance kept in a holder class.
 */
package com.sybenex.android.buff.feature.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyGiveHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyGiveHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method ever returns null, so null is never added to the key set.
    return Preconditions.checkNotNullFromProvides(MyGiveHistoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM loads the holder class on first use, which creates the singleton lazily with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final MyGiveHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyGiveHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
