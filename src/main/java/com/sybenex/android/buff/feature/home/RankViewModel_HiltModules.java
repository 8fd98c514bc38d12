/*
 * Makes RankViewModel known to Dagger in two ways: as a ViewModel entry in a string-keyed map
 * through BindsModule, and as its class name in a string set through KeyModule.
 */
package com.sybenex.android.buff.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RankViewModel_HiltModules {
  private RankViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map value is the RankViewModel instance, exposed as a ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.home.RankViewModel")
    public abstract ViewModel binds(RankViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.home.RankViewModel";
    }
  }
}
