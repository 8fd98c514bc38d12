/*
 * Declares two Dagger modules that register SeriesHomeViewModel for lookup by name. KeyModule adds
 * the view model's fully qualified class name to a set of strings, and BindsModule binds the view
 * model into a ViewModel map under that same name as key.
 */
package com.sybenex.android.buff.feature.series;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SeriesHomeViewModel_HiltModules {
  private SeriesHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule character for character, because the set entry and
      // the map key refer to the same view model.
      return "com.sybenex.android.buff.feature.series.SeriesHomeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.series.SeriesHomeViewModel")
    public abstract ViewModel binds(SeriesHomeViewModel vm);
  }
}
