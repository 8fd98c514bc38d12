/*
 * Wraps NetworkModule's Retrofit provider method in Dagger's Factory interface. get() pulls a
 * Context and an OkHttpClient from the two providers passed to the constructor and hands both to
 * the static provideBuffRetrofit, which delegates to the module.
 */
package com.sybenex.android.buff.core.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance on the stored API address. Each get() calls the module again.
 */
public final class NetworkModule_ProvideBuffRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideBuffRetrofitFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked again on every call, the context first and then the client.
    return provideBuffRetrofit(contextProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideBuffRetrofitFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideBuffRetrofitFactory(contextProvider, okHttpClientProvider);
  }

  /**
   * Static, so callers need no factory instance. A null from the module throws
   * NullPointerException instead of being returned.
   */
  public static Retrofit provideBuffRetrofit(Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBuffRetrofit(context, okHttpClient));
  }
}
