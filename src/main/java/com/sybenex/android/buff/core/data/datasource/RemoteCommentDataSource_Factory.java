/*
 * Supplies RemoteCommentDataSource objects to Dagger. Each get() obtains a RetrofitService from
 * the stored provider and passes it to newInstance, so every call yields a new data source.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteCommentDataSource_Factory implements Factory<RemoteCommentDataSource> {
  // Kept for the factory's life and read once per get().
  private final Provider<RetrofitService> serviceProvider;

  public RemoteCommentDataSource_Factory(Provider<RetrofitService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteCommentDataSource get() {
    return newInstance(serviceProvider.get());
  }

  public static RemoteCommentDataSource_Factory create(Provider<RetrofitService> serviceProvider) {
    return new RemoteCommentDataSource_Factory(serviceProvider);
  }

  // Direct constructor path that takes a service already resolved.
  public static RemoteCommentDataSource newInstance(RetrofitService service) {
    return new RemoteCommentDataSource(service);
  }
}
