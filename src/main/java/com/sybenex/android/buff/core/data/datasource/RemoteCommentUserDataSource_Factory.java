/*
 * Supplies RemoteCommentUserDataSource objects to Dagger. On every get() it reads the stored
 * RetrofitService provider and passes the result to newInstance, which constructs a new data
 * source each time.
 */
package com.sybenex.android.buff.core.data.datasource;

import com.sybenex.android.buff.core.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteCommentUserDataSource_Factory implements Factory<RemoteCommentUserDataSource> {
  private final Provider<RetrofitService> serviceProvider;

  public RemoteCommentUserDataSource_Factory(Provider<RetrofitService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteCommentUserDataSource get() {
    return newInstance(serviceProvider.get());
  }

  // Only wraps the given provider; the service is not requested until get() runs.
  public static RemoteCommentUserDataSource_Factory create(
      Provider<RetrofitService> serviceProvider) {
    return new RemoteCommentUserDataSource_Factory(serviceProvider);
  }

  public static RemoteCommentUserDataSource newInstance(RetrofitService service) {
    return new RemoteCommentUserDataSource(service);
  }
}
