/*
 * Declares Dagger modules for MyGiveHistoryViewModel. BindsModule places the view model in a
 * ViewModel map keyed by its fully qualified class name. KeyModule puts the same name into a set
 * of strings.
 */
package com.sybenex.android.buff.feature.my;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyGiveHistoryViewModel_HiltModules {
  private MyGiveHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string KeyModule.provide returns must match exactly, or the two
     * contributions would name different classes.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.my.MyGiveHistoryViewModel")
    public abstract ViewModel binds(MyGiveHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.my.MyGiveHistoryViewModel";
    }
  }
}
