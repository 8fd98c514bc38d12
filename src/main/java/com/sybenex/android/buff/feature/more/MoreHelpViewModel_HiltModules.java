/*
 * Registers MoreHelpViewModel with Hilt by its fully qualified class name. BindsModule adds the
 * ViewModel to a String-keyed multibound map under that name, and KeyModule adds the same string
 * to a multibound set.
 */
package com.sybenex.android.buff.feature.more;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoreHelpViewModel_HiltModules {
  /**
   * Never instantiated; it only groups the two modules.
   */
  private MoreHelpViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.more.MoreHelpViewModel")
    public abstract ViewModel binds(MoreHelpViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.more.MoreHelpViewModel";
    }
  }
}
