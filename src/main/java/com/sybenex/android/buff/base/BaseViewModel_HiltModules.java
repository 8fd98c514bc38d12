/*
 * Registers BaseViewModel with Dagger in two modules: BindsModule puts the instance into a
 * String-keyed ViewModel map, and KeyModule adds a String to a set. Both use the same fully
 * qualified class name, so the set's entry and the map's key are the same string.
 */
package com.sybenex.android.buff.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseViewModel_HiltModules {
  /**
   * Private constructor: the outer class only holds the two nested modules and is never
   * instantiated.
   */
  private BaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds BaseViewModel to a String-keyed ViewModel map, keyed by its fully qualified class
     * name.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.base.BaseViewModel")
    public abstract ViewModel binds(BaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.base.BaseViewModel";
    }
  }
}
