/*
 * Supplies the MyRefundHistoryViewModel key string as a Dagger Factory. get() delegates to
 * provide(), which null-checks KeyModule's constant, and create() always returns the same lazily
 * made instance.
 */
package com.sybenex.android.buff.feature.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyRefundHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyRefundHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The @Provides null check cannot fail here, because the wrapped method returns a literal.
    return Preconditions.checkNotNullFromProvides(MyRefundHistoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created once, when create() first initializes this holder class.
   */
  private static final class InstanceHolder {
    private static final MyRefundHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyRefundHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
