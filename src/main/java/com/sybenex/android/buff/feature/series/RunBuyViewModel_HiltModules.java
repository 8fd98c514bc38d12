/*
 * Registers RunBuyViewModel with Hilt's view model lookup. KeyModule adds its class name to a set
 * of strings, and BindsModule puts the view model into a ViewModel map under that same string key.
 */
package com.sybenex.android.buff.feature.series;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RunBuyViewModel_HiltModules {
  private RunBuyViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The key module's string and the BindsModule key both name this class, so renaming or
      // moving the class means changing both.
      return "com.sybenex.android.buff.feature.series.RunBuyViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.series.RunBuyViewModel")
    public abstract ViewModel binds(RunBuyViewModel vm);
  }
}
