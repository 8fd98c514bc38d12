/*
 * Wraps NetworkModule's RetrofitService provider method in Dagger's Factory interface. get() takes
 * a Retrofit from its provider and passes it to the static provideRetrofitService, so the service
 * is built on whatever Retrofit that provider returns.
 */
package com.sybenex.android.buff.core.network.di;

import com.sybenex.android.buff.core.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates the RetrofitService from the Retrofit instance. Each get() calls the module again.
 */
public final class NetworkModule_ProvideRetrofitServiceFactory implements Factory<RetrofitService> {
  private final Provider<Retrofit> buffRetrofitProvider;

  public NetworkModule_ProvideRetrofitServiceFactory(Provider<Retrofit> buffRetrofitProvider) {
    this.buffRetrofitProvider = buffRetrofitProvider;
  }

  @Override
  public RetrofitService get() {
    return provideRetrofitService(buffRetrofitProvider.get());
  }

  public static NetworkModule_ProvideRetrofitServiceFactory create(
      Provider<Retrofit> buffRetrofitProvider) {
    return new NetworkModule_ProvideRetrofitServiceFactory(buffRetrofitProvider);
  }

  /**
   * Static entry point. A null service from the module throws NullPointerException instead of
   * being returned.
   */
  public static RetrofitService provideRetrofitService(Retrofit buffRetrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitService(buffRetrofit));
  }
}
