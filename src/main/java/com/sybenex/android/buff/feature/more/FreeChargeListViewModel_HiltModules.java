/*
 * Dagger modules that register FreeChargeListViewModel with Hilt's view model lookup. BindsModule
 * enters the instance into a ViewModel map under its class-name key, and KeyModule adds that same
 * string to a set of keys.
 */
package com.sybenex.android.buff.feature.more;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FreeChargeListViewModel_HiltModules {
  private FreeChargeListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string KeyModule.provide returns so that the map entry and the set
     * entry match.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.more.FreeChargeListViewModel")
    public abstract ViewModel binds(FreeChargeListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.more.FreeChargeListViewModel";
    }
  }
}
