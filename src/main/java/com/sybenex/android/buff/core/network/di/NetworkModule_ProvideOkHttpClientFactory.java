/*
 * Wraps NetworkModule's OkHttpClient provider method in Dagger's Factory interface. get() takes a
 * Context from its provider and hands it to the static provideOkHttpClient.
 */
package com.sybenex.android.buff.core.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient from the application context. Each get() calls the module again.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The context provider is asked again on every call.
    return provideOkHttpClient(contextProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(contextProvider);
  }

  /**
   * Callable without a factory instance. A null client from the module throws NullPointerException
   * instead of being returned.
   */
  public static OkHttpClient provideOkHttpClient(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(context));
  }
}
