/*
 * Registers SearchResultViewModel with Hilt. BindsModule maps the class name to the view model in
 * a String-keyed ViewModel map, and KeyModule contributes the identical name to a string set.
 */
package com.sybenex.android.buff.feature.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchResultViewModel_HiltModules {
  private SearchResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay character-for-character equal to the string KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybenex.android.buff.feature.search.SearchResultViewModel")
    public abstract ViewModel binds(SearchResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds one element to a Set of strings, so an identical contribution elsewhere is kept only
     * once.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybenex.android.buff.feature.search.SearchResultViewModel";
    }
  }
}
