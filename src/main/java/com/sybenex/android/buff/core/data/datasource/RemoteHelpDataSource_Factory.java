/*
 * Supplies RemoteHelpDataSource objects to Dagger. On each get() it fetches a RetrofitService from
 * the stored provider and builds a new data source with it through newInstance.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteHelpDataSource_Factory implements Factory<RemoteHelpDataSource> {
  private final Provider<RetrofitService> serviceProvider;

  public RemoteHelpDataSource_Factory(Provider<RetrofitService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteHelpDataSource get() {
    return newInstance(serviceProvider.get());
  }

  // Static creation point that only stores the provider; nothing is fetched yet.
  public static RemoteHelpDataSource_Factory create(Provider<RetrofitService> serviceProvider) {
    return new RemoteHelpDataSource_Factory(serviceProvider);
  }

  public static RemoteHelpDataSource newInstance(RetrofitService service) {
    return new RemoteHelpDataSource(service);
  }
}
