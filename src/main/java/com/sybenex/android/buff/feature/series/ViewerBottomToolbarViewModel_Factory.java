/*
 * Builds ViewerBottomToolbarViewModel, which needs no dependencies, so one stateless factory is
 * shared through InstanceHolder and created on first use of create(). Each get() call still
 * returns a new view model.
 */
package com.sybenex.android.buff.feature.series;

import dagger.internal.Factory;

public final class ViewerBottomToolbarViewModel_Factory implements Factory<ViewerBottomToolbarViewModel> {
  @Override
  public ViewerBottomToolbarViewModel get() {
    return newInstance();
  }

  public static ViewerBottomToolbarViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ViewerBottomToolbarViewModel newInstance() {
    return new ViewerBottomToolbarViewModel();
  }

  private static final class InstanceHolder {
    private static final ViewerBottomToolbarViewModel_Factory INSTANCE = new ViewerBottomToolbarViewModel_Factory();
  }
}
