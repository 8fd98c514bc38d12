/*
 * Supplies MyChargeHistoryViewModel to Dagger. get() asks the stored provider for a
 * GetChargeHistoryUseCase on each call and passes it to newInstance, which calls the constructor.
 * create() builds the factory from that provider.
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.core.domain.usecase.GetChargeHistoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyChargeHistoryViewModel_Factory implements Factory<MyChargeHistoryViewModel> {
  private final Provider<GetChargeHistoryUseCase> getChargeHistoryUseCaseProvider;

  public MyChargeHistoryViewModel_Factory(
      Provider<GetChargeHistoryUseCase> getChargeHistoryUseCaseProvider) {
    this.getChargeHistoryUseCaseProvider = getChargeHistoryUseCaseProvider;
  }

  @Override
  public MyChargeHistoryViewModel get() {
    // The provider is read on every call, so the use case's scoping decides whether view models
    // share one use case instance.
    return newInstance(getChargeHistoryUseCaseProvider.get());
  }

  public static MyChargeHistoryViewModel_Factory create(
      Provider<GetChargeHistoryUseCase> getChargeHistoryUseCaseProvider) {
    return new MyChargeHistoryViewModel_Factory(getChargeHistoryUseCaseProvider);
  }

  /**
   * Builds the view model directly, without a provider, for callers that already hold the use
   * case.
   */
  public static MyChargeHistoryViewModel newInstance(GetChargeHistoryUseCase getChargeHistoryUseCase) {
    return new MyChargeHistoryViewModel(getChargeHistoryUseCase);
  }
}
