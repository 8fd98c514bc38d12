/*
 * Builds MyViewModel instances for Dagger. Since the constructor takes no arguments, the factory
 * holds no fields.
 */
package com.sybenex.android.buff.feature.my;

import dagger.internal.Factory;

public final class MyViewModel_Factory implements Factory<MyViewModel> {
  @Override
  public MyViewModel get() {
    return newInstance();
  }

  /**
   * A stateless factory can be shared, so every caller gets the same instance from the lazily
   * initialised holder.
   */
  public static MyViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the constructor each time, so get returns a new MyViewModel on every call even though
   * the factory is shared.
   */
  public static MyViewModel newInstance() {
    return new MyViewModel();
  }

  private static final class InstanceHolder {
    private static final MyViewModel_Factory INSTANCE = new MyViewModel_Factory();
  }
}
