/*
 * Dagger modules that register HelpViewModel for Hilt's view model lookup. BindsModule adds it as
 * a map entry, and KeyModule adds a matching key string to a set.
 */
package com.sybenex.android.buff.feature.more;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HelpViewModel_HiltModules {
  private HelpViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string here must equal KeyModule.provide's value, or the map entry and the set entry
     * no longer pair up.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.more.HelpViewModel")
    public abstract ViewModel binds(HelpViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.more.HelpViewModel";
    }
  }
}
