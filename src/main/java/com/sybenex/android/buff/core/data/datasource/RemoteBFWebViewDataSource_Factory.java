/*
 * Supplies RemoteBFWebViewDataSource objects to Dagger. Each get() takes a RetrofitService from
 * the stored provider and passes it to newInstance, which constructs a new data source on every
 * call, so no instance is cached here.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteBFWebViewDataSource_Factory implements Factory<RemoteBFWebViewDataSource> {
  private final Provider<RetrofitService> serviceProvider;

  public RemoteBFWebViewDataSource_Factory(Provider<RetrofitService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteBFWebViewDataSource get() {
    return newInstance(serviceProvider.get());
  }

  // Only stores the provider; the service is fetched later, in get().
  public static RemoteBFWebViewDataSource_Factory create(
      Provider<RetrofitService> serviceProvider) {
    return new RemoteBFWebViewDataSource_Factory(serviceProvider);
  }

  public static RemoteBFWebViewDataSource newInstance(RetrofitService service) {
    return new RemoteBFWebViewDataSource(service);
  }
}
