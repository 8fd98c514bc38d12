/*
 * Registers LoginViewModel with Dagger multibindings. BindsModule adds the view model to a
 * String-keyed map of ViewModel, and KeyModule adds the same string to a set of keys.
 */
package com.sybenex.android.buff.feature.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.common.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the @StringKey on binds() exactly, since the set entry and the map
      // key name the same view model.
      return "com.sybenex.android.buff.feature.common.LoginViewModel";
    }
  }
}
