/*
 * Registers ViewerSettingViewModel with Hilt. BindsModule maps its fully qualified name to the
 * view model as a ViewModel, and KeyModule contributes the same name to a string set.
 */
package com.sybenex.android.buff.feature.series;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ViewerSettingViewModel_HiltModules {
  private ViewerSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.series.ViewerSettingViewModel")
    public abstract ViewModel binds(ViewerSettingViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the @StringKey in BindsModule exactly so that the set entry and the
      // map key point at the same view model.
      return "com.sybenex.android.buff.feature.series.ViewerSettingViewModel";
    }
  }
}
