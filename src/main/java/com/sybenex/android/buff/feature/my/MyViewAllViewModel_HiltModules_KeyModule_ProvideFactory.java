/*
 * Supplies the key string that MyViewAllViewModel_HiltModules.KeyModule.provide returns, as a
 * Dagger Factory of String. create always gives the single lazily built instance, and get
 * delegates to provide.
 */
package com.sybenex.android.buff.feature.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyViewAllViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyViewAllViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result from the module method, so no null key
    // reaches the key set.
    return Preconditions.checkNotNullFromProvides(MyViewAllViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyViewAllViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyViewAllViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
