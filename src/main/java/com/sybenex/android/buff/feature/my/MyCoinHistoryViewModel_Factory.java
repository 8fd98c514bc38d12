/*
 * Supplies MyCoinHistoryViewModel to Dagger. get() pulls a GetCoinBalanceUseCase from the stored
 * provider on each call and passes it to newInstance, which invokes the constructor. create()
 * builds the factory around that provider.
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.core.domain.usecase.GetCoinBalanceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCoinHistoryViewModel_Factory implements Factory<MyCoinHistoryViewModel> {
  private final Provider<GetCoinBalanceUseCase> getCoinBalanceUseCaseProvider;

  public MyCoinHistoryViewModel_Factory(
      Provider<GetCoinBalanceUseCase> getCoinBalanceUseCaseProvider) {
    this.getCoinBalanceUseCaseProvider = getCoinBalanceUseCaseProvider;
  }

  @Override
  public MyCoinHistoryViewModel get() {
    // Because the provider is queried per call, whether view models share a use case depends on
    // that use case's scope in the component.
    return newInstance(getCoinBalanceUseCaseProvider.get());
  }

  public static MyCoinHistoryViewModel_Factory create(
      Provider<GetCoinBalanceUseCase> getCoinBalanceUseCaseProvider) {
    return new MyCoinHistoryViewModel_Factory(getCoinBalanceUseCaseProvider);
  }

  /**
   * Lets callers that already hold a use case build the view model without going through a
   * provider.
   */
  public static MyCoinHistoryViewModel newInstance(GetCoinBalanceUseCase getCoinBalanceUseCase) {
    return new MyCoinHistoryViewModel(getCoinBalanceUseCase);
  }
}
