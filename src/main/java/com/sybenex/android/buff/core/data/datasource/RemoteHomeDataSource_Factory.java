/*
 * Supplies RemoteHomeDataSource objects to Dagger. Each get() reads the stored RetrofitService
 * provider once and passes the service to newInstance, which constructs a new data source, so two
 * calls give two instances.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteHomeDataSource_Factory implements Factory<RemoteHomeDataSource> {
  private final Provider<RetrofitService> serviceProvider;

  public RemoteHomeDataSource_Factory(Provider<RetrofitService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteHomeDataSource get() {
    return newInstance(serviceProvider.get());
  }

  public static RemoteHomeDataSource_Factory create(Provider<RetrofitService> serviceProvider) {
    return new RemoteHomeDataSource_Factory(serviceProvider);
  }

  // Takes a resolved service directly, skipping the provider.
  public static RemoteHomeDataSource newInstance(RetrofitService service) {
    return new RemoteHomeDataSource(service);
  }
}
