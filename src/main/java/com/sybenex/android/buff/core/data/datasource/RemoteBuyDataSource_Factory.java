/*
 * Supplies RemoteBuyDataSource objects to Dagger. On each get() it reads the stored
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
public final class RemoteBuyDataSource_Factory implements Factory<RemoteBuyDataSource> {
  private final Provider<RetrofitService> serviceProvider;

  public RemoteBuyDataSource_Factory(Provider<RetrofitService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteBuyDataSource get() {
    return newInstance(serviceProvider.get());
  }

  public static RemoteBuyDataSource_Factory create(Provider<RetrofitService> serviceProvider) {
    return new RemoteBuyDataSource_Factory(serviceProvider);
  }

  // Builds the data source from a service the caller already holds, without any provider.
  public static RemoteBuyDataSource newInstance(RetrofitService service) {
    return new RemoteBuyDataSource(service);
  }
}
