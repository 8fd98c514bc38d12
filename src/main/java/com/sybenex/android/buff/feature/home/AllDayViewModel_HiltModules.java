/*
 * Registers AllDayViewModel with Hilt through two Dagger modules. BindsModule puts the view model
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule adds the same name
 * to a string set.
 */
package com.sybenex.android.buff.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AllDayViewModel_HiltModules {
  private AllDayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.home.AllDayViewModel")
    public abstract ViewModel binds(AllDayViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly, so that both entries name one class.
      return "com.sybenex.android.buff.feature.home.AllDayViewModel";
    }
  }
}
