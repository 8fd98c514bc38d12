/*
 * Supplies LocalNotificationDataSource objects to Dagger. The NotificationDao provider is kept
 * from construction, and each get() reads it once and passes the DAO to newInstance, which
 * constructs a fresh data source every time.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.database.NotificationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalNotificationDataSource_Factory implements Factory<LocalNotificationDataSource> {
  private final Provider<NotificationDao> notificationDaoProvider;

  public LocalNotificationDataSource_Factory(Provider<NotificationDao> notificationDaoProvider) {
    this.notificationDaoProvider = notificationDaoProvider;
  }

  @Override
  public LocalNotificationDataSource get() {
    return newInstance(notificationDaoProvider.get());
  }

  // Only wraps the provider; the DAO is not requested until get() is called.
  public static LocalNotificationDataSource_Factory create(
      Provider<NotificationDao> notificationDaoProvider) {
    return new LocalNotificationDataSource_Factory(notificationDaoProvider);
  }

  public static LocalNotificationDataSource newInstance(NotificationDao notificationDao) {
    return new LocalNotificationDataSource(notificationDao);
  }
}
