/*
 * Supplies RemoteCommonDataSource objects to Dagger. Each get() asks the stored provider for a
 * RetrofitService and hands it to newInstance, which creates a new data source per call, with no
 * caching here.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteCommonDataSource_Factory implements Factory<RemoteCommonDataSource> {
  private final Provider<RetrofitService> serviceProvider;

  public RemoteCommonDataSource_Factory(Provider<RetrofitService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteCommonDataSource get() {
    return newInstance(serviceProvider.get());
  }

  public static RemoteCommonDataSource_Factory create(Provider<RetrofitService> serviceProvider) {
    return new RemoteCommonDataSource_Factory(serviceProvider);
  }

  // Lets callers who already have a service build the data source without a provider.
  public static RemoteCommonDataSource newInstance(RetrofitService service) {
    return new RemoteCommonDataSource(service);
  }
}
