/*
 * Turns the MyOrderMultipleHistoryViewModel key string from KeyModule into a Dagger Factory of
 * String. A single instance, made on first use, is returned from every create() call.
 */
package com.sybenex.android.buff.feature.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOrderMultipleHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyOrderMultipleHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws only if KeyModule.provide() returns null, which a constant literal cannot.
    return Preconditions.checkNotNullFromProvides(MyOrderMultipleHistoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create() is first called, and class
   * initialization ensures it is built once.
   */
  private static final class InstanceHolder {
    private static final MyOrderMultipleHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyOrderMultipleHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
