/*
 * Registers MyViewAllViewModel for Hilt's view model lookup. BindsModule puts the instance into a
 * string-keyed ViewModel map, and KeyModule adds the same key string to a set.
 */
package com.sybenex.android.buff.feature.my;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyViewAllViewModel_HiltModules {
  private MyViewAllViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey and the value KeyModule.provide returns are the same class name, so the set
     * key and the map entry name one view model. Both must change together.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.my.MyViewAllViewModel")
    public abstract ViewModel binds(MyViewAllViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.my.MyViewAllViewModel";
    }
  }
}
