/*
 * Supplies LocalMyReadDataSource objects to Dagger from a MyReadDao provider and an EpisodeReadDao
 * provider. Each get() fetches one value from each provider and passes them to newInstance, which
 * builds a new data source, so no instance is cached here.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.database.EpisodeReadDao;
import com.sybenex.android.buff.core.database.MyReadDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalMyReadDataSource_Factory implements Factory<LocalMyReadDataSource> {
  private final Provider<MyReadDao> myReadDaoProvider;

  private final Provider<EpisodeReadDao> episodeReadDaoProvider;

  public LocalMyReadDataSource_Factory(Provider<MyReadDao> myReadDaoProvider,
      Provider<EpisodeReadDao> episodeReadDaoProvider) {
    this.myReadDaoProvider = myReadDaoProvider;
    this.episodeReadDaoProvider = episodeReadDaoProvider;
  }

  @Override
  public LocalMyReadDataSource get() {
    // MyReadDao is requested before EpisodeReadDao, matching the parameter order of newInstance.
    return newInstance(myReadDaoProvider.get(), episodeReadDaoProvider.get());
  }

  public static LocalMyReadDataSource_Factory create(Provider<MyReadDao> myReadDaoProvider,
      Provider<EpisodeReadDao> episodeReadDaoProvider) {
    return new LocalMyReadDataSource_Factory(myReadDaoProvider, episodeReadDaoProvider);
  }

  // Takes DAOs that are already resolved, so it can build the data source without any provider.
  public static LocalMyReadDataSource newInstance(MyReadDao myReadDao, EpisodeReadDao episodeReadDao) {
    return new LocalMyReadDataSource(myReadDao, episodeReadDao);
  }
}
