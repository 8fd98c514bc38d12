/*
 * Registers MyLoginViewModel with Dagger multibindings. BindsModule adds the view model to a map
 * of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a set
 * of strings.
 */
package com.sybenex.android.buff.feature.my;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyLoginViewModel_HiltModules {
  private MyLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string KeyModule returns, since both name this one
     * view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.my.MyLoginViewModel")
    public abstract ViewModel binds(MyLoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.my.MyLoginViewModel";
    }
  }
}
