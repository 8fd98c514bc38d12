/*
 * Wraps KeyModule's MoreSettingViewModel name string as a Dagger Factory. get() and provide() both
 * forward to KeyModule.provide() and throw when it returns null, and create() always returns the
 * same instance.
 */
package com.sybenex.android.buff.feature.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoreSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MoreSettingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder a single time, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final MoreSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
