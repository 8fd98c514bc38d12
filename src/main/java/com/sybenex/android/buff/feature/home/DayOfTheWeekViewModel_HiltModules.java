/*
 * Registers DayOfTheWeekViewModel with Hilt. BindsModule binds the view model into a ViewModel map
 * under its fully qualified class name, and KeyModule contributes that same name to a string set.
 */
package com.sybenex.android.buff.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DayOfTheWeekViewModel_HiltModules {
  private DayOfTheWeekViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.home.DayOfTheWeekViewModel")
    public abstract ViewModel binds(DayOfTheWeekViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule, so the set entry and the map key
      // refer to one class.
      return "com.sybenex.android.buff.feature.home.DayOfTheWeekViewModel";
    }
  }
}
