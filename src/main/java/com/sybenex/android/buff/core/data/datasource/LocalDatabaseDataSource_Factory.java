/*
 * Builds LocalDatabaseDataSource objects for Dagger from three providers: the database, the
 * MyReadDao and the EpisodeReadDao. The providers are fixed at construction. Each get() asks every
 * provider for a value and hands the three to newInstance, which calls the constructor directly,
 * so every call yields a new data source.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.database.BFDatabase;
import com.sybenex.android.buff.core.database.EpisodeReadDao;
import com.sybenex.android.buff.core.database.MyReadDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalDatabaseDataSource_Factory implements Factory<LocalDatabaseDataSource> {
  // Held for the factory's life and read afresh on every get().
  private final Provider<BFDatabase> databaseProvider;

  private final Provider<MyReadDao> myReadDaoProvider;

  private final Provider<EpisodeReadDao> episodeReadDaoProvider;

  public LocalDatabaseDataSource_Factory(Provider<BFDatabase> databaseProvider,
      Provider<MyReadDao> myReadDaoProvider, Provider<EpisodeReadDao> episodeReadDaoProvider) {
    this.databaseProvider = databaseProvider;
    this.myReadDaoProvider = myReadDaoProvider;
    this.episodeReadDaoProvider = episodeReadDaoProvider;
  }

  @Override
  public LocalDatabaseDataSource get() {
    // Java evaluates the arguments left to right, so the database is requested first, then the two
    // DAOs.
    return newInstance(databaseProvider.get(), myReadDaoProvider.get(), episodeReadDaoProvider.get());
  }

  public static LocalDatabaseDataSource_Factory create(Provider<BFDatabase> databaseProvider,
      Provider<MyReadDao> myReadDaoProvider, Provider<EpisodeReadDao> episodeReadDaoProvider) {
    return new LocalDatabaseDataSource_Factory(databaseProvider, myReadDaoProvider, episodeReadDaoProvider);
  }

  public static LocalDatabaseDataSource newInstance(BFDatabase database, MyReadDao myReadDao,
      EpisodeReadDao episodeReadDao) {
    return new LocalDatabaseDataSource(database, myReadDao, episodeReadDao);
  }
}
