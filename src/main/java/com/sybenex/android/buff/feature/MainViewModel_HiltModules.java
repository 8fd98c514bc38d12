/*
 * Registers MainViewModel with the dependency graph twice, as a ViewModel map entry and as a
 * string in a key set, both under its qualified class name.
 */
package com.sybenex.android.buff.feature;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this map key equal to the string KeyModule returns, so both registrations name one
     * class.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.MainViewModel";
    }
  }
}
