/*
 * Contributes SeriesViewAllViewModel to two Dagger multibindings: BindsModule maps its class name
 * to the instance as a ViewModel, and KeyModule adds the class name to a string set.
 */
package com.sybenex.android.buff.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SeriesViewAllViewModel_HiltModules {
  private SeriesViewAllViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.home.SeriesViewAllViewModel")
    public abstract ViewModel binds(SeriesViewAllViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey of binds character for character.
      return "com.sybenex.android.buff.feature.home.SeriesViewAllViewModel";
    }
  }
}
