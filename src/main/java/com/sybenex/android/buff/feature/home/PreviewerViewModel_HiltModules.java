/*
 * Registers PreviewerViewModel with Dagger in two places: BindsModule puts it into a map of
 * ViewModel bindings keyed by its full class name, and KeyModule puts that same name into a set of
 * strings.
 */
package com.sybenex.android.buff.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PreviewerViewModel_HiltModules {
  private PreviewerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.home.PreviewerViewModel")
    public abstract ViewModel binds(PreviewerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the map key above, so both entries name the same class.
      return "com.sybenex.android.buff.feature.home.PreviewerViewModel";
    }
  }
}
