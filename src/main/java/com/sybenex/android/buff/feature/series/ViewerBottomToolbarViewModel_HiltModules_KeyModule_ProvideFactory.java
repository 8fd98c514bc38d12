/*
 * Supplies the ViewerBottomToolbarViewModel key string through one shared factory. get() and
 * provide() both return KeyModule.provide(), and checkNotNullFromProvides throws if that result is
 * null.
 */
package com.sybenex.android.buff.feature.series;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewerBottomToolbarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ViewerBottomToolbarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ViewerBottomToolbarViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created once when InstanceHolder is first used, and JVM class initialization guarantees this
     * even when create() is called from several threads.
     */
    private static final ViewerBottomToolbarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewerBottomToolbarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
