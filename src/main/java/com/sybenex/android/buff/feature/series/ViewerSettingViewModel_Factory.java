/*
 * Builds ViewerSettingViewModel, which takes no dependencies. One held factory therefore serves
 * every request, while each get() or newInstance() call returns a new view model.
 */
package com.sybenex.android.buff.feature.series;

import dagger.internal.Factory;

public final class ViewerSettingViewModel_Factory implements Factory<ViewerSettingViewModel> {
  @Override
  public ViewerSettingViewModel get() {
    return newInstance();
  }

  public static ViewerSettingViewModel_Factory create() {
    // Returns the lazily created holder instance rather than a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static ViewerSettingViewModel newInstance() {
    return new ViewerSettingViewModel();
  }

  private static final class InstanceHolder {
    private static final ViewerSettingViewModel_Factory INSTANCE = new ViewerSettingViewModel_Factory();
  }
}
