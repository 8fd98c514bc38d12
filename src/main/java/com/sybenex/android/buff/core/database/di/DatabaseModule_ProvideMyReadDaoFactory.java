/*
 * Supplies MyReadDao to Dagger. get resolves a BFDatabase from the injected provider and passes it
 * to the static provideMyReadDao, which delegates to the DatabaseModule singleton.
 */
package com.sybenex.android.buff.core.database.di;

import com.sybenex.android.buff.core.database.BFDatabase;
import com.sybenex.android.buff.core.database.MyReadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideMyReadDaoFactory implements Factory<MyReadDao> {
  private final Provider<BFDatabase> databaseProvider;

  public DatabaseModule_ProvideMyReadDaoFactory(Provider<BFDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MyReadDao get() {
    return provideMyReadDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideMyReadDaoFactory create(
      Provider<BFDatabase> databaseProvider) {
    return new DatabaseModule_ProvideMyReadDaoFactory(databaseProvider);
  }

  public static MyReadDao provideMyReadDao(BFDatabase database) {
    // A null result from the module fails here with an exception instead of reaching the class
    // being injected.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMyReadDao(database));
  }
}
