/*
 * Declares two Dagger modules that register ViewerBottomToolbarViewModel for lookup by name.
 * KeyModule contributes its fully qualified class name to a string set, and BindsModule binds the
 * view model into a ViewModel map keyed by that same name.
 */
package com.sybenex.android.buff.feature.series;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ViewerBottomToolbarViewModel_HiltModules {
  private ViewerBottomToolbarViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule, since both refer to the same view
      // model.
      return "com.sybenex.android.buff.feature.series.ViewerBottomToolbarViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.series.ViewerBottomToolbarViewModel")
    public abstract ViewModel binds(ViewerBottomToolbarViewModel vm);
  }
}
