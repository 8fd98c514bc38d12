/*
 * Wraps KeyModule.provide() as a Dagger Factory of the view model's key string, shared through a
 * single lazily created instance.
 */
package com.sybenex.android.buff.feature.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null. Here the method
    // returns a constant, so the check always passes.
    return Preconditions.checkNotNullFromProvides(MyLoginViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built when the holder class is first initialized, which happens once, on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final MyLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
