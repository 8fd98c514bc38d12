/*
 * Registers UpdateNovelViewModel with Dagger through BindsModule, which adds it to a map of
 * ViewModel keyed by its class name, and through KeyModule, which adds that name to a set of
 * strings.
 */
package com.sybenex.android.buff.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdateNovelViewModel_HiltModules {
  private UpdateNovelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.home.UpdateNovelViewModel")
    public abstract ViewModel binds(UpdateNovelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    /**
     * The constructor is private; the module only exposes its static provide method.
     */
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.home.UpdateNovelViewModel";
    }
  }
}
