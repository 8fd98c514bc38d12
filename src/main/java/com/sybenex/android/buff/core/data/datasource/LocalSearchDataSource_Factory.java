/*
 * Supplies LocalSearchDataSource objects to Dagger. On every get() it reads the stored
 * SearchHistoryDao provider and hands the DAO to newInstance, which constructs a new data source
 * each time.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.database.SearchHistoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalSearchDataSource_Factory implements Factory<LocalSearchDataSource> {
  private final Provider<SearchHistoryDao> searchHistoryDaoProvider;

  public LocalSearchDataSource_Factory(Provider<SearchHistoryDao> searchHistoryDaoProvider) {
    this.searchHistoryDaoProvider = searchHistoryDaoProvider;
  }

  @Override
  public LocalSearchDataSource get() {
    return newInstance(searchHistoryDaoProvider.get());
  }

  public static LocalSearchDataSource_Factory create(
      Provider<SearchHistoryDao> searchHistoryDaoProvider) {
    return new LocalSearchDataSource_Factory(searchHistoryDaoProvider);
  }

  // Bypasses providers: the caller supplies the SearchHistoryDao directly and receives a new data
  // source.
  public static LocalSearchDataSource newInstance(SearchHistoryDao searchHistoryDao) {
    return new LocalSearchDataSource(searchHistoryDao);
  }
}
