/*
 * Supplies the ViewerContentsViewModel key string through one shared factory whose get() just
 * calls the static provide().
 */
package com.sybenex.android.buff.feature.series;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewerContentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ViewerContentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first access, so the single factory is created lazily, and
    // JVM class initialization makes that happen once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide() returns null, but a string literal is
    // never null, so this check always passes.
    return Preconditions.checkNotNullFromProvides(ViewerContentsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ViewerContentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewerContentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
