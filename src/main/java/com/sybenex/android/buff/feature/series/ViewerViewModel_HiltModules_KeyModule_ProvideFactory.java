/*
 * Provides the ViewerViewModel key string through one shared factory, whose get() calls the static
 * provide().
 */
package com.sybenex.android.buff.feature.series;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ViewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The InstanceHolder idiom creates the single factory lazily, once, when the holder class is
    // first initialized.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The not-null check cannot fail here, because KeyModule.provide() returns a string literal.
    return Preconditions.checkNotNullFromProvides(ViewerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ViewerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
