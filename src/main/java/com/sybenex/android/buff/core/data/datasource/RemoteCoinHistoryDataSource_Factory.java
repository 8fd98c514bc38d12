/*
 * Supplies RemoteCoinHistoryDataSource objects to Dagger. The RetrofitService provider is kept
 * from construction, and each get() reads it once and passes the service to newInstance, which
 * creates a new data source per call.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteCoinHistoryDataSource_Factory implements Factory<RemoteCoinHistoryDataSource> {
  private final Provider<RetrofitService> serviceProvider;

  public RemoteCoinHistoryDataSource_Factory(Provider<RetrofitService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteCoinHistoryDataSource get() {
    return newInstance(serviceProvider.get());
  }

  // Static creation point; it wraps the provider without requesting the service yet.
  public static RemoteCoinHistoryDataSource_Factory create(
      Provider<RetrofitService> serviceProvider) {
    return new RemoteCoinHistoryDataSource_Factory(serviceProvider);
  }

  public static RemoteCoinHistoryDataSource newInstance(RetrofitService service) {
    return new RemoteCoinHistoryDataSource(service);
  }
}
