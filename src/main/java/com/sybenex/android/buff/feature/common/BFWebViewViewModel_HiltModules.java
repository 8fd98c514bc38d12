/*
 * Registers BFWebViewViewModel with the dependency graph as a ViewModel map entry and as a string
 * in a key set, both under its qualified class name.
 */
package com.sybenex.android.buff.feature.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BFWebViewViewModel_HiltModules {
  private BFWebViewViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule returns, so both entries refer to the same
     * class.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.common.BFWebViewViewModel")
    public abstract ViewModel binds(BFWebViewViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.common.BFWebViewViewModel";
    }
  }
}
