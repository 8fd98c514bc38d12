/*
 * Binds MyOrderMultipleHistoryViewModel into Dagger's ViewModel map under its fully qualified
 * class name as the key. KeyModule contributes the same name to a string set, so the map and the
 * set stay in step.
 */
package com.sybenex.android.buff.feature.my;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyOrderMultipleHistoryViewModel_HiltModules {
  private MyOrderMultipleHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * If the class is renamed or moved, this key and the string in KeyModule must both change to
     * match.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.my.MyOrderMultipleHistoryViewModel")
    public abstract ViewModel binds(MyOrderMultipleHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.my.MyOrderMultipleHistoryViewModel";
    }
  }
}
