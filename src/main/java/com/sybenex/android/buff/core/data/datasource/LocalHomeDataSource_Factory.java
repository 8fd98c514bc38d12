/*
 * Supplies LocalHomeDataSource objects to Dagger. Each get() pulls a MyReadDao from the stored
 * provider and passes it to newInstance, which constructs a new data source every time.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.database.MyReadDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalHomeDataSource_Factory implements Factory<LocalHomeDataSource> {
  private final Provider<MyReadDao> myReadDaoProvider;

  public LocalHomeDataSource_Factory(Provider<MyReadDao> myReadDaoProvider) {
    this.myReadDaoProvider = myReadDaoProvider;
  }

  @Override
  public LocalHomeDataSource get() {
    return newInstance(myReadDaoProvider.get());
  }

  public static LocalHomeDataSource_Factory create(Provider<MyReadDao> myReadDaoProvider) {
    return new LocalHomeDataSource_Factory(myReadDaoProvider);
  }

  // Direct construction path that needs no provider, for when the DAO is already in hand.
  public static LocalHomeDataSource newInstance(MyReadDao myReadDao) {
    return new LocalHomeDataSource(myReadDao);
  }
}
