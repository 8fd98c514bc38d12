/*
 * Supplies LocalMyDataSource objects to Dagger by taking a MyReadDao from the stored provider on
 * each get() and building a new data source with it through newInstance.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.database.MyReadDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalMyDataSource_Factory implements Factory<LocalMyDataSource> {
  private final Provider<MyReadDao> myReadDaoProvider;

  public LocalMyDataSource_Factory(Provider<MyReadDao> myReadDaoProvider) {
    this.myReadDaoProvider = myReadDaoProvider;
  }

  @Override
  public LocalMyDataSource get() {
    return newInstance(myReadDaoProvider.get());
  }

  // Static entry point that only wraps the given provider; nothing is fetched until get() runs.
  public static LocalMyDataSource_Factory create(Provider<MyReadDao> myReadDaoProvider) {
    return new LocalMyDataSource_Factory(myReadDaoProvider);
  }

  public static LocalMyDataSource newInstance(MyReadDao myReadDao) {
    return new LocalMyDataSource(myReadDao);
  }
}
