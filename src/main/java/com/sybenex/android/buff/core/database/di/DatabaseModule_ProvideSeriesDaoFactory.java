/*
 * Dagger factory that turns a BFDatabase into its SeriesDao by calling DatabaseModule.INSTANCE.
 * The database comes from a Provider passed in at construction, and each get() asks that provider
 * before calling the module.
 */
package com.sybenex.android.buff.core.database.di;

import com.sybenex.android.buff.core.database.BFDatabase;
import com.sybenex.android.buff.core.database.SeriesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SeriesDao from a BFDatabase. No instance is cached, so every get() calls the module
 * again.
 */
public final class DatabaseModule_ProvideSeriesDaoFactory implements Factory<SeriesDao> {
  /**
   * Asked once per get(); the database may differ between calls unless the provider is scoped.
   */
  private final Provider<BFDatabase> databaseProvider;

  public DatabaseModule_ProvideSeriesDaoFactory(Provider<BFDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SeriesDao get() {
    return provideSeriesDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideSeriesDaoFactory create(
      Provider<BFDatabase> databaseProvider) {
    return new DatabaseModule_ProvideSeriesDaoFactory(databaseProvider);
  }

  public static SeriesDao provideSeriesDao(BFDatabase database) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSeriesDao(database));
  }
}
