/*
 * Registers MyRefundHistoryViewModel with Dagger. BindsModule maps its fully qualified class name
 * to the view model in the ViewModel map, and KeyModule adds that same name to a string set.
 */
package com.sybenex.android.buff.feature.my;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyRefundHistoryViewModel_HiltModules {
  private MyRefundHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must equal the string returned by KeyModule.provide(); they are kept as two separate
     * literals.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.my.MyRefundHistoryViewModel")
    public abstract ViewModel binds(MyRefundHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.my.MyRefundHistoryViewModel";
    }
  }
}
