/*
 * Builds MyUseHistoryViewModel instances for Dagger. create stores a Provider of
 * GetUseHistoryUseCase. Each get takes one use case from it and passes it to newInstance, which
 * constructs the view model.
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.core.domain.usecase.GetUseHistoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyUseHistoryViewModel_Factory implements Factory<MyUseHistoryViewModel> {
  /**
   * Kept as a Provider so the use case is resolved at each get, not when the factory is created.
   */
  private final Provider<GetUseHistoryUseCase> getUseHistoryUseCaseProvider;

  public MyUseHistoryViewModel_Factory(
      Provider<GetUseHistoryUseCase> getUseHistoryUseCaseProvider) {
    this.getUseHistoryUseCaseProvider = getUseHistoryUseCaseProvider;
  }

  @Override
  public MyUseHistoryViewModel get() {
    return newInstance(getUseHistoryUseCaseProvider.get());
  }

  public static MyUseHistoryViewModel_Factory create(
      Provider<GetUseHistoryUseCase> getUseHistoryUseCaseProvider) {
    return new MyUseHistoryViewModel_Factory(getUseHistoryUseCaseProvider);
  }

  /**
   * Static so that a caller with a ready use case can skip the Provider.
   */
  public static MyUseHistoryViewModel newInstance(GetUseHistoryUseCase getUseHistoryUseCase) {
    return new MyUseHistoryViewModel(getUseHistoryUseCase);
  }
}
