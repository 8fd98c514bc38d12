/*
 * Registers PushTransformViewModel with Dagger multibindings. BindsModule adds it to a
 * String-keyed ViewModel map, and KeyModule contributes its key string to a set.
 */
package com.sybenex.android.buff.feature.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PushTransformViewModel_HiltModules {
  private PushTransformViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.common.PushTransformViewModel")
    public abstract ViewModel binds(PushTransformViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string is kept identical to the @StringKey on binds() so that the key set and the map
      // stay in step.
      return "com.sybenex.android.buff.feature.common.PushTransformViewModel";
    }
  }
}
