/*
 * Registers MyReadViewModel with Hilt. BindsModule binds it into a ViewModel map under its fully
 * qualified class name, and KeyModule adds that same name to a string set.
 */
package com.sybenex.android.buff.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyReadViewModel_HiltModules {
  private MyReadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.home.MyReadViewModel")
    public abstract ViewModel binds(MyReadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule exactly, or the two entries would name different
      // classes.
      return "com.sybenex.android.buff.feature.home.MyReadViewModel";
    }
  }
}
