/*
 * Registers EpubViewerViewModel through two Dagger modules. BindsModule adds the instance to a
 * String-keyed map of ViewModel. KeyModule adds the same class-name string to a set of keys.
 */
package com.sybenex.android.buff.feature.series;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EpubViewerViewModel_HiltModules {
  private EpubViewerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.series.EpubViewerViewModel")
    public abstract ViewModel binds(EpubViewerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.series.EpubViewerViewModel";
    }
  }
}
