/*
 * Supplies LocalViewerDataSource objects to Dagger from an EpisodeReadDao provider and an
 * EpisodeContentDao provider. Each get() reads both providers and hands the two DAOs to
 * newInstance, which constructs a new data source every time.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.database.EpisodeContentDao;
import com.sybenex.android.buff.core.database.EpisodeReadDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalViewerDataSource_Factory implements Factory<LocalViewerDataSource> {
  private final Provider<EpisodeReadDao> episodeReadDaoProvider;

  private final Provider<EpisodeContentDao> episodeContentDaoProvider;

  public LocalViewerDataSource_Factory(Provider<EpisodeReadDao> episodeReadDaoProvider,
      Provider<EpisodeContentDao> episodeContentDaoProvider) {
    this.episodeReadDaoProvider = episodeReadDaoProvider;
    this.episodeContentDaoProvider = episodeContentDaoProvider;
  }

  @Override
  public LocalViewerDataSource get() {
    // EpisodeReadDao is fetched before EpisodeContentDao, the same order in which newInstance
    // takes its parameters.
    return newInstance(episodeReadDaoProvider.get(), episodeContentDaoProvider.get());
  }

  public static LocalViewerDataSource_Factory create(
      Provider<EpisodeReadDao> episodeReadDaoProvider,
      Provider<EpisodeContentDao> episodeContentDaoProvider) {
    return new LocalViewerDataSource_Factory(episodeReadDaoProvider, episodeContentDaoProvider);
  }

  // Can be called directly with resolved DAOs when no providers are involved, and still returns a
  // new instance.
  public static LocalViewerDataSource newInstance(EpisodeReadDao episodeReadDao,
      EpisodeContentDao episodeContentDao) {
    return new LocalViewerDataSource(episodeReadDao, episodeContentDao);
  }
}
