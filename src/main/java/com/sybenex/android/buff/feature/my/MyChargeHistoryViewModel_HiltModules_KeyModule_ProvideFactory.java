/*
 * Exposes MyChargeHistoryViewModel's KeyModule.provide as a Dagger Factory<String>. create()
 * returns one shared instance that is kept in a holder class.
 */
package com.sybenex.android.buff.feature.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyChargeHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyChargeHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, which keeps null out of the contributed string
    // set.
    return Preconditions.checkNotNullFromProvides(MyChargeHistoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes the holder class on first use, so the singleton is created lazily without
   * explicit synchronization.
   */
  private static final class InstanceHolder {
    private static final MyChargeHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyChargeHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
