/*
 * Dagger modules that register MoreCouponViewModel for Hilt's view model lookup. BindsModule
 * places the instance in a ViewModel map keyed by its class name, and KeyModule adds that same key
 * to a string set.
 */
package com.sybenex.android.buff.feature.more;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoreCouponViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the two modules.
   */
  private MoreCouponViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.more.MoreCouponViewModel")
    public abstract ViewModel binds(MoreCouponViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.more.MoreCouponViewModel";
    }
  }
}
