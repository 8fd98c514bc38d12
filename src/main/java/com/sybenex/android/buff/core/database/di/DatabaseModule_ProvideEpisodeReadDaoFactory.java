/*
 * Supplies EpisodeReadDao to Dagger. get resolves a BFDatabase from the injected provider and
 * hands it to the static provideEpisodeReadDao, which delegates to the DatabaseModule singleton.
 */
package com.sybenex.android.buff.core.database.di;

import com.sybenex.android.buff.core.database.BFDatabase;
import com.sybenex.android.buff.core.database.EpisodeReadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideEpisodeReadDaoFactory implements Factory<EpisodeReadDao> {
  private final Provider<BFDatabase> databaseProvider;

  public DatabaseModule_ProvideEpisodeReadDaoFactory(Provider<BFDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EpisodeReadDao get() {
    return provideEpisodeReadDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideEpisodeReadDaoFactory create(
      Provider<BFDatabase> databaseProvider) {
    return new DatabaseModule_ProvideEpisodeReadDaoFactory(databaseProvider);
  }

  public static EpisodeReadDao provideEpisodeReadDao(BFDatabase database) {
    // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
    // null EpisodeReadDao.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideEpisodeReadDao(database));
  }
}
