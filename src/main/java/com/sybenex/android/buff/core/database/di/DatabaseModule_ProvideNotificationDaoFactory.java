/*
 * Dagger factory that turns a BFDatabase into its NotificationDao by calling
 * DatabaseModule.INSTANCE. The database comes from a Provider passed in at construction, and each
 * get() asks that provider before calling the module.
 */
package com.sybenex.android.buff.core.database.di;

import com.sybenex.android.buff.core.database.BFDatabase;
import com.sybenex.android.buff.core.database.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies NotificationDao from a BFDatabase. No instance is cached, so every get() calls the module
 * again.
 */
public final class DatabaseModule_ProvideNotificationDaoFactory implements Factory<NotificationDao> {
  /**
   * Asked once per get(); whether the same database comes back each time depends on how this
   * provider is scoped.
   */
  private final Provider<BFDatabase> databaseProvider;

  public DatabaseModule_ProvideNotificationDaoFactory(Provider<BFDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotificationDao get() {
    return provideNotificationDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideNotificationDaoFactory create(
      Provider<BFDatabase> databaseProvider) {
    return new DatabaseModule_ProvideNotificationDaoFactory(databaseProvider);
  }

  public static NotificationDao provideNotificationDao(BFDatabase database) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideNotificationDao(database));
  }
}
