/*
 * Supplies RemoteLoginDataSource objects to Dagger from a Context provider and a RetrofitService
 * provider. Each get() reads both providers and passes the Context and service to newInstance,
 * which constructs a new data source per call.
 */
package com.sybenex.android.buff.core.data.datasource;

import android.content.Context;

import com.sybenex.android.buff.core.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteLoginDataSource_Factory implements Factory<RemoteLoginDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<RetrofitService> serviceProvider;

  public RemoteLoginDataSource_Factory(Provider<Context> contextProvider,
      Provider<RetrofitService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteLoginDataSource get() {
    // Context is requested before the service, the same order as the parameters of newInstance.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static RemoteLoginDataSource_Factory create(Provider<Context> contextProvider,
      Provider<RetrofitService> serviceProvider) {
    return new RemoteLoginDataSource_Factory(contextProvider, serviceProvider);
  }

  // Builds the data source from values the caller already holds.
  public static RemoteLoginDataSource newInstance(Context context, RetrofitService service) {
    return new RemoteLoginDataSource(context, service);
  }
}
