/*
 * Declares two Dagger modules for SecessionViewModel. BindsModule adds the view model to a map of
 * ViewModel keyed by its fully qualified class name. KeyModule adds that same name to a set of
 * strings.
 */
package com.sybenex.android.buff.feature.more;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SecessionViewModel_HiltModules {
  private SecessionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey text must stay identical to the string KeyModule.provide returns, so the map
     * entry and the set entry name the same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.more.SecessionViewModel")
    public abstract ViewModel binds(SecessionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.more.SecessionViewModel";
    }
  }
}
