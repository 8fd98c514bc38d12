/*
 * Supplies MyGiveHistoryViewModel to Dagger. get() takes a GetGiveHistoryUseCase from the stored
 * provider on each call and hands it to newInstance, which calls the constructor. create() wraps
 * that provider in a new factory.
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.core.domain.usecase.GetGiveHistoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyGiveHistoryViewModel_Factory implements Factory<MyGiveHistoryViewModel> {
  private final Provider<GetGiveHistoryUseCase> getGiveHistoryUseCaseProvider;

  public MyGiveHistoryViewModel_Factory(
      Provider<GetGiveHistoryUseCase> getGiveHistoryUseCaseProvider) {
    this.getGiveHistoryUseCaseProvider = getGiveHistoryUseCaseProvider;
  }

  @Override
  public MyGiveHistoryViewModel get() {
    // The provider is consulted on every call, so the use case's scoping decides whether it is
    // shared between view models.
    return newInstance(getGiveHistoryUseCaseProvider.get());
  }

  public static MyGiveHistoryViewModel_Factory create(
      Provider<GetGiveHistoryUseCase> getGiveHistoryUseCaseProvider) {
    return new MyGiveHistoryViewModel_Factory(getGiveHistoryUseCaseProvider);
  }

  /**
   * Builds the view model directly, skipping the provider, for callers that already have the use
   * case.
   */
  public static MyGiveHistoryViewModel newInstance(GetGiveHistoryUseCase getGiveHistoryUseCase) {
    return new MyGiveHistoryViewModel(getGiveHistoryUseCase);
  }
}
