/*
 * Registers CommentViewModel with Hilt. BindsModule adds it to a String-keyed ViewModel map, and
 * KeyModule adds the identical class name to a string set.
 */
package com.sybenex.android.buff.feature.series;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommentViewModel_HiltModules {
  private CommentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must stay identical to the string returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.series.CommentViewModel")
    public abstract ViewModel binds(CommentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds one element to a Set of strings, so an identical name contributed elsewhere is stored
     * once.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.series.CommentViewModel";
    }
  }
}
