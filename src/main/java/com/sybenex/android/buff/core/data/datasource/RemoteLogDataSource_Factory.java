/*
 * Supplies RemoteLogDataSource objects to Dagger. The RetrofitService provider is fixed at
 * construction, and every get() fetches the service and passes it to newInstance to build a new
 * data source.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteLogDataSource_Factory implements Factory<RemoteLogDataSource> {
  private final Provider<RetrofitService> serviceProvider;

  public RemoteLogDataSource_Factory(Provider<RetrofitService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteLogDataSource get() {
    return newInstance(serviceProvider.get());
  }

  // Wraps the provider only; the service is requested later, inside get().
  public static RemoteLogDataSource_Factory create(Provider<RetrofitService> serviceProvider) {
    return new RemoteLogDataSource_Factory(serviceProvider);
  }

  public static RemoteLogDataSource newInstance(RetrofitService service) {
    return new RemoteLogDataSource(service);
  }
}
