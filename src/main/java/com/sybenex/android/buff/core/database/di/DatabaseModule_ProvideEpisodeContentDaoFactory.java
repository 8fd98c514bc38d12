/*
 * Supplies EpisodeContentDao to Dagger. get asks the injected database provider for a BFDatabase
 * and passes it to the static provideEpisodeContentDao, which obtains the DAO from the
 * DatabaseModule singleton.
 */
package com.sybenex.android.buff.core.database.di;

import com.sybenex.android.buff.core.database.BFDatabase;
import com.sybenex.android.buff.core.database.EpisodeContentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideEpisodeContentDaoFactory implements Factory<EpisodeContentDao> {
  private final Provider<BFDatabase> databaseProvider;

  public DatabaseModule_ProvideEpisodeContentDaoFactory(Provider<BFDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EpisodeContentDao get() {
    // The database is resolved from its provider on each get call, not when the factory is built.
    return provideEpisodeContentDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideEpisodeContentDaoFactory create(
      Provider<BFDatabase> databaseProvider) {
    return new DatabaseModule_ProvideEpisodeContentDaoFactory(databaseProvider);
  }

  public static EpisodeContentDao provideEpisodeContentDao(BFDatabase database) {
    // A null DAO from the module raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideEpisodeContentDao(database));
  }
}
