/*
 * Supplies RemoteLogoutDataSource objects to Dagger. On each get() it reads the stored
 * RetrofitService provider and hands the service to newInstance, which constructs a new data
 * source every time.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteLogoutDataSource_Factory implements Factory<RemoteLogoutDataSource> {
  private final Provider<RetrofitService> serviceProvider;

  public RemoteLogoutDataSource_Factory(Provider<RetrofitService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteLogoutDataSource get() {
    return newInstance(serviceProvider.get());
  }

  // Only stores the provider; the service is fetched when get() runs.
  public static RemoteLogoutDataSource_Factory create(Provider<RetrofitService> serviceProvider) {
    return new RemoteLogoutDataSource_Factory(serviceProvider);
  }

  public static RemoteLogoutDataSource newInstance(RetrofitService service) {
    return new RemoteLogoutDataSource(service);
  }
}
