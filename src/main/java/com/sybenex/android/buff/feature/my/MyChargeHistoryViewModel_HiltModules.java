/*
 * Declares Dagger modules for MyChargeHistoryViewModel. BindsModule puts the view model into a map
 * of ViewModel keyed by its fully qualified class name. KeyModule contributes that same name to a
 * set of strings.
 */
package com.sybenex.android.buff.feature.my;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyChargeHistoryViewModel_HiltModules {
  private MyChargeHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay character-for-character equal to the string KeyModule.provide returns, or
     * the map entry and the set entry would name different classes.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.my.MyChargeHistoryViewModel")
    public abstract ViewModel binds(MyChargeHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.my.MyChargeHistoryViewModel";
    }
  }
}
