/*
 * Supplies RemoteMainDataSource objects to Dagger. Each get() obtains a RetrofitService from the
 * stored provider and passes it to newInstance, so each call produces a separate data source.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteMainDataSource_Factory implements Factory<RemoteMainDataSource> {
  private final Provider<RetrofitService> serviceProvider;

  public RemoteMainDataSource_Factory(Provider<RetrofitService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteMainDataSource get() {
    return newInstance(serviceProvider.get());
  }

  public static RemoteMainDataSource_Factory create(Provider<RetrofitService> serviceProvider) {
    return new RemoteMainDataSource_Factory(serviceProvider);
  }

  // Direct construction path for callers who hold a service, with no provider involved.
  public static RemoteMainDataSource newInstance(RetrofitService service) {
    return new RemoteMainDataSource(service);
  }
}
