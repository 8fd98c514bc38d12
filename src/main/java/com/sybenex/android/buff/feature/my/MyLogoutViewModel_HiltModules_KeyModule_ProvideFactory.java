/*
 * Offers the MyLogoutViewModel key string as a Dagger Factory. Both get() and provide() route to
 * KeyModule.provide(), and create() hands out one shared instance.
 */
package com.sybenex.android.buff.feature.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyLogoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyLogoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check covers the @Provides contract. The wrapped method returns a fixed literal, so
    // it never fails here.
    return Preconditions.checkNotNullFromProvides(MyLogoutViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder-class idiom: INSTANCE is created only when create() first loads this class, and exactly
   * once.
   */
  private static final class InstanceHolder {
    private static final MyLogoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyLogoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
