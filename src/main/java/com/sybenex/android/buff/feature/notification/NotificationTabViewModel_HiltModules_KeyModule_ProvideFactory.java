/*
 * Exposes KeyModule's string as a Dagger Factory. get and the static provide both return the
 * module's value after a non-null check. create hands out one shared instance because the factory
 * keeps no state.
 */
package com.sybenex.android.buff.feature.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationTabViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NotificationTabViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null. The method shown returns
    // a literal, so it never returns null.
    return Preconditions.checkNotNullFromProvides(NotificationTabViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom creates INSTANCE on the first create call, and JVM class initialization makes
   * that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final NotificationTabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationTabViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
