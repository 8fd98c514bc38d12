/*
 * Creates MyOrderMultipleHistoryViewModel from a single provider of the multiple-order-info use
 * case. get() fetches the use case at call time and delegates to newInstance, which calls the view
 * model constructor. create builds the factory itself for the graph.
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.core.domain.usecase.GetMyOrderMultipleInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyOrderMultipleHistoryViewModel_Factory implements Factory<MyOrderMultipleHistoryViewModel> {
  private final Provider<GetMyOrderMultipleInfoUseCase> getMyOrderMultipleInfoUseCaseProvider;

  public MyOrderMultipleHistoryViewModel_Factory(
      Provider<GetMyOrderMultipleInfoUseCase> getMyOrderMultipleInfoUseCaseProvider) {
    this.getMyOrderMultipleInfoUseCaseProvider = getMyOrderMultipleInfoUseCaseProvider;
  }

  @Override
  public MyOrderMultipleHistoryViewModel get() {
    // The provider is queried on every get(), so each view model receives whatever instance the
    // provider's binding supplies at that moment.
    return newInstance(getMyOrderMultipleInfoUseCaseProvider.get());
  }

  public static MyOrderMultipleHistoryViewModel_Factory create(
      Provider<GetMyOrderMultipleInfoUseCase> getMyOrderMultipleInfoUseCaseProvider) {
    return new MyOrderMultipleHistoryViewModel_Factory(getMyOrderMultipleInfoUseCaseProvider);
  }

  /**
   * Lets a caller that already has the use case skip the provider; the argument is passed through
   * unchecked.
   */
  public static MyOrderMultipleHistoryViewModel newInstance(
      GetMyOrderMultipleInfoUseCase getMyOrderMultipleInfoUseCase) {
    return new MyOrderMultipleHistoryViewModel(getMyOrderMultipleInfoUseCase);
  }
}
