/*
 * Adds MyTicketReceivableViewModel to Dagger's multibound ViewModel map, keyed by its fully
 * qualified class name. KeyModule contributes the identical name to a multibound set of strings.
 */
package com.sybenex.android.buff.feature.my;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyTicketReceivableViewModel_HiltModules {
  private MyTicketReceivableViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the literal in KeyModule; the two are written separately and
     * nothing checks that they match.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.my.MyTicketReceivableViewModel")
    public abstract ViewModel binds(MyTicketReceivableViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Returns the same fully qualified name used as the map key above.
      return "com.sybenex.android.buff.feature.my.MyTicketReceivableViewModel";
    }
  }
}
