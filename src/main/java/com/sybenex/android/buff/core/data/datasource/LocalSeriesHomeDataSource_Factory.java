/*
 * Supplies LocalSeriesHomeDataSource objects to Dagger from three providers, for EpisodeReadDao,
 * SeriesDao and MyReadDao. The providers are stored once. Each get() fetches one value from every
 * provider and passes them to newInstance, which builds a new data source, so nothing is cached
 * here.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.database.EpisodeReadDao;
import com.sybenex.android.buff.core.database.MyReadDao;
import com.sybenex.android.buff.core.database.SeriesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalSeriesHomeDataSource_Factory implements Factory<LocalSeriesHomeDataSource> {
  // The three provider fields keep the order EpisodeReadDao, SeriesDao, MyReadDao, which the
  // constructor, create and newInstance all use.
  private final Provider<EpisodeReadDao> episodeReadDaoProvider;

  private final Provider<SeriesDao> seriesDaoProvider;

  private final Provider<MyReadDao> myReadDaoProvider;

  public LocalSeriesHomeDataSource_Factory(Provider<EpisodeReadDao> episodeReadDaoProvider,
      Provider<SeriesDao> seriesDaoProvider, Provider<MyReadDao> myReadDaoProvider) {
    this.episodeReadDaoProvider = episodeReadDaoProvider;
    this.seriesDaoProvider = seriesDaoProvider;
    this.myReadDaoProvider = myReadDaoProvider;
  }

  @Override
  public LocalSeriesHomeDataSource get() {
    // Arguments are evaluated left to right, so the EpisodeReadDao provider is asked first.
    return newInstance(episodeReadDaoProvider.get(), seriesDaoProvider.get(), myReadDaoProvider.get());
  }

  public static LocalSeriesHomeDataSource_Factory create(
      Provider<EpisodeReadDao> episodeReadDaoProvider, Provider<SeriesDao> seriesDaoProvider,
      Provider<MyReadDao> myReadDaoProvider) {
    return new LocalSeriesHomeDataSource_Factory(episodeReadDaoProvider, seriesDaoProvider, myReadDaoProvider);
  }

  public static LocalSeriesHomeDataSource newInstance(EpisodeReadDao episodeReadDao,
      SeriesDao seriesDao, MyReadDao myReadDao) {
    return new LocalSeriesHomeDataSource(episodeReadDao, seriesDao, myReadDao);
  }
}
