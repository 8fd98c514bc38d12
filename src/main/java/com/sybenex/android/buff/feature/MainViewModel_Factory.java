/*
 * Builds a MainViewModel for the dependency graph from one use case, reached through a provider
 * when get() runs or passed straight to newInstance().
 */
package com.sybenex.android.buff.feature;

import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider;

  public MainViewModel_Factory(Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider) {
    this.postUpdatePushDeviceUseCaseProvider = postUpdatePushDeviceUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // The provider is asked on every call, and each call constructs a separate MainViewModel.
    return newInstance(postUpdatePushDeviceUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider) {
    return new MainViewModel_Factory(postUpdatePushDeviceUseCaseProvider);
  }

  /**
   * Skips the provider, for callers that already hold the use case.
   */
  public static MainViewModel newInstance(PostUpdatePushDeviceUseCase postUpdatePushDeviceUseCase) {
    return new MainViewModel(postUpdatePushDeviceUseCase);
  }
}
