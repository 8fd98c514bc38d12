/*
 * Registers NotificationTabViewModel with Hilt through two Dagger modules. BindsModule adds the
 * view model to a String-keyed map of ViewModel bindings, and KeyModule adds the same fully
 * qualified class name to a set of strings. Both literals spell the same name.
 */
package com.sybenex.android.buff.feature.notification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationTabViewModel_HiltModules {
  /**
   * The constructor is private, so this holder is never instantiated and only its nested modules
   * are used.
   */
  private NotificationTabViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay identical to the string KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.notification.NotificationTabViewModel")
    public abstract ViewModel binds(NotificationTabViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one element to a Set of strings, so an identical name contributed elsewhere
     * appears only once.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.notification.NotificationTabViewModel";
    }
  }
}
