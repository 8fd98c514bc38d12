/*
 * Dagger factory that turns a BFDatabase into its SearchHistoryDao by calling
 * DatabaseModule.INSTANCE. The database comes from a Provider passed in at construction, and each
 * get() asks that provider for it before calling the module.
 */
package com.sybenex.android.buff.core.database.di;

import com.sybenex.android.buff.core.database.BFDatabase;
import com.sybenex.android.buff.core.database.SearchHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SearchHistoryDao from a BFDatabase. No instance is cached, so every get() calls the module
 * again.
 */
public final class DatabaseModule_ProvideSearchHistoryDaoFactory implements Factory<SearchHistoryDao> {
  /**
   * Asked once per get(); whether the same database comes back each time depends on how this
   * provider is scoped.
   */
  private final Provider<BFDatabase> databaseProvider;

  public DatabaseModule_ProvideSearchHistoryDaoFactory(Provider<BFDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchHistoryDao get() {
    return provideSearchHistoryDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideSearchHistoryDaoFactory create(
      Provider<BFDatabase> databaseProvider) {
    return new DatabaseModule_ProvideSearchHistoryDaoFactory(databaseProvider);
  }

  public static SearchHistoryDao provideSearchHistoryDao(BFDatabase database) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSearchHistoryDao(database));
  }
}
