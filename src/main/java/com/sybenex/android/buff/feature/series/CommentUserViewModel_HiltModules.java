/*
 * Registers CommentUserViewModel with Hilt. BindsModule puts it into a String-keyed ViewModel map,
 * and KeyModule contributes the same fully qualified name to a string set.
 */
package com.sybenex.android.buff.feature.series;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommentUserViewModel_HiltModules {
  private CommentUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match the string KeyModule.provide returns exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.series.CommentUserViewModel")
    public abstract ViewModel binds(CommentUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one element to a Set of strings, so duplicate contributions collapse into one
     * entry.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.series.CommentUserViewModel";
    }
  }
}
