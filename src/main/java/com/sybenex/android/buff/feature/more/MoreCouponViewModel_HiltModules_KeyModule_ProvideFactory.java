/*
 * Stateless factory that returns the MoreCouponViewModel key from KeyModule.provide through one
 * shared instance.
 */
package com.sybenex.android.buff.feature.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreCouponViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoreCouponViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws an exception if the provided key is null.
    return Preconditions.checkNotNullFromProvides(MoreCouponViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Created on the first use of create(), following JVM lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final MoreCouponViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreCouponViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
